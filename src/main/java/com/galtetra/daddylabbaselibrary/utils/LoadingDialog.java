package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;

/**
 * One loading spinner for the whole app, shown over the top activity (view.LoadingDialog).
 */
public class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();
    private com.galtetra.daddylabbaselibrary.view.LoadingDialog dialog;

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show() {
        showCancelable(true);
    }

    /**
     * Does nothing when no activity is open or the top one is finishing.
     */
    public void showCancelable(boolean cancelable) {
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        dialog = new com.galtetra.daddylabbaselibrary.view.LoadingDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
                // the activity is already gone
            }
            dialog = null;
        }
    }
}
