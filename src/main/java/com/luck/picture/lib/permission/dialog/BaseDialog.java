/*
 * Dialog whose content view and window settings come from a Builder. The Builder collects options
 * in a DialogParams, constructs the dialog, and has the params fill the dialog's DialogController
 * with a view holder. After that, setText and setOnClickListener reach views through that holder.
 * show declines to display when the host Activity is finishing or destroyed.
 */
package com.luck.picture.lib.permission.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.luck.picture.lib.R;

public class BaseDialog extends Dialog {
    /**
     * Created with this dialog's window. It only gets a view holder when DialogParams.apply runs,
     * so setText and setOnClickListener need a dialog built by the Builder.
     */
    private DialogController helper;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        helper = new DialogController(this,getWindow());
    }

    public void setText(int viewId, CharSequence text){
        helper.setText(viewId, text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        helper.setOnClickListener(viewId, listener);
    }

    @Override
    public void show() {
        Context context = getContext();
        // Showing a dialog on a finishing or destroyed Activity would fail with a window token
        // error, so the call quietly does nothing instead.
        if(context == null || context instanceof Activity && (((Activity) context).isFinishing() || isActivityDestroyed((Activity) context))){
            return;
        }
        super.show();
    }

    private static boolean isActivityDestroyed(Activity activity){
        return activity.isDestroyed();
    }










    public static class Builder{
        private final DialogController.DialogParams params;
        public Builder(Context context) {
            // With no theme given, R.style.super_dialog is used.
            this(context,R.style.super_dialog);
        }

        public Builder(Context context, int themRes) {
            params = new DialogController.DialogParams(context,themRes);
        }

        public Builder setLayoutId(int layoutId){
            // Clearing customView makes the layout resource the content, because apply prefers
            // customView when both are set.
            params.customView = null;
            params.layoutId = layoutId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(params.context, params.themeResId);
            // apply must run first: it sets the content view and view holder and applies the
            // default WRAP_CONTENT size that createFullWidth later overrides.
            params.apply(dialog.helper);
            dialog.setCancelable(params.cancelable);
            // Touch-outside cancelling is turned on only for cancelable dialogs; a non-cancelable
            // dialog leaves it unchanged.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(params.onCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            return dialog;
        }

        /**
         * 填充整个宽度的dialog
         */
        public BaseDialog createFullWidth() {
            BaseDialog dialog = create();
            // apply already set the width to WRAP_CONTENT; here it is replaced with MATCH_PARENT
            // after create.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The decor view's default padding would otherwise leave margins, so the window would
            // not really span the full width.
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }
    }
}
