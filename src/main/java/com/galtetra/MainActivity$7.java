package com.galtetra;

import android.content.Context;
import android.view.View;

class MainActivity$7 implements View.OnClickListener {
    final MainActivity activity;
    final Context context;

    MainActivity$7(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        MainActivity.startDownload(this.activity, this.context, 23);
        this.activity.normalUpdateDialog.getDialog().dismiss();
    }
}
