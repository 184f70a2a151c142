/*
 * Connects CountDownDayView's four TextView fields to the views with ids tv_day, tv_hour,
 * tv_minute and tv_second inside source, and clears them again on unbind. The constructor fails at
 * once through Utils.findRequiredViewAsType if a view is missing or has another type. unbind may
 * be called only once; a second call finds target null and throws IllegalStateException.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.daddylabbaselibrary.R;

public class CountDownDayView_ViewBinding implements Unbinder {
    private CountDownDayView target;

    @UiThread
    public CountDownDayView_ViewBinding(CountDownDayView target, View source) {
        this.target = target;

        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountDownDayView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDay = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;

    }
}
