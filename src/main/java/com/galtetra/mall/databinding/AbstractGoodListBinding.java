/*
 * Base binding for a product list row: it exposes public final references to the image container,
 * image, layouts, text views and price TextDrawable, plus the product being shown. A concrete
 * subclass locates the views, passes them to the constructor in declared order, and implements
 * setGood to store the product and later push its values into the views.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.entity.GoodEntity;

public abstract class AbstractGoodListBinding extends ViewDataBinding {

    /**
     * Product currently bound, set through setGood and read during a bind pass; a null value is
     * allowed.
     */
    protected GoodEntity mGood;
    public final android.widget.FrameLayout imageContainer;
    public final com.galtetra.daddylabbaselibrary.view.RoundedImageView image;
    public final android.widget.FrameLayout inuseLayout;
    public final ImageView cartIcon;
    public final android.widget.LinearLayout stockLayout;
    public final android.widget.LinearLayout discountLayout;
    public final android.widget.LinearLayout tagLayout;
    public final TextView nameText;
    public final TextView tvOne;
    public final TextView stockText;
    public final TextView descText;
    public final TextView linePriceText;
    public final com.wanglu.photoviewerlibrary.TextDrawable priceDrawable;

    /**
     * Argument order must match the subclass's casts of binding slots; several parameters share a
     * type, so a misordered call compiles but wires the wrong view.
     */
    protected AbstractGoodListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout imageContainer
        , com.galtetra.daddylabbaselibrary.view.RoundedImageView image
        , android.widget.FrameLayout inuseLayout
        , ImageView cartIcon
        , android.widget.LinearLayout stockLayout
        , android.widget.LinearLayout discountLayout
        , android.widget.LinearLayout tagLayout
        , TextView nameText
        , TextView tvOne
        , TextView stockText
        , TextView descText
        , TextView linePriceText
        , com.wanglu.photoviewerlibrary.TextDrawable priceDrawable
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageContainer = imageContainer;
        this.image = image;
        this.inuseLayout = inuseLayout;
        this.cartIcon = cartIcon;
        this.stockLayout = stockLayout;
        this.discountLayout = discountLayout;
        this.tagLayout = tagLayout;
        this.nameText = nameText;
        this.tvOne = tvOne;
        this.stockText = stockText;
        this.descText = descText;
        this.linePriceText = linePriceText;
        this.priceDrawable = priceDrawable;
    }

    /**
     * GoodListBinding's version stores the entity, marks it dirty and requests a rebind instead of
     * updating views directly.
     */
    public abstract void setGood(GoodEntity good);
}
