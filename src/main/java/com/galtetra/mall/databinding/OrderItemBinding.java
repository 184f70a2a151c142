/*
 * Abstract base for an order line item's binding. It exposes the image, container, title, tag
 * drawable, subtitle and price views and holds the promo item being shown. A subclass implements
 * setData to store the item and trigger a rebind.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.entity.ProductDetailEntity2;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class OrderItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextDrawable tagDrawable;
    public final TextView subtitleText;
    public final TextView priceText;
    /**
     * Set only through the subclass's setData and read during its binding pass.
     */
    protected ProductDetailEntity2.ProductPromoItem data;

    protected OrderItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, LinearLayout container, TextView titleText, TextDrawable tagDrawable, TextView subtitleText, TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.tagDrawable = tagDrawable;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    /**
     * Implementations store the item, mark it dirty and request a rebind.
     */
    public abstract void setData(ProductDetailEntity2.ProductPromoItem data);
}
