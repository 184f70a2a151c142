/*
 * Connects the edt_negotiation view in the fragment's layout to its onViewClick handler, and
 * undoes that link on unbind.
 */
package com.galtetra.mall.activity.aftermarket.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class RightNegotiationHistoryFragment_ViewBinding implements Unbinder {
    private RightNegotiationHistoryFragment target;

    private View view;

    public RightNegotiationHistoryFragment_ViewBinding(final RightNegotiationHistoryFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the layout lacks edt_negotiation; the debouncing
        // listener drops rapid repeat taps before forwarding to the fragment.
        view = Utils.findRequiredView(source, R.id.edt_negotiation, "method 'onViewClick'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RightNegotiationHistoryFragment target = this.target;
        // A second unbind throws rather than silently doing nothing; the view reference is kept
        // only so its listener can be cleared here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.view.setOnClickListener(null);
        this.view = null;
    }
}
