/*
 * Shows a centred dialog with a single-choice list, confirm and cancel buttons and a close icon.
 * The constructor inflates the layout, sizes the window from the screen width and wires the three
 * buttons to listener objects. Those objects read confirmListener and cancelListener when clicked,
 * falling back to dismiss. The list has no adapter until setItems is called; setItems rebuilds the
 * adapter and clears the choice. Item taps then keep exactly one CheckItem checked and record its
 * position in selectedIndex, which getSelectedIndex returns, or -1 if nothing is chosen.
 */
package com.galtetra.mall.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;

import java.util.ArrayList;
import java.util.List;

public class SingleCheckDialog extends Dialog {
    /**
     * Screen-width fraction used by the single-argument constructor.
     */
    private static double defaultWidthRatio = 0.7;
    private static double defaultHeightRatio = 0.7;

    private View rootView;
    private ImageView closeButton;
    private TextView confirmButton;
    private TextView cancelButton;
    private RecyclerView listView;
    private Activity activity;
    private SingleCheckAdapter adapter;

    DialogClickListener confirmListener;
    DialogClickListener cancelListener;

    /**
     * Position of the checked item, or -1 when nothing is chosen; setItems resets it.
     */
    private int selectedIndex = -1;

    public SingleCheckDialog(Activity activity) {
        this(activity, defaultWidthRatio, defaultHeightRatio);
    }

    public SingleCheckDialog(Activity activity, double widthRatio, double heightRatio) {
        super(activity, R.style.SingleDialogStyle);
        rootView = LayoutInflater.from(activity).inflate(R.layout.singlecheck_dialog, null);
        setContentView(rootView);

        this.activity = activity;
        Window dialogWindow = getWindow();
        WindowManager m = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        int width = d.widthPixels;
        int height = d.heightPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Example: on a 1080-pixel-wide screen with ratio 0.7 the dialog is 756 pixels wide; the
        // int cast drops any fraction.
        lp.width = (int) (width * widthRatio);
        // Height follows the content, so the number of list rows decides how tall the dialog
        // grows.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Order matters: setCanceledOnTouchOutside(true) can switch cancelable on, so
        // setCancelable(false) comes last and keeps back presses from cancelling the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(false);

        closeButton = rootView.findViewById(R.id.image_close);
        listView = rootView.findViewById(R.id.list_item);
        confirmButton = rootView.findViewById(R.id.confirm);
        cancelButton = rootView.findViewById(R.id.cancel);

        // Each listener keeps this dialog and reads its listener fields only at click time, so the
        // setters below can be called after construction.
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        closeButton.setOnClickListener(new DismissClickListener(this));
    }


    public SingleCheckDialog setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
        return this;
    }

    /**
     * A null listener makes the confirm button simply dismiss the dialog.
     */
    public SingleCheckDialog setConfirmListener(DialogClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public SingleCheckDialog setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
        return this;
    }

    /**
     * A null listener makes the cancel button simply dismiss the dialog.
     */
    public SingleCheckDialog setCancelListener(DialogClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public SingleCheckDialog setItems(List<String> items) {
        // A new list makes the old choice meaningless, so the index restarts at -1 and every new
        // item starts unchecked.
        selectedIndex = -1;
        List<CheckItem> rightItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            rightItems.add(new CheckItem(items.get(i)));
        }
        // A fresh layout manager and adapter are set on each call, replacing any earlier items.
        listView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new SingleCheckAdapter(R.layout.item_check2, rightItems);
        listView.setAdapter(adapter);

        // Only taps on the R.id.rl_check child registered by the adapter reach this listener.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping the row that is already checked changes nothing, so a choice cannot be
            // cleared by tapping it again.
            if (selectedIndex != position) {
                selectedIndex = position;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    CheckItem checkItem = ((CheckItem) adapter.getData().get(i));
                    // Example: with three items and a tap on position 1, items 0 and 2 become
                    // unchecked and item 1 checked.
                    checkItem.setChecked(position == i);
                }
                // Redraws every row because both the previously checked row and the new one
                // change.
                adapter.notifyDataSetChanged();
            }
        });

        return this;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Row model: the label, and whether the row's check view shows as selected.
     */
    public static class CheckItem {
        private String name;
        private boolean checked;

        public CheckItem(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Binds CheckItem rows, showing the checked state through the selected state of the R.id.check
     * view.
     */
    private static class SingleCheckAdapter extends BaseQuickAdapter<CheckItem, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder horizontalViewHolder, CheckItem item) {
            bindItem(horizontalViewHolder, item);
        }

        protected void bindItem(BaseViewHolder helper, CheckItem item) {
            helper.setText(R.id.name, item.getName());
            helper.getView(R.id.check).setSelected(item.checked);
        }

        public SingleCheckAdapter(int layoutResId, List<CheckItem> data) {
            super(layoutResId, data);
            addChildClickViewIds(R.id.rl_check);
        }


    }


    /**
     * Callback for the confirm and cancel buttons, given the dialog so it can read
     * getSelectedIndex or dismiss it.
     */
    public interface DialogClickListener {
        void onClick(SingleCheckDialog dialog);

    }
}
