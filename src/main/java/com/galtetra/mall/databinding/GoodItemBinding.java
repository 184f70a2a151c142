/*
 * Abstract base for a product item binding. It holds fifteen view references handed up by the
 * concrete subclass and two bound variables: a click listener and the GoodEntity being shown. A
 * concrete class such as GoodItemDetailBinding decides which mapped slot fills each view field. It
 * implements both setters to store the value and mark it dirty. It then reads the two variables
 * back when it binds the views and when a click arrives.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.RoundedImageView;
import com.galtetra.mall.entity.GoodEntity;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class GoodItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView goodImage;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final LinearLayout saleLayout;
    @NonNull
    public final TextDrawable discountLabel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView originPriceText;
    @NonNull
    public final TextDrawable saleLabel;
    @NonNull
    public final TextDrawable originLabel;
    /**
     * GoodItemDetailBinding reads this at click time in onItemClick. A new listener therefore
     * takes effect on the next click without any view being rebound; if it is null, clicks are
     * dropped.
     */
    protected ViewClickListener listener;
    /**
     * May be null, in which case GoodItemDetailBinding binds placeholder values: null texts and a
     * stock of 0, which counts as sold out.
     */
    protected GoodEntity goodEntity;

    /**
     * Only stores the references. Which view each field points to depends on the casts in the
     * subclass constructor, so a field's name need not match the layout id its view came from.
     */
    protected GoodItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundedImageView goodImage
            , FrameLayout imageContainer
            , ImageView imageBadge
            , LinearLayout priceLayout
            , LinearLayout tagLayout
            , LinearLayout buttonLayout
            , LinearLayout saleLayout
            , TextDrawable discountLabel
            , TextView titleText
            , TextView descText
            , TextView stockText
            , TextView priceText
            , TextView originPriceText
            , TextDrawable saleLabel
            , TextDrawable originLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodImage = goodImage;
        this.imageContainer = imageContainer;
        this.imageBadge = imageBadge;
        this.priceLayout = priceLayout;
        this.tagLayout = tagLayout;
        this.buttonLayout = buttonLayout;
        this.saleLayout = saleLayout;
        this.discountLabel = discountLabel;
        this.titleText = titleText;
        this.descText = descText;
        this.stockText = stockText;
        this.priceText = priceText;
        this.originPriceText = originPriceText;
        this.saleLabel = saleLabel;
        this.originLabel = originLabel;
    }

    /**
     * GoodItemDetailBinding stores the value, sets dirty bit 0x1 and requests a rebind; null is
     * accepted.
     */
    public abstract void setListener(@Nullable ViewClickListener listener);

    /**
     * GoodItemDetailBinding stores the entity and sets dirty bit 0x2, which makes the next pass
     * recompute every entity-derived view value.
     */
    public abstract void setGoodEntity(@Nullable GoodEntity goodEntity);
}
