/*
 * Fills MaintainActivity's two TextView fields by id from a root view and clears them again on
 * unbind.
 */
package com.galtetra.wxapi;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class MaintainActivity_ViewBinding implements Unbinder {
    private MaintainActivity target;

    public MaintainActivity_ViewBinding(MaintainActivity target, View source) {
        this.target = target;

        // Throws if either view is missing or is not a TextView, instead of leaving the field
        // null.
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_strat, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    }

    @Override
    public void unbind() {
        MaintainActivity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStart = null;
        target.tvEnd = null;
    }
}
