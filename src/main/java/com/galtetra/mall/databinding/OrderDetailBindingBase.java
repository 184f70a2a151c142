/*
 * Declares the order detail binding's eight public view fields and the mEntity slot, which
 * receives a ViewClickListener through setEntity. A subclass constructor hands in the views once.
 * In OrderDetailBindingBaseImpl, a click on tdYuan is forwarded to mEntity.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;

public abstract class OrderDetailBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * May be null or replaced at any time; OrderDetailBindingBaseImpl reads it only when a click
     * arrives, so a click with no entity set does nothing.
     */
    protected ViewClickListener mEntity;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llMoney;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout  llDetail;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvReceiver;
    @androidx.annotation.NonNull
    public final com.wanglu.photoviewerlibrary.TextDrawable tdCouponMoney;
    @androidx.annotation.NonNull
    public final com.wanglu.photoviewerlibrary.TextDrawable tdYuan;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvContent;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTime;
    @androidx.annotation.NonNull
    public final com.wanglu.photoviewerlibrary.TextDrawable tdMoney;
    /**
     * Each view must be passed in exactly this parameter order; swapping two parameters of the
     * same type would still compile but bind the wrong views to the fields.
     */
    protected OrderDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llMoney
        , android.widget.LinearLayout llDetail
        , android.widget.TextView tvReceiver
        , com.wanglu.photoviewerlibrary.TextDrawable tdCouponMoney
        , com.wanglu.photoviewerlibrary.TextDrawable tdYuan
        , android.widget.TextView tvContent
        , android.widget.TextView tvTime
        , com.wanglu.photoviewerlibrary.TextDrawable tdMoney
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMoney = llMoney;
        this.llDetail = llDetail;
        this.tvReceiver = tvReceiver;
        this.tdCouponMoney = tdCouponMoney;
        this.tdYuan = tdYuan;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tdMoney = tdMoney;
    }
    /**
     * OrderDetailBindingBaseImpl stores the listener and marks flag 0x1, and also accepts it
     * through setVariable with BR.entity.
     */
    public abstract void setEntity(@androidx.annotation.Nullable ViewClickListener Entity);
}
