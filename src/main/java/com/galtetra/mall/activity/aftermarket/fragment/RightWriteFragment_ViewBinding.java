/*
 * Attaches one click handler on RightWriteFragment to eight views found by id in its layout, and
 * detaches them all again on unbind. The constructor looks up each view, keeps it in a field and
 * installs a debouncing listener that forwards the view to target.onViewClick. unbind clears the
 * same eight listeners in the same order.
 */
package com.galtetra.mall.activity.aftermarket.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class RightWriteFragment_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a null target marks the bindings as already released.
     */
    private RightWriteFragment target;

    /**
     * Each of the eight view fields is held only so that unbind can take its listener off; none is
     * handed to the fragment.
     */
    private View refundReasonView;

    private View descView;

    private View addView;

    private View refundPriceView;

    private View phoneView;

    private View refundMoreView;

    private View submitRefundView;

    private View receiverStateView;

    public RightWriteFragment_ViewBinding(final RightWriteFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the description text if tv_refund_reason is absent, so the
        // layout must contain all eight ids.
        view = Utils.findRequiredView(source, R.id.tv_refund_reason, "method 'onViewClick'");
        this.refundReasonView = view;
        // Every listener forwards the tapped view itself, leaving onViewClick to branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // btn_desced and btn_add go to the same handler as the text fields; nothing here tells
        // them apart.
        view = Utils.findRequiredView(source, R.id.btn_desced, "method 'onViewClick'");
        this.descView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClick'");
        this.addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_refund_price, "method 'onViewClick'");
        this.refundPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_phone, "method 'onViewClick'");
        this.phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_refund_more, "method 'onViewClick'");
        this.refundMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_refund, "method 'onViewClick'");
        this.submitRefundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This is the last binding; adding a view means adding a field, a block here and a
        // matching pair of lines in unbind.
        view = Utils.findRequiredView(source, R.id.tv_receiver_state, "method 'onViewClick'");
        this.receiverStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RightWriteFragment target = this.target;
        // Guards against a second unbind, which would otherwise find the view fields already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners stops the views from calling into a fragment that has released
        // them.
        this.refundReasonView.setOnClickListener(null);
        this.refundReasonView = null;
        this.descView.setOnClickListener(null);
        this.descView = null;
        this.addView.setOnClickListener(null);
        this.addView = null;
        this.refundPriceView.setOnClickListener(null);
        this.refundPriceView = null;
        this.phoneView.setOnClickListener(null);
        this.phoneView = null;
        this.refundMoreView.setOnClickListener(null);
        this.refundMoreView = null;
        this.submitRefundView.setOnClickListener(null);
        this.submitRefundView = null;
        this.receiverStateView.setOnClickListener(null);
        this.receiverStateView = null;
    }
}
