/*
 * Handles the navigation click set up by initMallToolbarWithBack. It reads the activity's
 * left-click callback at click time, falls back to onBackPressed when none is set, and then
 * reports the click to Sensors Data.
 */
package com.galtetra.mvp;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NavigationClickListener implements View.OnClickListener {
    final BaseActivity activity;

    NavigationClickListener(BaseActivity activity) {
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
