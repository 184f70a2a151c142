/*
 * Wires eight views of RightWriteFragment to its onViewClick, each through a debouncing listener,
 * and undoes that wiring in unbind. The constructor looks up each id in source, keeps the view in
 * a field and attaches a listener that forwards the clicked view, so onViewClick must tell the
 * views apart by id. No target fields are assigned, so unbind only detaches and forgets the eight
 * views, in binding order. It can run once, and a second call throws IllegalStateException.
 */
package com.galtetra.mallcontroller.right;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class RightWriteFragment_ViewBinding implements Unbinder {
    /**
     * Held only as the already-cleared marker for unbind; it is non-null between construction and
     * unbind.
     */
    private RightWriteFragment target;

    private View viewDesced;
    private View viewAdd;
    private View viewSubmitRefund;
    private View viewRefundMore;
    private View viewPhone;
    private View viewRefundPrice;
    private View viewReceiverState;
    private View viewRefundReason;

    public RightWriteFragment_ViewBinding(final RightWriteFragment target, View source) {
        this.target = target;

        View view;
        View view2;
        View view3;
        View view4;
        View view5;
        View view6;
        View view7;
        View view8;
        // A missing id fails here with a message naming onViewClick, so all eight ids must exist
        // in the fragment's layout.
        view = Utils.findRequiredView(source, R.id.tv_refund_reason, "method 'onViewClick'");
        viewRefundReason = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.btn_desced, "method 'onViewClick'");
        viewDesced = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClick'");
        viewAdd = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The edit fields get click listeners too, so taps on the price, phone and extra-text
        // fields also reach onViewClick.
        view4 = Utils.findRequiredView(source, R.id.edt_refund_price, "method 'onViewClick'");
        viewRefundPrice = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view5 = Utils.findRequiredView(source, R.id.edt_phone, "method 'onViewClick'");
        viewPhone = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view6 = Utils.findRequiredView(source, R.id.edt_refund_more, "method 'onViewClick'");
        viewRefundMore = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view7 = Utils.findRequiredView(source, R.id.tv_submit_refund, "method 'onViewClick'");
        viewSubmitRefund = view7;
        // Debouncing drops a second click that comes before the first one has been handled, so a
        // quick double tap on submit reaches onViewClick once.
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Bound last, so it is also released last in unbind.
        view8 = Utils.findRequiredView(source, R.id.tv_receiver_state, "method 'onViewClick'");
        viewReceiverState = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first; any later call is then rejected by the check above.
        target = null;
        
        // Each removal drops the anonymous listener, and with it that listener's reference to the
        // fragment, before the field is set to null.
        this.viewRefundReason.setOnClickListener((View.OnClickListener)null);
        this.viewRefundReason = null;
        this.viewDesced.setOnClickListener((View.OnClickListener)null);
        this.viewDesced = null;
        this.viewAdd.setOnClickListener((View.OnClickListener)null);
        this.viewAdd = null;
        this.viewRefundPrice.setOnClickListener((View.OnClickListener)null);
        this.viewRefundPrice = null;
        this.viewPhone.setOnClickListener((View.OnClickListener)null);
        this.viewPhone = null;
        this.viewRefundMore.setOnClickListener((View.OnClickListener)null);
        this.viewRefundMore = null;
        this.viewSubmitRefund.setOnClickListener((View.OnClickListener)null);
        this.viewSubmitRefund = null;
        this.viewReceiverState.setOnClickListener((View.OnClickListener)null);
        this.viewReceiverState = null;
    }
}
