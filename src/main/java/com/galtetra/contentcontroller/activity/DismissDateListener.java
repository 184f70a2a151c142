package com.galtetra.contentcontroller.activity;

import android.view.View;

import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;

class DismissDateListener implements View.OnClickListener {

  final AbountActivity activity;

  DismissDateListener(AbountActivity activity) {
    this.activity = activity;
  }

  // 点击防抖由 AntiShakeAspect 在编译期织入
  @Override
  public void onClick(View v) {
    PrefsHelper.getInstance(activity.getApplicationContext(), "GalteTra").put("DATE", TimeUtils.formatDate(TimeUtils.currentTimestamp(), ""));
    activity.updateDialog.getDialog().dismiss();
  }
}
