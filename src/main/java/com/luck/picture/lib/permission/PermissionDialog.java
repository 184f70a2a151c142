/*
 * Shows a full-width alert dialog built from dialog_layout_alert, with the description in tv_desc.
 * The positive button's DialogClickListener runs the ConfirmListener and then dismisses the
 * dialog.
 */
package com.luck.picture.lib.permission;

import android.app.Activity;

import com.luck.picture.lib.R;
import com.luck.picture.lib.permission.dialog.BaseDialog;
import com.luck.picture.lib.permission.listener.ConfirmListener;

public class PermissionDialog {
    public static void showDialog(Activity activity, boolean notCancelable, String desc, ConfirmListener listener) {
        // notCancelable is inverted for setCancelable, so passing true blocks the back key and
        // outside taps.
        BaseDialog dialog = new BaseDialog.Builder(activity).setLayoutId(R.layout.dialog_layout_alert).setCancelable(!notCancelable).createFullWidth();
        dialog.setText(R.id.tv_desc, desc);

        dialog.setOnClickListener(R.id.tv_positive, new DialogClickListener(listener, dialog));
        dialog.show();
    }

}
