/*
 * Abstract base for a coupon section view's binding. It holds the activity, coupon and discount
 * row layouts and the header node being displayed, and leaves it to a subclass to store the node
 * and schedule a redraw in setData.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.entity.ProductHeaderSectionNode;

public abstract class CouponSectionBinding extends ViewDataBinding {
    public final RelativeLayout activityLayout;
    public final RelativeLayout couponLayout;
    public final RelativeLayout discountLayout;
    /**
     * Written only by a subclass's setData and read back when the subclass copies values into its
     * views.
     */
    protected ProductHeaderSectionNode data;

    protected CouponSectionBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout activityLayout, RelativeLayout couponLayout, RelativeLayout discountLayout) {
        super(bindingComponent, root, localFieldCount);
        this.activityLayout = activityLayout;
        this.couponLayout = couponLayout;
        this.discountLayout = discountLayout;
    }

    /**
     * Implementations are expected to store the node, mark it dirty and request a rebind so the
     * views are refreshed on the next binding pass.
     */
    public abstract void setData(ProductHeaderSectionNode data);
}
