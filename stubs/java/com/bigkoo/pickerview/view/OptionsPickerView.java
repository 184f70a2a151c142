// Stand-in for Android-PickerView (com.bigkoo.pickerview; not served): up to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private int option1;
    private int option2;
    private int option3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions options, OnOptionsSelectListener listener) {
        super(options);
        this.listener = listener;
        option1 = options.option1;
        option2 = options.option2;
        option3 = options.option3;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        // This stub only stores the lists, which the wheels show from the next show(); the
        // library's setPicker also loads them into a picker already built.
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        // This stub only stores the positions, which take effect at the next show(); the library's
        // setSelectOptions also moves the wheels of a picker already built.
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    private static String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        if (item != null) {
            try {
                Object text = item.getClass().getMethod("getPickerViewText").invoke(item);
                return String.valueOf(text);
            } catch (ReflectiveOperationException ignored) {
                // not a picker item
            }
        }
        return String.valueOf(item);
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setDisplayedValues(new String[]{""});
            wheel.setVisibility(View.INVISIBLE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setVisibility(View.VISIBLE);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void refill() {
        fill(wheel1, items1, option1);
        List<T> second = at(items2, option1);
        fill(wheel2, second, option2);
        List<T> third = at(at(items3, option1), option2);
        fill(wheel3, third, option3);
        wheel2.setVisibility(items2 == null ? View.GONE : wheel2.getVisibility());
        wheel3.setVisibility(items3 == null ? View.GONE : wheel3.getVisibility());
    }

    @Override
    protected View createContent() {
        LinearLayout row = new LinearLayout(mPickerOptions.context);
        wheel1 = new NumberPicker(mPickerOptions.context);
        wheel2 = new NumberPicker(mPickerOptions.context);
        wheel3 = new NumberPicker(mPickerOptions.context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        row.addView(wheel1, lp);
        row.addView(wheel2, new LinearLayout.LayoutParams(lp));
        row.addView(wheel3, new LinearLayout.LayoutParams(lp));
        refill();
        wheel1.setOnValueChangedListener((p, o, n) -> {
            option1 = n;
            option2 = 0;
            option3 = 0;
            refill();
        });
        wheel2.setOnValueChangedListener((p, o, n) -> {
            option2 = n;
            option3 = 0;
            refill();
        });
        wheel3.setOnValueChangedListener((p, o, n) -> option3 = n);
        return row;
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(option1, option2, option3, contentView);
        }
    }
}
