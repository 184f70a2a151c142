/*
 * A full-width single-choice popup. init inflates the layout, hides the select bar and wires the
 * close image; setItemNames fills itemChecked and attaches the adapter. itemChecked holds one flag
 * per name and checkedPosition the last chosen index. Both are package-visible so the row and
 * checkbox listeners can update them before refreshing the list and dismissing. setItemNames must
 * run before the list is shown or the checked-state methods are used, since the adapter is
 * attached only there and itemChecked is empty until then.
 */
package com.galtetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtetra.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 自定义PopupWindow弹出框
 */

public class SingCheckPopupWindow extends PopupWindow {

    private Context context;
    private List<String> itemNames;
    private TextView tvTitle;
    private ImageView mCloseImage;
    private LinearLayout selectBar;
    private ListView itemList;
    private View mPopupWindow;
    private ArrayList<Map<String, Object>> mData = new ArrayList<>();
    /**
     * One flag per entry of itemNames, rebuilt by setItemNames and read and written by index from
     * the listeners.
     */
    List<Boolean> itemChecked;
    /**
     * A value of -1 means nothing is chosen; listeners clear the old flag only when this is within
     * itemChecked's bounds.
     */
    int checkedPosition = -1;

    public SingCheckPopupWindow(Context context) {
        this(context, null);
    }

    public SingCheckPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingCheckPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPopupWindow = LayoutInflater.from(context).inflate(R.layout.singlepopupwindow_dialog, null);
        View contentView = mPopupWindow;
        setContentView(contentView);
        this.context = context;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        itemNames = new ArrayList<>();
        itemChecked = new ArrayList<>();

        mCloseImage = mPopupWindow.findViewById(R.id.image_close);
        itemList = mPopupWindow.findViewById(R.id.list_item);

        selectBar = mPopupWindow.findViewById(R.id.selectBar);
        selectBar.setVisibility(View.GONE);
        tvTitle = mPopupWindow.findViewById(R.id.tv_title);

        // Close clicks go through CloseClickListener, so they take the same AntiShakeAspect path
        // as row clicks.
        mCloseImage.setOnClickListener(new CloseClickListener(this));

        //设置可以触摸弹出框以外的区域
        setOutsideTouchable(true);
    }

    public SingCheckPopupWindow setTitleText(String titleName) {
        tvTitle.setText(titleName);
        return this;
    }

    /**
     * Worked example: three names with checkedPosition 1 give itemChecked [false, true, false]; a
     * checkedPosition of -1 or 3 leaves every flag false. A new adapter is attached on each call,
     * so the list redraws from the new names.
     */
    public SingCheckPopupWindow setItemNames(List<String> itemNames, int checkedPosition) {
        this.checkedPosition = checkedPosition;
        this.itemNames = itemNames;
        // Cleared first so a repeated call does not keep flags from an earlier list.
        itemChecked.clear();
        for (int i = 0; i < itemNames.size(); i++) {
            //勾选选中的位置，其余选项置为未勾选
            if (i == checkedPosition) {
                itemChecked.add(true);
            } else {
                itemChecked.add(false);
            }
        }
        for (int i = 0; i < itemNames.size(); i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("text", itemNames.get(i));
            mData.add(item);
        }
        //创建一个Adapter的实例
        SingleSimpleAdapter adapter = new SingleSimpleAdapter();
        itemList.setAdapter(adapter);
        return this;
    }

    /**
     * The index must be within itemChecked or set throws. Other flags are left as they are, and
     * the list is not refreshed here.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        itemChecked.set(checkedPosition, true);
    }

    /**
     * Derived from the flags, not the field: it returns the first true index, or -1 when none is
     * set, as after setItemNames(names, -1).
     */
    public int getCheckedPosition() {
        return itemChecked.indexOf(true);
    }

    /**
     * Returns the live list itself, so a caller's changes show up at the adapter's next redraw.
     */
    public List<Boolean> getItemChecked() {
        return itemChecked;
    }

    class SingleSimpleAdapter extends BaseAdapter {
        private TextView textView;
        private CheckBox checkBox;
        private RelativeLayout rlCheck;

        public SingleSimpleAdapter() {
        }

        @Override
        public int getCount() {
            // Row count follows itemNames, so itemChecked must be at least as long for getView's
            // get.
            return itemNames.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and every view in it is rebound below.
            if (convertView == null) {
                convertView = LinearLayout.inflate(context, R.layout.item_check, null);
            }

            textView = (TextView) convertView.findViewById(R.id.name);
            textView.setText(itemNames.get(position));
            checkBox = (CheckBox) convertView.findViewById(R.id.check);
            rlCheck = convertView.findViewById(R.id.rl_check);

            // Fresh listeners on each bind ensure a recycled row reports its current position
            // rather than the one it was first built for.
            rlCheck.setOnClickListener(new RowClickListener(SingCheckPopupWindow.this, this, position));

            checkBox.setOnClickListener(new CheckBoxClickListener(SingCheckPopupWindow.this, this, position));

            // The check state comes only from itemChecked, so each redraw after
            // notifyDataSetChanged shows the flags the listeners set.
            checkBox.setChecked(itemChecked.get(position));

            return convertView;
        }
    }
}
