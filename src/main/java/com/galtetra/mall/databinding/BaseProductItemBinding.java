/*
 * Abstract base for a product line item binding: it keeps the image, detail row, price, tag and
 * name views as final fields and an OrderCouponNode as the bound item.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.entity.OrderDetailEntity2;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class BaseProductItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final LinearLayout layoutDetail;
    public final TextView tvPrice;
    public final TextDrawable tvTag;
    public final TextView tvLinePrice;
    public final TextView tvName;
    /**
     * Set through setItem. ProductItemBinding reads image, count, spec and name from this node on
     * each binding pass.
     */
    protected OrderDetailEntity2.OrderCouponNode mItem;

    protected BaseProductItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView image
            , LinearLayout layoutDetail
            , TextView tvPrice
            , TextDrawable tvTag
            , TextView tvLinePrice
            , TextView tvName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.layoutDetail = layoutDetail;
        this.tvPrice = tvPrice;
        this.tvTag = tvTag;
        this.tvLinePrice = tvLinePrice;
        this.tvName = tvName;
    }

    /**
     * ProductItemBinding's version sets dirty bit 0x1, notifies BR.item and schedules a rebind.
     */
    public abstract void setItem(OrderDetailEntity2.OrderCouponNode item);
}
