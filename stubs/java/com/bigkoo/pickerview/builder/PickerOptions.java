// Stand-in for Android-PickerView (com.bigkoo.pickerview; not served): the settings a builder collects.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public int textColorSubmit = 0xff057dff;
    public int textColorCancel = 0xff057dff;
    public int bgColorTitle = 0xfff5f5f5;
    public int bgColorWheel = 0xffffffff;
    public int textSizeContent = 18;
    public int textColorCenter = 0xff2a2a2a;
    public String textContentTitle = "";
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
}
