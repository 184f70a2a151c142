/*
 * Base binding for a product card: it holds public final references to the card's image, layouts,
 * text views and two TextDrawable views, plus the product entity being shown. A concrete subclass
 * finds the views in the inflated hierarchy, passes them to the constructor in declared order, and
 * implements setGood to store the entity and refresh the views.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.entity.GoodEntity;

public abstract class AbstractGoodCardBinding extends ViewDataBinding {

    /**
     * Product currently bound, written by the subclass's setGood and read when bindings execute;
     * it may be null.
     */
    protected GoodEntity mGood;
    public final com.galtetra.daddylabbaselibrary.view.RoundedImageView image;
    public final android.widget.FrameLayout inuseLayout;
    public final ImageView cartIcon;
    public final android.widget.LinearLayout stockLayout;
    public final android.widget.LinearLayout discountLayout;
    public final android.widget.LinearLayout tagLayout;
    public final TextView nameText;
    public final TextView tvOne;
    public final TextView discountText;
    public final TextView stockText;
    public final TextView linePriceText;
    public final com.wanglu.photoviewerlibrary.TextDrawable priceDrawable;
    public final com.wanglu.photoviewerlibrary.TextDrawable selectorDrawable;

    /**
     * Parameter order must match the subclass's slot casts; swapping two TextView arguments would
     * still compile but bind the wrong views.
     */
    protected AbstractGoodCardBinding(Object bindingComponent, View root, int localFieldCount
        , com.galtetra.daddylabbaselibrary.view.RoundedImageView image
        , android.widget.FrameLayout inuseLayout
        , ImageView cartIcon
        , android.widget.LinearLayout stockLayout
        , android.widget.LinearLayout discountLayout
        , android.widget.LinearLayout tagLayout
        , TextView nameText
        , TextView tvOne
        , TextView discountText
        , TextView stockText
        , TextView linePriceText
        , com.wanglu.photoviewerlibrary.TextDrawable priceDrawable
        , com.wanglu.photoviewerlibrary.TextDrawable selectorDrawable
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.inuseLayout = inuseLayout;
        this.cartIcon = cartIcon;
        this.stockLayout = stockLayout;
        this.discountLayout = discountLayout;
        this.tagLayout = tagLayout;
        this.nameText = nameText;
        this.tvOne = tvOne;
        this.discountText = discountText;
        this.stockText = stockText;
        this.linePriceText = linePriceText;
        this.priceDrawable = priceDrawable;
        this.selectorDrawable = selectorDrawable;
    }

    /**
     * GoodCardBinding's version stores the entity in mGood, raises a dirty bit and schedules a
     * rebind, so views change on the next bind pass rather than at once.
     */
    public abstract void setGood(GoodEntity good);
}
