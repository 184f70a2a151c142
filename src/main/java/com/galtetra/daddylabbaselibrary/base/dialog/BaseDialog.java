/*
 * Builds and shows a themed dialog whose content comes from a custom view or a layout. Builder
 * collects settings into a DialogController.Params. build() creates the dialog and lets
 * Params.apply install the content and window settings through the dialog's controller. It then
 * sets cancel behaviour, listeners and a translucent status bar. The create variants call build()
 * and then rewrite the window size and flags, so their values replace the width and height that
 * apply wrote. The dialog's own setText, findView and setOnClickListener go through the same
 * controller, and show() refuses to open over a finishing or destroyed activity.
 */
package com.galtetra.daddylabbaselibrary.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.galtetra.daddylabbaselibrary.R;

public class BaseDialog extends Dialog {

    /**
     * Holds the window and the view holder. It has no view holder until Params.apply runs, so
     * setText, findView and setOnClickListener below throw a NullPointerException on a dialog made
     * with the constructor alone.
     */
    private DialogController delegate;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // getWindow() is read right after the super constructor, so the controller keeps this
        // dialog's window for Params.apply to set gravity, animation and size.
        delegate = new DialogController(this, getWindow());
    }

    public void setText(int viewId, CharSequence text) {
        delegate.setText(viewId, text);
    }

    public <T extends View> T findView(int viewId) {
        return delegate.findView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        delegate.setOnClickListener(viewId, listener);
    }

    @Override
    public void show() {
        // Returns without showing when the context is null, or when it is an activity that is
        // finishing or destroyed. Contexts that are not activities are shown without that check.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || isActivityGone(activity)) {
                return;
            }
        }

        super.show();
    }

    private static boolean isActivityGone(Activity activity) {
        return activity.isDestroyed();
    }

    public static class Builder {
        private final DialogController.Params params;

        public Builder(Context context) {
            // Uses the library's super_dialog style as the default theme.
            this(context, R.style.super_dialog);
        }

        public Builder(Context context, int themeResId) {
            this.params = new DialogController.Params(context, themeResId);
        }


        /**
         * setCustomView and setCustomLayout clear each other's field, so the later of the two
         * calls wins. With neither set, build() throws IllegalArgumentException from Params.apply.
         */
        public Builder setCustomView(View view) {
            params.customView = view;
            params.customLayoutId = 0;
            return this;
        }

        public Builder setCustomLayout(int layoutId) {
            params.customView = null;
            params.customLayoutId = layoutId;
            return this;
        }

        /**
         * 宽度 matchParent
         */
        public Builder setFullWidth() {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 滑出
         */
        public Builder setFromBottom(boolean isFive) {
            // The slide-in animation is set only when the flag is true, but gravity moves to the
            // bottom in both cases. For example, setFromBottom(false) gives a bottom-aligned
            // dialog that keeps the theme's own animation.
            if (isFive) {
                params.animationRes = R.style.super_dialog_from_bottom_anim;
            }
            params.gravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * 点击dialog外部能否消失
         */
        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }


        public BaseDialog build() {
            final BaseDialog dialog = new BaseDialog(params.context, params.themeResId);
            // apply must run before the dialog is used, because it sets the content view and the
            // view holder that the delegate methods need.
            params.apply(dialog.delegate);
            dialog.setCancelable(params.cancelable);
            // A cancelable dialog also closes on a touch outside. With false, nothing here turns
            // outside touches on.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(params.onCancelListener);
            dialog.setOnDismissListener(params.onDismissListener);
            // The key listener is set only when present, while the cancel and dismiss listeners
            // are passed through even when null.
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
            if (dialog.getWindow() != null) {
                // Every built dialog gets the translucent-status flag, so the create variants
                // below keep it.
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            return dialog;
        }

        public BaseDialog create() {
            return build();
        }

        public BaseDialog createWidthFull() {
            final BaseDialog dialog = build();
            // Replaces the width and height that apply wrote with full width and content height.
            // The decor padding is set to zero so the content can reach both screen edges.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setAttributes(layoutParams);
            return dialog;
        }

        public BaseDialog createFullScreen() {
            final BaseDialog dialog = build();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            // Cutout mode exists only from Android P (API 28). Short-edge mode lets the
            // full-screen content extend into a display cutout on the short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }

        public BaseDialog createNoStatusBar() {
            final BaseDialog dialog = build();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setAttributes(lp);
            // FLAG_FULLSCREEN is passed as both value and mask, so only that bit changes and the
            // status bar is hidden for this window.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return dialog;
        }

    }
}
