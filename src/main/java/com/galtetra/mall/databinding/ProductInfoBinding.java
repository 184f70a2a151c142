/*
 * Abstract base for a product spec row's binding. It exposes the tag container, icon, info
 * container, price, badge drawable, title and brand views, and holds the spec node being
 * displayed. A subclass's setData stores the node and schedules a rebind that copies its fields
 * into these views.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.galtetra.mall.entity.ProductDetailEntity2;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class ProductInfoBinding extends ViewDataBinding {
    public final TagContainerLayout tagLayout;
    public final ImageView iconImage;
    public final LinearLayout infoContainer;
    public final TextView priceText;
    public final TextDrawable badge;
    public final TextView titleText;
    public final TextView brandText;
    /**
     * Assigned only in the subclass's setData and read in its binding pass.
     */
    protected ProductDetailEntity2.ProductSpecNode data;

    protected ProductInfoBinding(Object bindingComponent, View root, int localFieldCount, TagContainerLayout tagLayout, ImageView iconImage, LinearLayout infoContainer, TextView priceText, TextDrawable badge, TextView titleText, TextView brandText) {
        super(bindingComponent, root, localFieldCount);
        this.tagLayout = tagLayout;
        this.iconImage = iconImage;
        this.infoContainer = infoContainer;
        this.priceText = priceText;
        this.badge = badge;
        this.titleText = titleText;
        this.brandText = brandText;
    }

    /**
     * Implementations store the node, flag it dirty and request a rebind.
     */
    public abstract void setData(ProductDetailEntity2.ProductSpecNode data);
}
