/*
 * Binds RightChooseActivity's views from a root view and wires two refund-option layouts to the
 * activity's onViewClicked. The constructor looks up each id in source and stores the view on the
 * target. It also keeps the two clickable views so unbind can detach their listeners. unbind can
 * run once: it clears the target's seven view fields and both listeners, and a second call throws
 * IllegalStateException.
 */
package com.galtetra.mallcontroller.right;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class RightChooseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so a null value marks the bindings as already
     * cleared.
     */
    private RightChooseActivity target;

    private View viewNotOnlyRefund;
    private View viewOnlyRefund;

    public RightChooseActivity_ViewBinding(final RightChooseActivity target, View source) {
        this.target = target;

        View view;
        View view2;
        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // has another type, so the layout must keep these ids and types.
        target.itemGrid = Utils.findRequiredViewAsType(source, R.id.item_grid, "field 'itemGrid'", ImageView.class);
        target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tvSkuName'", TextView.class);
        target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_only_refund, "field 'rlOnlyRefund' and method 'onViewClicked'");
        target.rlOnlyRefund = (RelativeLayout) Utils.castView(view, R.id.rl_only_refund, "field 'rlOnlyRefund'", RelativeLayout.class);
        viewOnlyRefund = view;
        // Butter Knife's debouncing listener ignores further clicks until a posted reset has run
        // on the main thread. Both layouts share onViewClicked, so the passed view p0 is the only
        // thing that tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.rl_not_only_refund, "field 'rlNotOnlyRefund' and method 'onViewClicked'");
        target.rlNotOnlyRefund = (RelativeLayout) Utils.castView(view2, R.id.rl_not_only_refund, "field 'rlNotOnlyRefund'", RelativeLayout.class);
        viewNotOnlyRefund = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RightChooseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later unbind call is rejected by the check above.
        this.target = null;
        
        target.itemGrid = null;
        target.tvSkuName = null;
        target.tvSku = null;
        target.tvCount = null;
        target.rlOnlyRefund = null;
        target.rlNotOnlyRefund = null;
        target.llSku = null;
        
        // Removing the listeners drops the anonymous listeners, which hold a reference to the
        // activity.
        this.viewOnlyRefund.setOnClickListener((View.OnClickListener)null);
        this.viewOnlyRefund = null;
        this.viewNotOnlyRefund.setOnClickListener((View.OnClickListener)null);
        this.viewNotOnlyRefund = null;
    }
}
