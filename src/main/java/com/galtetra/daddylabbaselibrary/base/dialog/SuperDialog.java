/*
 * A Builder fixes the layout, the cancel rules, the position and the width, and then creates the
 * dialog; the dialog offers helpers that set text, find views and attach click listeners by id.
 * Every dialog comes from create, because the constructor is private. create sets the content view
 * and cancel flags, strips the decor padding, and writes gravity, width and a wrap-content height
 * into the window attributes. Only bottom gravity adds the slide-up animation.
 */
package com.galtetra.daddylabbaselibrary.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtetra.daddylabbaselibrary.R;

/**
 * A dialog built from one layout: the share and report sheets slide up at full width from the
 * bottom, the confirm box (buildForce) stands in the middle. Views are reached by id.
 */
public class SuperDialog extends Dialog {

    private SuperDialog(Context context) {
        // Every instance gets the super_dialog style.
        super(context, R.style.super_dialog);
    }

    /**
     * The id must name a TextView in the layout: a missing id throws NullPointerException, and
     * another view type throws ClassCastException.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // The caller picks T, so a wrong type fails where the result is assigned, not inside this
        // method.
        return (T) findViewById(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // A missing id gives null here and so a NullPointerException.
        findViewById(viewId).setOnClickListener(listener);
    }

    /**
     * Not shown on a finishing or destroyed activity.
     */
    @Override
    public void show() {
        Context context = getContext();
        // Only an Activity context is checked; any other context, such as an application context,
        // goes straight to super.show().
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        super.show();
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 until setLayout is called, and create passes it to setContentView as it is.
         */
        private int layoutId;
        /**
         * Together with the next field, this defaults to true, so a dialog closes on back and on
         * an outside tap unless the builder turns this off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The share sheet: full width, from the bottom.
         */
        public SuperDialog build() {
            return create(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        /**
         * The report list: full width, from the bottom.
         */
        public SuperDialog buildReport() {
            return create(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        /**
         * The confirm box: centred, as wide as its layout.
         */
        public SuperDialog buildForce() {
            return create(Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private SuperDialog create(int gravity, int width) {
            SuperDialog dialog = new SuperDialog(context);
            dialog.setContentView(layoutId);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            // getWindow can return null; the dialog then keeps its style's default position, size
            // and padding.
            if (window != null) {
                // Removing the decor padding lets a MATCH_PARENT width reach the screen edges
                // instead of being inset by the window background.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = gravity;
                lp.width = width;
                // The height is always wrap-content, so the layout's own height decides it.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Only bottom dialogs slide in; the centred confirm box keeps the animation its
                // style gives.
                if (gravity == Gravity.BOTTOM) {
                    lp.windowAnimations = R.style.super_dialog_from_bottom_anim;
                }
                // Writing lp back with setAttributes is what makes the window apply the edited
                // values.
                window.setAttributes(lp);
            }
            return dialog;
        }
    }
}
