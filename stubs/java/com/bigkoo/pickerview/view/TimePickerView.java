// Stand-in for Android-PickerView (com.bigkoo.pickerview; not served): picks a date within the range set.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private DatePicker picker;

    public TimePickerView(PickerOptions options, OnTimeSelectListener listener) {
        super(options);
        this.listener = listener;
    }

    public void setDate(Calendar date) {
        mPickerOptions.date = date;
    }

    @Override
    protected View createContent() {
        // This stub shows only year, month and day, and returnData gives midnight of that day; the
        // library's picker can also show hour, minute and second wheels, as set by its type
        // option.
        picker = new DatePicker(mPickerOptions.context);
        if (mPickerOptions.startDate != null) {
            picker.setMinDate(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null) {
            picker.setMaxDate(mPickerOptions.endDate.getTimeInMillis());
        }
        Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    @Override
    public void returnData() {
        if (picker == null) {
            return;
        }
        Calendar selected = Calendar.getInstance();
        selected.clear();
        selected.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        mPickerOptions.date = selected;
        if (listener != null) {
            listener.onTimeSelect(selected.getTime(), contentView);
        }
    }
}
