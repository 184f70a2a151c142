package com.galtetra.aop.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.galtetra.aop.permission.listener.DialogClickListener;

/**
 * Tells the user why permissions are asked for; the positive button runs the listener. With
 * notCancelable, back and outside taps do not close it.
 */
public class RationaleDialog {

    public static void show(Activity activity, boolean notCancelable, String message, DialogClickListener listener) {
        show(activity, notCancelable, message, "确定", listener);
    }

    public static void show(Activity activity, boolean notCancelable, String message, String positiveText, DialogClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(!notCancelable)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                })
                .show();
    }
}
