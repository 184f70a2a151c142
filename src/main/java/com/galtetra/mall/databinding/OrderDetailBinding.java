/*
 * Abstract holder for thirty-five view references and two bindable values, an OrderDetailEntity2
 * and a ViewClickListener. The constructor copies each view into a final field. The two abstract
 * setters leave storing and applying the values to a concrete subclass, and the protected fields
 * mOrder and mHandler are where that subclass can keep them.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.mall.entity.OrderDetailEntity2;
import com.galtetra.mall.view.RatingBarOrder;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class OrderDetailBinding extends ViewDataBinding {
    public final ImageView ivAvatar;
    public final LinearLayout llLeft;
    public final LinearLayout llRight;

    /**
     * Every view field is final, so the reference set at construction cannot be replaced later.
     */
    public final RatingBarOrder ratingBar;
    public final TextView tvName;
    public final TextDrawable drawableLabel;
    public final TextView tvPrice;
    public final RecyclerView rvImages;
    public final RecyclerView rvSpecs;
    public final RelativeLayout rlHeader;
    public final RelativeLayout rlFooter;
    public final RelativeLayout rlAction;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvStatus;
    public final TextView tvDate;
    public final TextView tvCount;
    public final TextDrawable drawableBadge;
    public final TextView tvAmount;
    public final TextView tvDiscount;
    public final TextView tvTime;
    public final TextView tvNote;
    public final TextDrawable drawableIcon;
    public final TextDrawable drawableTag;
    public final TextView tvOrderNo;
    public final TextView tvShop;
    public final TextView tvAddress;
    public final TextDrawable drawableStar;
    public final TextDrawable drawableCheck;
    public final TextView tvReason;
    public final TextDrawable drawableWarn;
    public final TextDrawable drawableInfo;
    public final TextView tvPhone;
    public final TextView tvEmail;
    public final TextView tvRemark;

    /**
     * Starts null, and nothing in this class assigns it, so any read before a subclass stores a
     * value sees null.
     */
    protected OrderDetailEntity2 mOrder;
    protected ViewClickListener mHandler;

    /**
     * Parameters follow the field declaration order one for one. Many neighbours share a type
     * (TextView, TextDrawable, RecyclerView, RelativeLayout), so two swapped arguments still
     * compile and bind the wrong views. A subclass must keep the order exactly.
     */
    protected OrderDetailBinding(Object _bindingComponent, View root, int _localFieldCount,
                                 ImageView ivAvatar, LinearLayout llLeft,
                                 LinearLayout llRight, RatingBarOrder ratingBar,
                                 TextView tvName, TextDrawable drawableLabel, TextView tvPrice,
                                 RecyclerView rvImages, RecyclerView rvSpecs, RelativeLayout rlHeader,
                                 RelativeLayout rlFooter, RelativeLayout rlAction, TextView tvTitle,
                                 TextView tvSubtitle, TextView tvStatus, TextView tvDate, TextView tvCount,
                                 TextDrawable drawableBadge, TextView tvAmount, TextView tvDiscount,
                                 TextView tvTime, TextView tvNote,
                                 TextDrawable drawableIcon, TextDrawable drawableTag,TextView tvOrderNo,
                                 TextView tvShop,TextView tvAddress,TextDrawable drawableStar,
                                 TextDrawable drawableCheck,TextView tvReason,TextDrawable drawableWarn,
                                 TextDrawable drawableInfo,TextView tvPhone,TextView tvEmail,TextView tvRemark) {
        // _localFieldCount is the number of observable fields the base binding tracks for change
        // callbacks.
        super(_bindingComponent, root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.ratingBar = ratingBar;
        this.tvName = tvName;
        this.drawableLabel = drawableLabel;
        this.tvPrice = tvPrice;
        this.rvImages = rvImages;
        this.rvSpecs = rvSpecs;
        this.rlHeader = rlHeader;
        this.rlFooter = rlFooter;
        this.rlAction = rlAction;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvStatus = tvStatus;
        this.tvDate = tvDate;
        this.tvCount = tvCount;
        this.drawableBadge = drawableBadge;
        this.tvAmount = tvAmount;
        this.tvDiscount = tvDiscount;
        this.tvTime = tvTime;
        this.tvNote = tvNote;
        this.drawableIcon = drawableIcon;
        this.drawableTag = drawableTag;
        this.tvOrderNo = tvOrderNo;
        this.tvShop = tvShop;
        this.tvAddress = tvAddress;
        this.drawableStar = drawableStar;
        this.drawableCheck = drawableCheck;
        this.tvReason = tvReason;
        this.drawableWarn = drawableWarn;
        this.drawableInfo = drawableInfo;
        this.tvPhone = tvPhone;
        this.tvEmail = tvEmail;
        this.tvRemark = tvRemark;
    }

    /**
     * Declared here so callers holding this abstract type can pass the order without knowing the
     * concrete binding.
     */
    public abstract void setOrderData(OrderDetailEntity2 order);

    /**
     * Gives callers the same access for the click handler through the abstract type.
     */
    public abstract void setHandler(ViewClickListener handler);

}
