/*
 * Wires CycleDailyFragment's views. The constructor finds each required view in the inflated
 * layout, assigns it to the matching fragment field, and routes taps on tv_delay through a
 * debouncing listener to onViewClick. unbind nulls those fields and detaches the listener; a
 * second unbind throws IllegalStateException. tvRules is not bound here because the fragment
 * creates it in code.
 */
package com.galtetra.mallcontroller.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class CycleDailyFragment_ViewBinding implements Unbinder {
    private CycleDailyFragment fragment;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View delayView;

    public CycleDailyFragment_ViewBinding(CycleDailyFragment fragment, View source) {
        this.fragment = fragment;
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        fragment.tvLeftDay = Utils.findRequiredViewAsType(source, R.id.tv_left_day, "field 'tvLeftDay'", TextView.class);
        // Fetched untyped first so one lookup serves both the tvDelay field and the click
        // listener.
        View delay = Utils.findRequiredView(source, R.id.tv_delay, "field 'tvDelay' and method 'onViewClick'");
        fragment.tvDelay = Utils.castView(delay, R.id.tv_delay, "field 'tvDelay'", TextView.class);
        delayView = delay;
        delay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClick(clickedView);
            }
        });
        fragment.recycleCalender = Utils.findRequiredViewAsType(source, R.id.recycle_calender, "field 'recycleCalender'", RecyclerView.class);
        fragment.llNotification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'llNotification'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CycleDailyFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            // Cleared before the fields so a repeat call fails the null check above.
            this.fragment = null;


            target.tvTitle = null;
            target.toolbar = null;
            target.tvLeftDay = null;
            target.tvDelay = null;
            target.recycleCalender = null;
            target.llNotification = null;
            delayView.setOnClickListener(null);
            delayView = null;
        }
    }
}
