/*
 * Shows a single-choice list in a full-width popup with a title and a close button. setItems must
 * be called before the list shows anything, because it fills checkedStates with one flag per item
 * and attaches the adapter. When the user taps a row or its checkbox, the adapter clears the
 * previous selection, toggles the tapped row, refreshes the list and dismisses the popup.
 * getSelectedIndex then reads the first checked flag.
 */
package com.galtetra.mall.view;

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

import com.galtetra.mall.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingCheckPopupWindow extends PopupWindow {

    private View contentView;
    private ImageView closeButton;
    private ListView listView;
    private LinearLayout selectBar;
    private TextView titleView;
    private Context context;

    private List<String> items;
    /**
     * Rebuilt on every setItems call with one map per item, holding the item text under the key
     * "text".
     */
    private ArrayList<Map<String, Object>> itemMaps = new ArrayList<>();
    /**
     * The value -1 means no row is selected.
     */
    int selectedIndex = -1;

    public SingCheckPopupWindow(Context context) {
        this(context, null);
    }

    public SingCheckPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain to this one, so the layout is inflated once whichever
     * constructor is used.
     */
    public SingCheckPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        contentView = LayoutInflater.from(context).inflate(R.layout.singlepopupwindow_dialog, null);

        setContentView(contentView);
        this.context = context;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        items = new ArrayList<>();
        checkedStates = new ArrayList<>();

        closeButton = contentView.findViewById(R.id.image_close);
        listView = contentView.findViewById(R.id.list_item);
        selectBar = contentView.findViewById(R.id.selectBar);
        selectBar.setVisibility(View.GONE);
        titleView = contentView.findViewById(R.id.tv_title);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Touches outside the popup's content are delivered to this window.
        setOutsideTouchable(true);

    }

    public SingCheckPopupWindow setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public SingCheckPopupWindow setItems(List<String> items, int selectedIndex) {
        // An index beyond the list becomes -1; for example, 5 with three items becomes -1, and 1
        // stays 1. The loop below compares against the parameter, so an out-of-range index leaves
        // every flag false.
        this.selectedIndex = selectedIndex < items.size() ? selectedIndex : -1;
        this.items = items;
        checkedStates.clear();
        itemMaps.clear();

        for (int i = 0; i < items.size(); i++) {
            if (i == selectedIndex) {
                checkedStates.add(true);
            } else {
                checkedStates.add(false);
            }
        }

        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("text", items.get(i));
            itemMaps.add(map);
        }


        // A fresh adapter is attached so the list shows the replaced items and flags.
        listView.setAdapter(new SingleSimpleAdapter());

        return this;
    }

    /**
     * Parallel to items: the flag at index i says whether row i is checked.
     */
    List<Boolean> checkedStates;

    public int getSelectedIndex() {
        // After any tap exactly one flag is true. For example, with row 1 selected, tapping row 1
        // again clears and then toggles it back to true, while tapping row 2 clears row 1 and sets
        // row 2.
        return checkedStates.indexOf(true);
    }

    /**
     * Reads items, checkedStates and selectedIndex directly from the enclosing popup.
     */
    class SingleSimpleAdapter extends BaseAdapter {
        private CheckBox checkBox;
        private TextView nameText;
        private RelativeLayout itemLayout;

        public SingleSimpleAdapter() {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are looked up by position in items, and the item id is the position itself.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled row view is reused, so each binding below must reset its text, listeners
            // and checked state.
            if (convertView == null) {
                convertView = LinearLayout.inflate(context, R.layout.item_check, null);
            }

            nameText = ((TextView) convertView.findViewById(R.id.name));
            nameText.setText(items.get(position));

            checkBox = ((CheckBox) convertView.findViewById(R.id.check));
            itemLayout = (convertView.findViewById(R.id.rl_check));

            // Listeners are set again on every bind so they capture this row's position rather
            // than the position of the row the view last showed.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIndex >= 0) {
                        checkedStates.set(selectedIndex, false);
                    }

                    selectedIndex = position;
                    checkedStates.set(position, !checkedStates.get(position));
                    notifyDataSetChanged();
                    dismiss();
                }
            });

            // The checkbox repeats the row's logic because its own click does not reach the row
            // listener.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedIndex >= 0) {
                        checkedStates.set(selectedIndex, false);
                    }
                    selectedIndex = position;
                    checkedStates.set(position, !checkedStates.get(position));
                    notifyDataSetChanged();
                    dismiss();
                }
            });

            // Syncing from checkedStates keeps a recycled view from showing the checked state of
            // its previous row.
            checkBox.setChecked(checkedStates.get(position));

            return convertView;

        }
    }
}
