/*
 * Declares the receiver row's five public view fields and the mItem node set through setItem.
 * OrderReceiverBinding passes the views in once and reads mItem during its binding pass.
 */
package com.galtetra.mall.databinding;

import android.view.View;

public abstract class OrderReceiverBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * Null is allowed; with a null node, OrderReceiverBinding sets all three texts to null.
     */
    protected com.galtetra.mall.entity.ProductDetailEntity2.ProductServiceNode mItem;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout  llContainer;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout  rlName;
    @androidx.annotation.NonNull
    public final com.wanglu.photoviewerlibrary.TextDrawable tdPhone;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvName;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvPhone;
    /**
     * rlName is the layout root in OrderReceiverBinding, passed in as slot 0 rather than kept in a
     * separate field.
     */
    protected OrderReceiverBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llContainer
        , android.widget.RelativeLayout rlName
        , com.wanglu.photoviewerlibrary.TextDrawable tdPhone
        , android.widget.TextView tvName
        , android.widget.TextView tvPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.rlName = rlName;
        this.tdPhone = tdPhone;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }
    /**
     * The implementation only stores the node and schedules a rebind; the texts change in the next
     * executeBindings.
     */
    public abstract void setItem(@androidx.annotation.Nullable com.galtetra.mall.entity.ProductDetailEntity2.ProductServiceNode Item);
}
