/*
 * Binds RNActivity.mContainer to the FrameLayout with id container found in the source view, and
 * clears it on unbind. unbind works once; a second call throws IllegalStateException.
 */
package com.galtetra.mallcontroller.rnactivity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.R;

public class RNActivity_ViewBinding implements Unbinder {
    private RNActivity target;

    public RNActivity_ViewBinding(RNActivity target, View source) {
        this.target = target;

        // Fails if the view is missing or is not a FrameLayout.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RNActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
    }
}
