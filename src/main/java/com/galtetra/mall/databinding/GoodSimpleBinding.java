/*
 * Abstract base for a simpler product item binding. It holds thirteen view references, with no
 * sale layout or discount label, plus a click listener and the GoodEntity being shown.
 * GoodSimpleDetailBinding chooses which mapped slot fills each field and implements both setters
 * to store the value and flag it dirty. It also reads the two variables back when binding views
 * and when a click arrives. Callers can set variables through the typed setters or through the
 * generic setVariable of the subclass.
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

public abstract class GoodSimpleBinding extends ViewDataBinding {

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
     * GoodSimpleDetailBinding reads this at click time in onItemClick. A change therefore takes
     * effect on the next click without rebinding views; null drops clicks.
     */
    protected ViewClickListener listener;
    /**
     * A null entity makes the subclass bind null texts and a stock of 0, which shows the item as
     * sold out.
     */
    protected GoodEntity goodEntity;

    /**
     * Only stores references. The subclass casts decide which view each field holds, so a name
     * need not match its layout id; priceText, for instance, comes from tv_desc.
     */
    protected GoodSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundedImageView goodImage
            , FrameLayout imageContainer
            , ImageView imageBadge
            , LinearLayout priceLayout
            , LinearLayout tagLayout
            , LinearLayout buttonLayout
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
        this.titleText = titleText;
        this.descText = descText;
        this.stockText = stockText;
        this.priceText = priceText;
        this.originPriceText = originPriceText;
        this.saleLabel = saleLabel;
        this.originLabel = originLabel;
    }

    public abstract void setListener(@Nullable ViewClickListener listener);

    /**
     * GoodSimpleDetailBinding stores the entity and sets dirty bit 0x2, which recomputes all
     * entity-derived view values on the next pass.
     */
    public abstract void setGoodEntity(@Nullable GoodEntity goodEntity);
}
