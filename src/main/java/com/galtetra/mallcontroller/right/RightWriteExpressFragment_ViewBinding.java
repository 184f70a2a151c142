/*
 * Attaches click handling for RightWriteExpressFragment: the carrier selector, the tracking number
 * field and the submit view each forward to onViewClick through a debouncing listener. The
 * constructor keeps each view so unbind can remove its listener. unbind can run once, and a second
 * call throws IllegalStateException.
 */
package com.galtetra.mallcontroller.right;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class RightWriteExpressFragment_ViewBinding implements Unbinder {
    private RightWriteExpressFragment target;

    private View viewExpressSelector;
    private View viewExpressNum;
    private View viewSubmitExpress;

    public RightWriteExpressFragment_ViewBinding(final RightWriteExpressFragment target, View source) {
        this.target = target;

        View view;
        View view2;
        View view3;
        // Fails at binding time with a message naming onViewClick if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.tv_express_selector, "method 'onViewClick'");
        viewExpressSelector = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.edt_express_num, "method 'onViewClick'");
        viewExpressNum = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.tv_submit_express, "method 'onViewClick'");
        viewSubmitExpress = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target serves only as the already-cleared marker; no fragment fields are assigned here,
        // so none are reset.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        
        // Removing the listeners drops the fragment references held by the anonymous classes.
        this.viewExpressSelector.setOnClickListener((View.OnClickListener)null);
        this.viewExpressSelector = null;
        this.viewExpressNum.setOnClickListener((View.OnClickListener)null);
        this.viewExpressNum = null;
        this.viewSubmitExpress.setOnClickListener((View.OnClickListener)null);
        this.viewSubmitExpress = null;
    }
}
