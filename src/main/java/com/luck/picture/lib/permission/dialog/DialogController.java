/*
 * Links a BaseDialog and its window to the DialogViewHolder that owns the content views.
 * DialogParams holds the Builder's options, and apply installs them: it builds the view holder,
 * sets it as content, replays stored texts and click listeners by view id, and then configures
 * window gravity, animation and size.
 */
package com.luck.picture.lib.permission.dialog;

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

    /**
     * Needs setViewHolder to have been called, which happens inside DialogParams.apply; before
     * that, viewHolder is null.
     */
    public void setText(int viewId, CharSequence text) {
        viewHolder.setText(viewId, text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        viewHolder.setOnClickListener(viewId, listener);
    }

    /**
     * Options collected by BaseDialog.Builder before the dialog exists; apply copies them onto a
     * built dialog.
     */
    public static class DialogParams {
        public Context context;
        public int themeResId;

        public boolean cancelable = true;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;

        // 设置文本
        public SparseArray<CharSequence> texts = new SparseArray<>();
        // 设置点击事件
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        /*
        //传入自定义View,传入layoutId创建
         */
        public View customView;
        /**
         * A value of 0 means no layout resource; apply then needs customView.
         */
        public int layoutId;
        /*
        //动画参数
         */
        public int windowAnimations = 0;
        /**
         * The window gravity is always set by apply, and CENTER is used unless changed.
         */
        public int gravity = Gravity.CENTER;

        /*
        //window布局参数
         */
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public DialogParams(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * Installs these options on the controller of a newly built dialog; it depends on
         * controller.getDialog() and getWindow() being set.
         */
        public void apply(DialogController controller) {
            DialogViewHolder viewHolder = null;
            if (layoutId != 0) {
                viewHolder = new DialogViewHolder(context, layoutId);
            }
            // This check comes after the layout check, so a customView replaces any holder built
            // from layoutId.
            if (customView != null) {
                viewHolder = new DialogViewHolder();
                viewHolder.setView(customView);
            }
            // Thrown when neither a layout id nor a custom view was supplied.
            if (viewHolder == null) {
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            controller.getDialog().setContentView(viewHolder.getView());
            // The holder is stored before the loops below, because controller.setText and
            // setOnClickListener go through it.
            controller.setViewHolder(viewHolder);
            // 设置文本
            int textArraySize = texts.size();
            // Each stored entry is applied by view id; an id not present in the layout is skipped
            // by the view holder.
            for (int i = 0; i < textArraySize; i++) {
                controller.setText(texts.keyAt(i), texts.valueAt(i));
            }
            // 设置点击
            int clickArraySize = clickListeners.size();
            for (int i = 0; i < clickArraySize; i++) {
                controller.setOnClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }
            // 配置自定义效果
            Window window = controller.getWindow();
            window.setGravity(gravity);
            // 设置动画
            if (windowAnimations != 0) {
                window.setWindowAnimations(windowAnimations);
            }
            // 设置宽高
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            window.setAttributes(params);
        }
    }
}
