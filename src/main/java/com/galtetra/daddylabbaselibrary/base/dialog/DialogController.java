/*
 * Connects a BaseDialog to its window and to the DialogViewHolder that finds its views. Params
 * stores everything Builder collects, and apply() turns it into a dialog in one step. apply()
 * builds the view holder, sets it as content, pushes texts and click listeners through the
 * controller, then sets window gravity, animation and size. The controller's setText, findView and
 * setOnClickListener forward to the view holder, so they work only after setViewHolder has run.
 */
package com.galtetra.daddylabbaselibrary.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

class DialogController {

    private BaseDialog dialog;
    private Window window;
    private DialogViewHolder viewHolder;

    public DialogController(BaseDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public BaseDialog getDialog() {
        return dialog;
    }

    public Window getWindow() {
        return window;
    }


    public void setViewHolder(DialogViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setText(int viewId, CharSequence text) {
        viewHolder.setText(viewId, text);
    }

    public <T extends View> T findView(int viewId) {
        return viewHolder.findView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        viewHolder.setOnClickListener(viewId, listener);
    }

    public static class Params {
        public Context context;
        public int themeResId;
        /**
         * Defaults are cancelable, centred, wrap content in both directions, and no custom
         * animation (0).
         */
        public boolean cancelable = true;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public View customView;
        public int customLayoutId;
        /**
         * Keyed by view id. Each entry is applied by apply() after the view holder exists.
         */
        public SparseArray<CharSequence> texts = new SparseArray<>();
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int gravity = Gravity.CENTER;
        /**
         * 0 means no animation resource, so apply leaves the theme's window animations unchanged.
         */
        public int animationRes = 0;

        public Params(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public void apply(DialogController controller) {
            DialogViewHolder viewHolder = null;
            // When both a layout id and a custom view are set, the layout is inflated first and
            // then discarded in favour of the view.
            if (customLayoutId != 0) {
                viewHolder = new DialogViewHolder(context, customLayoutId);
            }
            // A custom view takes precedence over a layout id
            if (customView != null) {
                viewHolder = new DialogViewHolder();
                viewHolder.setView(customView);
            }
            if (viewHolder == null) {
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            // The content view must be set and the holder stored before the loops below, because
            // controller.setText and setOnClickListener read the holder.
            controller.getDialog().setContentView(viewHolder.getView());
            controller.setViewHolder(viewHolder);

            int textSize = texts.size();
            // SparseArray iterates in ascending key order. The holder skips any id the layout
            // lacks, without error.
            for (int i = 0; i < textSize; i++) {
                int key = texts.keyAt(i);
                CharSequence value = texts.valueAt(i);
                controller.setText(key, value);
            }

            int clickSize = clickListeners.size();
            for (int i = 0; i < clickSize; i++) {
                int key = clickListeners.keyAt(i);
                View.OnClickListener value = clickListeners.valueAt(i);
                controller.setOnClickListener(key, value);
            }

            Window window = controller.getWindow();
            window.setGravity(gravity);
            if (animationRes != 0) {
                window.setWindowAnimations(animationRes);
            }
            // Width and height are written last, through the window's attributes. This is where a
            // Builder's setFullWidth value (MATCH_PARENT) takes effect.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }
}
