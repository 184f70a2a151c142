// Stand-in for Android-PickerView (com.bigkoo.pickerview; not served): the settings a builder collects.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;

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
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;
    public String label1, label2, label3;
    public int option1, option2, option3;
    /** A layout shown with the wheels, holding the picker's own buttons; 0 for the default buttons. */
    public int layoutRes;
    public CustomListener customListener;
}
