/*
 * Declares the address row binding's five public view fields and the mAddress slot that subclasses
 * fill through setAddress. The views are handed in once by the subclass constructor and never
 * reassigned.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import com.galtetra.daddylabbaselibrary.entity.AddressEntity;

public abstract class AddressItemBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * Written by setAddress and read during the binding pass; null is allowed and leaves every
     * address text null.
     */
    protected AddressEntity mAddress;
    @androidx.annotation.NonNull
    public final com.galtetra.daddylabbaselibrary.view.BigAreaImageView ivAvatar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvDetail;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTip;
    @androidx.annotation.NonNull
    public final com.wanglu.photoviewerlibrary.TextDrawable tdReceiver;
    @androidx.annotation.NonNull
    public final com.wanglu.photoviewerlibrary.TextDrawable tdPhone;
    /**
     * The five views must arrive in this parameter order; AddressItemBinding passes slots 5, 4, 3,
     * 1 and 2.
     */
    protected AddressItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.galtetra.daddylabbaselibrary.view.BigAreaImageView ivAvatar
        , android.widget.TextView tvDetail
        , android.widget.TextView tvTip
        , com.wanglu.photoviewerlibrary.TextDrawable tdReceiver
        , com.wanglu.photoviewerlibrary.TextDrawable tdPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvDetail = tvDetail;
        this.tvTip = tvTip;
        this.tdReceiver = tdReceiver;
        this.tdPhone = tdPhone;
    }
    /**
     * AddressItemBinding's implementation stores the entity and schedules a rebind instead of
     * writing views directly.
     */
    public abstract void setAddress(@androidx.annotation.Nullable AddressEntity Address);
}
