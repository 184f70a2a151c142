/*
 * Wraps a pickerview OptionsPickerView as a single-choice picker that opens on a preselected
 * entry. The constructor finds the starting index and builds the view at once. The custom layout's
 * finish button is bound to ConfirmClickListener, which makes the view return its data and close.
 * The chosen positions then reach the caller through OptionsSelectCallback, and show only opens
 * the view that was already built.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galtetra.daddylabbaselibrary.R;

import java.util.List;

public class SingleOptionsPicker<T> {

    private Activity activity;
    private OptionsSelectCallback listener;
    /**
     * Package-visible so ConfirmClickListener can confirm and dismiss it.
     */
    OptionsPickerView pickerView;
    private List<T> items;
    private int selectedIndex;
    private List<List<T>> secondItems;
    private List<List<List<T>>> thirdItems;

    private int selectedSecond;
    private int selectedThird;

    /**
     * selectedOption must not be null, since equals is called on it. It matches only items equal
     * to that String, the first match wins, and with no match the index stays 0.
     */
    public SingleOptionsPicker(Activity activity, String selectedOption, List<T> items, OptionsSelectCallback optionsSelectListener) {
        this.activity = activity;
        this.listener = optionsSelectListener;
        this.items = items;
        boolean notFound = true;
        for (int i = 0; i < items.size() && notFound; i++) {
            if (selectedOption.equals(items.get(i))) {
                selectedIndex = i;
                notFound = false;
            }
        }
        createPicker();
    }


    private OptionsPickerView createPicker() {

        // Forwards the three selected positions to the callback when one was given; with a null
        // callback the selection is dropped.
        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (listener != null)
                    listener.onOptionsSelect(options1, option2, options3, v);
            }
        })
                .setTitleText("")
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setBgColor(Color.WHITE)
                .setContentTextSize(17)
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(Color.parseColor("#333333"))
                .isCenterLabel(true)
                .setLabels("", "", "")
                .setSelectOptions(selectedIndex, selectedSecond, selectedThird)
                .setLayoutRes(R.layout.item_picker_options, view -> {
                    bindFinishButton(view);
                })
                .build();
        pickerView.setPicker(items, secondItems, thirdItems);
        return pickerView;
    }

    private void bindFinishButton(View view) {
        TextView finishTextView = view.findViewById(R.id.tv_finish);
        finishTextView.setOnClickListener(new ConfirmClickListener(this));
    }

    public void show() {
        // Skips the call while the view is already showing, so repeated taps don't reopen it.
        if (pickerView != null && !pickerView.isShowing()) pickerView.show();
    }


    public interface OptionsSelectCallback {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

}
