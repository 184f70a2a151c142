/*
 * Handles the update dialog's confirm button: starts the APK download with failure code 23, which
 * only shows an alert, then dismisses the dialog.
 */
package com.galtetra.contentcontroller.activity;

import android.content.Context;
import android.view.View;

class DownloadUpdateListener implements View.OnClickListener {

  final AbountActivity activity;
  final Context context;

  DownloadUpdateListener(AbountActivity activity, Context context) {
    this.activity = activity;
    this.context = context;

  }

  // 点击防抖由 AntiShakeAspect 在编译期织入
  @Override
  public void onClick(View v) {
    activity.downloadApk(context, 23);
    activity.updateDialog.getDialog().dismiss();
  }
}
