package com.galtetra.view;

import android.app.Dialog;
import android.content.Context;

import com.galtetra.daddylabbaselibrary.view.LoadingDialog;

/**
 * Holds one loading spinner dialog for a context: createDialog builds it (not cancelable by a tap
 * outside), getDialog returns the one built last.
 */
public class LoadingDialogUtils {

    private final Context context;
    private Dialog dialog;

    public LoadingDialogUtils(Context context) {
        this.context = context;
    }

    public Dialog createDialog() {
        dialog = new LoadingDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public Dialog getDialog() {
        return dialog != null ? dialog : createDialog();
    }
}
