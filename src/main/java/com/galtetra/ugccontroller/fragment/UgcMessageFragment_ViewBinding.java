/*
 * Connects the fragment's empty-state layout and text fields to views found in the given root
 * view, and clears them again on unbind. Both views must exist in the layout, and unbind may be
 * called only once.
 */
package com.galtetra.ugccontroller.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class UgcMessageFragment_ViewBinding implements Unbinder {
    private UgcMessageFragment target;

    public UgcMessageFragment_ViewBinding(UgcMessageFragment target, View source) {
        this.target = target;

        target.mLlNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'mLlNull'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        UgcMessageFragment target = this.target;
        // A second unbind call throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target and the view fields lets the views be released, and the fragment's null
        // check on mLlNull then skips updates to the empty state.
        this.target = null;

        target.mLlNull = null;
        target.tvContent = null;
    }
}
