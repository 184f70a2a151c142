/*
 * Handles clicks on the right text set by setToolbarRight with a string. It calls the activity's
 * current right-click callback if one exists, then reports the click to Sensors Data.
 */
package com.galtetra.mvp;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RightTextClickListener implements View.OnClickListener {
    final BaseActivity activity;

    RightTextClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (activity.onRightClickListener != null) activity.onRightClickListener.onRightClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
