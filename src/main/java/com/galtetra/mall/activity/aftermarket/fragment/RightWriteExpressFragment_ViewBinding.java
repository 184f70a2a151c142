/*
 * Links three views of the express-entry layout to one click handler on the fragment, and releases
 * those links on unbind.
 */
package com.galtetra.mall.activity.aftermarket.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class RightWriteExpressFragment_ViewBinding implements Unbinder {
    private RightWriteExpressFragment target;

    /**
     * Each of these fields keeps a bound view only so that unbind can remove its listener.
     */
    private View expressSelector;

    private View expressNumView;

    private View submitView;

    public RightWriteExpressFragment_ViewBinding(final RightWriteExpressFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with its description if the id is missing from the layout; all three
        // views route to the same onViewClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_express_selector, "method 'onViewClick'");
        this.expressSelector = view;
        // Debounced so that quick repeat taps are dropped before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_express_num, "method 'onViewClick'");
        this.expressNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_express, "method 'onViewClick'");
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RightWriteExpressFragment target = this.target;
        // Calling unbind twice throws; otherwise the target and every view reference are dropped
        // after their listeners are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.expressSelector.setOnClickListener(null);
        this.expressSelector = null;
        this.expressNumView.setOnClickListener(null);
        this.expressNumView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
