/*
 * Handles the navigation click set up by initToolbarWithBack. It runs the activity's left-click
 * callback if one is set, otherwise its onBackPressed, then reports the click to Sensors Data
 * analytics.
 */
package com.galtetra.mvp;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DefaultBackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DefaultBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (activity.onLeftClickListener != null) activity.onLeftClickListener.onLeftClick();
        else activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
