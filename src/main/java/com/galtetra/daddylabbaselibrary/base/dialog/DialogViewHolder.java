/*
 * Holds a dialog's root view, either inflated from a layout or given directly, and looks up its
 * child views by id. Lookups go through a cache of weak references, so repeated finds skip
 * findViewById while the view is still alive. setText and setOnClickListener use the same lookup
 * and ignore ids that are not in the tree.
 */
package com.galtetra.daddylabbaselibrary.base.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

class DialogViewHolder {

    private View rootView;
    // Views already looked up, held weakly and keyed by view id
    private SparseArray<WeakReference<View>> viewCache;

    public DialogViewHolder(Context context, int layoutRes) {
        this();
        // Inflates with a null parent, so layout params on the layout's root element are not
        // applied.
        rootView = LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /**
     * Leaves rootView null. setView must be called before any lookup, or findView throws a
     * NullPointerException.
     */
    public DialogViewHolder() {
        viewCache = new SparseArray<>();
    }

    public void setView(View view) {
        rootView = view;
    }

    public void setText(int viewId, CharSequence text) {
        // The cast to TextView happens at this assignment, so an id that names a different kind of
        // view throws ClassCastException here.
        TextView textView = findView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public <T extends View> T findView(int viewId) {
        WeakReference<View> ref = viewCache.get(viewId);
        View view = null;
        if (ref != null) {
            view = ref.get();
        }
        // A missing or cleared cache entry falls back to findViewById. Only found views are
        // cached, so a missing id is searched again on every call.
        if (view == null) {
            view = rootView.findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, new WeakReference<>(view));
            }
        }
        // This cast is unchecked and the caller's target type is not verified here, so a mismatch
        // appears as a ClassCastException at the caller.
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
