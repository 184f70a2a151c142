/*
 * Binds the tv_time view from the given root into WaitResultActivity's tvTime field when
 * constructed. unbind clears that field and drops the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.galtetra.mallcontroller.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class WaitResultActivity_ViewBinding implements Unbinder {
    private WaitResultActivity target;

    public WaitResultActivity_ViewBinding(WaitResultActivity waitResultActivity, View view) {
        this.target = waitResultActivity;
        waitResultActivity.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        WaitResultActivity waitResultActivity = this.target;
        if (waitResultActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        waitResultActivity.tvTime = null;
    }
}
