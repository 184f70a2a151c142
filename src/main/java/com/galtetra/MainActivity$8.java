package com.galtetra;

import android.view.View;

import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;

class MainActivity$8 implements View.OnClickListener {
    final MainActivity activity;

    MainActivity$8(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrefsHelper.getInstance(this.activity.getApplicationContext(), "GalteTra").put("DATE", TimeUtils.formatDate(TimeUtils.currentTimestamp(), ""));
        this.activity.normalUpdateDialog.getDialog().dismiss();
    }
}
