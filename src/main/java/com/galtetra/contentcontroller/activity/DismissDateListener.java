/*
 * Handles the update dialog's cancel button: stores the current date under the key DATE in the
 * GalteTra preferences, then dismisses AbountActivity's shared dialog.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;

import com.galtetra.utils.DateUtils;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;

class DismissDateListener implements View.OnClickListener {

  final AbountActivity activity;

  DismissDateListener(AbountActivity activity) {
    this.activity = activity;
  }

  // 点击防抖由 AntiShakeAspect 在编译期织入
  @Override
  public void onClick(View v) {
    PrefsHelper.getPreference(activity.getApplicationContext(), "GalteTra").putString("DATE", DateUtils.format(DateUtils.now(), ""));
    activity.updateDialog.getDialog().dismiss();
  }
}
