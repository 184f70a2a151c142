/*
 * Builds a themed Dialog from a layout resource: DialogBuilder stores context, theme and layout,
 * and each build call creates a new LayoutDialog, inflates the layout without a parent and sets it
 * as content at full width and wrapped height. getDialog returns the most recent build, or null
 * before any.
 */
package com.galtetra.daddylabbaselibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutDialog extends Dialog {

    public LayoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class DialogBuilder {
        private LayoutDialog dialog;
        private Context context;
        private int layoutResId;
        private int themeResId;

        public DialogBuilder(Context context, int themeResId, int layoutResId) {
            this.context = context;
            this.themeResId = themeResId;
            this.layoutResId = layoutResId;
        }

        public LayoutDialog build() {
            dialog = new LayoutDialog(context, themeResId);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null root leaves the inflated view without layout params, so setContentView
            // supplies them.
            View layout = inflater.inflate(layoutResId, null);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        public Dialog getDialog() {
            return dialog;
        }

    }
}
