/*
 * Binds the ad screen's views and click handling. The image view is looked up as optional and may
 * stay null; the skip text is required and cast to TextView, and its debounced click calls
 * viewClicked. unbind reverses this once, clearing the fields and the listener.
 */
package com.galtetra.daddylabbaselibrary.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.daddylabbaselibrary.R;

public class AdvertiseActivity_ViewBinding implements Unbinder {

    private AdvertiseActivity target;
    /**
     * Kept so unbind can detach the click listener set on it.
     */
    private View skipView;

    public AdvertiseActivity_ViewBinding(AdvertiseActivity target, View view) {
        this.target = target;
        target.ivAdvertiseImg = Utils.findOptionalViewAsType(view, R.id.iv_advertise, "field 'ivAdvertiseImg'", ImageView.class);
        View skipView = Utils.findRequiredView(view, R.id.tv_skip, "field 'tvSkip' and method 'viewClicked'");
        target.tvSkip = Utils.castView(skipView, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        this.skipView = skipView;
        skipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdvertiseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw IllegalStateException at the
        // check above.
        this.target = null;
        target.ivAdvertiseImg = null;
        target.tvSkip = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
