/*
 * Shows a centred single-choice list dialog. The constructor inflates the layout, sizes the window
 * from the display width and wires the confirm, cancel and close views. setItemNames then fills
 * the RecyclerView and tracks which row was tapped. Callers chain the setters, show the dialog,
 * and in the confirm listener read getCheckedPosition, which stays -1 until a row is tapped. A
 * listener set for confirm or cancel replaces the default dismiss, so that listener has to close
 * the dialog itself.
 */
package com.galtetra.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;

import java.util.ArrayList;
import java.util.List;

public class SingleCheckDialog extends Dialog {
    /**
     * Used only for the display lookup during construction; setItemNames uses the dialog's own
     * getContext instead.
     */
    private Activity context;
    private static double default_widthScale = 0.7;
    private static double default_heightScale = 0.7;
    private View mDialogView;
    private TextView mConfirmButton, mCancelButton;
    private ImageView mCloseImage;
    private RecyclerView mRecyclerView;
    private SingleSimpleAdapter mAdapter;
    /**
     * Adapter index of the selected row, or -1 when nothing is chosen; setItemNames resets it.
     */
    private int checkedPos =-1;

    /**
     * When one of these is null, its button simply dismisses the dialog; when set, the listener
     * receives the dialog and decides whether to dismiss.
     */
    OnMultiCheckClickListener mConfirmClickListener, mCancelClickListener;

    public SingleCheckDialog(Activity objects) {
        this(objects, default_widthScale, default_heightScale);
    }

    public SingleCheckDialog(Activity objects, double widthScale, double heightScale) {
        super(objects, R.style.SingleDialogStyle);
        WindowManager windowManager;
        Display display;
        WindowManager.LayoutParams lp;
        mDialogView = LayoutInflater.from(objects).inflate(R.layout.singlecheck_dialog, null);
        setContentView(mDialogView);
        context = objects;

        windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        lp = getWindow().getAttributes();

        // Width is a fraction of the screen width, for example 1080 px at the default 0.7 gives
        // 756 px; the height wraps the content instead of using heightScale.
        lp.width = (int) (width * widthScale);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        //cancel 取消
        mCloseImage = (ImageView) mDialogView.findViewById(R.id.image_close);
        mRecyclerView = mDialogView.findViewById(R.id.list_item);
        mConfirmButton = (TextView) mDialogView.findViewById(R.id.confirm);
        mCancelButton = (TextView) mDialogView.findViewById(R.id.cancel);
        //确定
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按钮是否维持
                if (mConfirmClickListener != null) {
                    // The dialog stays open unless the listener calls dismiss on the dialog it is
                    // passed.
                    mConfirmClickListener.onClick(SingleCheckDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        //取消
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(SingleCheckDialog.this);
                } else {
                    dismiss();
                }

            }
        });


        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon always dismisses and bypasses the cancel listener.
                dismiss();
            }
        });

    }

    /**
     * 设置确定按钮文字内容
     */
    public SingleCheckDialog setConfirmText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    /**
     * 设置确定回调方法
     */
    public SingleCheckDialog setConfirmOnclicListener(OnMultiCheckClickListener confirmClickListener) {
        this.mConfirmClickListener = confirmClickListener;
        return this;
    }

    /**
     * 设置取消按钮文字内容
     */
    public SingleCheckDialog setCancelText(String text) {
        mCancelButton.setText(text);
        return this;
    }

    /**
     * 设置取消按钮回调方法
     */
    public SingleCheckDialog setCancelOnclicListener(OnMultiCheckClickListener cancelClickListener) {
        this.mCancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * 设置选项数据
     */
    public SingleCheckDialog setItemNames(List<String> nameList) {
        // Each call builds a fresh adapter and clears the choice, so an old index never points
        // into a new list; a null list throws at size().
        checkedPos = -1;
        List<ItemBean> itemList = new ArrayList<>();
        for (int i = 0; i < nameList.size(); i++) {
            itemList.add(new ItemBean(nameList.get(i)));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter = new SingleSimpleAdapter(R.layout.item_check2, itemList)) ;
        // Fires only for taps on the rl_check view that the adapter registers in its constructor.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already chosen does nothing, so a choice can be changed
                // but never cleared.
                if (SingleCheckDialog.this.checkedPos != position) {
                    SingleCheckDialog.this.checkedPos = position;
                    // Rewrites the flag of every row so that only the tapped one is selected, then
                    // a full refresh redraws all the check marks.
                    for (int i = 0; i < SingleCheckDialog.this.mAdapter.getData().size(); i++) {
                        SingleCheckDialog.this.mAdapter.getData().get(i).setSelected(position == i);
                    }
                    SingleCheckDialog.this.mAdapter.notifyDataSetChanged();
                }
            }
        });

        return this;
    }
    /**
     * 设置是否允许外部取消
     */
    public SingleCheckDialog setCancelInOutside(Boolean isCancel) {
        // Sets both flags to the same value, so the back key and touches outside the dialog follow
        // one choice.
        setCanceledOnTouchOutside(isCancel);
        setCancelable(isCancel);
        return this;
    }
    /**
     * Adapter position of the tapped row, or -1 if no row has been tapped since the last
     * setItemNames.
     */
    public int getCheckedPosition(){
        return checkedPos;
    }
    public interface OnMultiCheckClickListener {
        public void onClick(SingleCheckDialog dialog);
    }
    /**
     * One list row: its label and whether its check view is shown as selected; the dialog's click
     * handler is what changes the flag.
     */
    public static class ItemBean {
        private String content;
        private boolean selected;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public ItemBean(String content) {
            this.content = content;
        }
    }
    /**
     * 适配器，加入单选选中的处理
     */
    private static class SingleSimpleAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {

        public SingleSimpleAdapter(int layoutResId, List<ItemBean> data) {
            super(layoutResId, data);
            // Registers the row container, so taps on it reach the dialog's item-child listener.
            addChildClickViewIds(R.id.rl_check);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ItemBean itemBean) {
            baseViewHolder.setText(R.id.name, itemBean.getContent());
            // The mark is carried by the check view's selected state, which is set again on every
            // rebind after notifyDataSetChanged.
            baseViewHolder.getView(R.id.check).setSelected(itemBean.selected);
        }
    }
}
