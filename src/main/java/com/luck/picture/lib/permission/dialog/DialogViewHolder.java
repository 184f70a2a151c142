/*
 * Holds a dialog's root view and finds child views by id. Each child found is cached through a
 * WeakReference, so repeated setText or setOnClickListener calls skip findViewById while the view
 * is still alive.
 */
package com.luck.picture.lib.permission.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

class DialogViewHolder {
    /**
     * Weak references let cached children be collected. findView searches the root again when a
     * reference has been cleared.
     */
    private SparseArray<WeakReference<View>> views = new SparseArray<>();
    private View rootView;

    public DialogViewHolder(Context context, int layoutId) {
        this();
        // Inflated without a parent, so the view is attached later by setContentView.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public DialogViewHolder() {
    }

    public void setView(View rootView) {
        this.rootView = rootView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = findView(viewId);
        // An id not found in the root view is ignored instead of failing.
        if (textView != null) {
            textView.setText(text);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = null;
        WeakReference<View> weakView = views.get(viewId);
        if (weakView != null) {
            view = weakView.get();
        }
        if (view == null) {
            view = rootView.findViewById(viewId);
            // Only views that were found are cached; a missing id is searched again on every call.
            if (view != null) {
                views.put(viewId, new WeakReference<>(view));
            }
        }
        return (T) view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public View getView() {
        return rootView;
    }
}
