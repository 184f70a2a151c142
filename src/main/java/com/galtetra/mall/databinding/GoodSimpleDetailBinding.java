/*
 * Binds a simpler product entry from a GoodEntity and a click listener, with one click target. The
 * setters, or setVariable by BR id, store a value, OR a bit into mDirtyFlags (0x1 listener, 0x2
 * entity, 0x4 full invalidate) and request a rebind. executeBindings snapshots and clears the bits
 * under the lock. It then derives texts, title color and visibilities from the entity and writes
 * them when 0x2 or 0x4 is set. Clicks on the image badge go through one ClickListener to
 * onItemClick, which uses the current listener.
 */
package com.galtetra.mall.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.view.RoundedImageView;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.aspect.click.ClickListener;
import com.galtetra.mall.entity.GoodEntity;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class GoodSimpleDetailBinding extends GoodSimpleBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    static {
        // Slots 10 to 13 are found by view id and slots 0 to 9 are tagged views; the constructor's
        // casts depend on these numbers.
        sViewsWithIds.put(R.id.image_inuse_fl, 10);
        sViewsWithIds.put(R.id.tv_desc, 11);
        sViewsWithIds.put(R.id.ll_tag, 12);
        sViewsWithIds.put(R.id.tv_1, 13);
    }

    public GoodSimpleDetailBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 14 slots cover indexes 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private GoodSimpleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tagLayout is slot 2 and buttonLayout is slot 12 (ll_tag); descText is tv_1 and priceText
        // is tv_desc, so field names do not follow the ids.
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (FrameLayout) bindings[10]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextDrawable) bindings[7]
                , (TextDrawable) bindings[4]
        );
        // Clears the tags on slots 0 to 9, which mapBindings used to locate these views.
        this.goodImage.setTag(null);
        this.imageBadge.setTag(null);
        this.priceLayout.setTag(null);
        this.tagLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.stockText.setTag(null);
        this.originPriceText.setTag(null);
        this.saleLabel.setTag(null);
        this.originLabel.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // The click listener exists before this call, so the first pass, which sees bit 0x4,
        // attaches it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x6 recompute mask and also triggers attaching the click
            // listener; assignment is enough because everything is redone.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((ViewClickListener) variable);
        } else if (BR.goodEntity == variableId) {
            setGoodEntity((GoodEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ViewClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // 0x1 is outside the 0x6 mask, so a listener change alone rebinds no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setGoodEntity(@Nullable GoodEntity goodEntity) {
        this.goodEntity = goodEntity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goodEntity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together under the lock keeps any bit set by a concurrent
            // setter for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener listener = this.listener;
        GoodEntity goodEntity = this.goodEntity;
        java.lang.Integer goodEntityStock = null;
        // Nonzero on an entity change (0x2) or a full invalidate (0x4); a listener-only change
        // skips all entity work.
        long entityDirty = dirtyFlags & 0x6L;
        boolean underlinedPriceEmpty;
        boolean shoppingCartEnable;
        int originLabelVisibility;
        int stockTextVisibility;
        int titleTextColor;
        int tagLayoutVisibility;
        int priceLayoutVisibility;
        java.lang.String goodEntityDescb;
        java.lang.CharSequence originPriceTextText;
        java.lang.String sellingPriceText;
        java.lang.String goodEntityImage;
        java.lang.String goodEntityName;

        if (entityDirty != 0) {
            java.lang.String goodEntityUnderlinedPrice;
            java.lang.Boolean goodEntityShoppingCartEnable;
            java.lang.String goodEntitySellingPrice;
            if (goodEntity != null) {
                goodEntityStock = goodEntity.getStock();
                goodEntityDescb = goodEntity.getDescb();
                goodEntityUnderlinedPrice = goodEntity.getUnderlined_price();
                goodEntitySellingPrice = goodEntity.getSelling_price();
                goodEntityShoppingCartEnable = goodEntity.getShopping_cart_enable();
                goodEntityImage = goodEntity.getImage();
                goodEntityName = goodEntity.getName();
            } else {
                goodEntityDescb = null;
                goodEntityUnderlinedPrice = null;
                goodEntitySellingPrice = null;
                goodEntityShoppingCartEnable = null;
                goodEntityImage = null;
                goodEntityName = null;
            }
            // A null stock unboxes to 0 and therefore counts as sold out.
            int stock = ViewDataBinding.safeUnbox(goodEntityStock);
            boolean descbEmpty = TextUtils.isEmpty(goodEntityDescb);
            underlinedPriceEmpty = TextUtils.isEmpty(goodEntityUnderlinedPrice);
            java.lang.String underlinedPriceText = "\u00a5" + goodEntityUnderlinedPrice;
            sellingPriceText = "\u00a5" + goodEntitySellingPrice;
            shoppingCartEnable = ViewDataBinding.safeUnbox(goodEntityShoppingCartEnable);
            if (entityDirty != 0) {
                // Branch bits live only in the local copy; they gate which entity getters are read
                // later in this pass.
                dirtyFlags |= descbEmpty ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (underlinedPriceEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    // 0x2000 (non-empty underlined price) is the gate that allows getShowOrigin to
                    // be read below.
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // 0x10000 (cart enabled) is the gate for reading getShowSaleBtn below.
                dirtyFlags |= shoppingCartEnable ? 0x10000L : 0x8000L;
            }
            // Stock 3 hides stockText and tagLayout and shows priceLayout. Stock 0 shows stockText
            // and tagLayout, hides priceLayout and uses R.color.color_969799. A negative stock is
            // neither, so stockText and priceLayout are both shown.
            boolean inStock = stock > 0;
            boolean soldOut = stock == 0;
            originLabelVisibility = descbEmpty ? View.GONE : View.VISIBLE;
            originPriceTextText = TextFormatUtils.strikeThrough(underlinedPriceText);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= inStock ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (soldOut) {
                    dirtyFlags |= 0x10L | 0x400L | 0x1000L;
                } else {
                    dirtyFlags |= 0x8L | 0x200L | 0x800L;
                }
            }
            stockTextVisibility = inStock ? View.GONE : View.VISIBLE;
            titleTextColor = getColorFromResource(this.titleText, soldOut ? R.color.color_969799 : R.color.color_313233);
            tagLayoutVisibility = soldOut ? View.VISIBLE : View.GONE;
            priceLayoutVisibility = soldOut ? View.GONE : View.VISIBLE;
        } else {
            // Placeholders only; the write block below uses the same 0x6 mask, so these never
            // reach a view.
            originPriceTextText = null;
            goodEntityName = null;
            goodEntityImage = null;
            goodEntityDescb = null;
            sellingPriceText = null;
            titleTextColor = 0;
            tagLayoutVisibility = 0;
            shoppingCartEnable = false;
            stockTextVisibility = 0;
            priceLayoutVisibility = 0;
            originLabelVisibility = 0;
            underlinedPriceEmpty = false;
        }
        boolean originPriceHidden;
        // With a null entity the origin counts as not shown, so the price is hidden.
        if ((dirtyFlags & 0x2000L) != 0) {
            originPriceHidden = !(goodEntity != null ? goodEntity.getShowOrigin() : false);
        } else {
            originPriceHidden = false;
        }
        boolean goodEntityShowSaleBtn;
        if ((dirtyFlags & 0x10000L) != 0 && goodEntity != null) {
            goodEntityShowSaleBtn = goodEntity.getShowSaleBtn();
        } else {
            goodEntityShowSaleBtn = false;
        }
        long showDirty = dirtyFlags & 0x6L;
        int originPriceTextVisibility;
        int imageBadgeVisibility;
        if (showDirty != 0) {
            // An empty underlined price hides the origin price regardless of getShowOrigin. Unlike
            // GoodItemDetailBinding, no numeric value check is made here, so "0" is shown when
            // getShowOrigin is true.
            if (underlinedPriceEmpty) {
                originPriceHidden = true;
            }
            // A false or null shopping_cart_enable keeps the badge hidden even if getShowSaleBtn
            // is true.
            if (!shoppingCartEnable) {
                goodEntityShowSaleBtn = false;
            }
            if (showDirty != 0) {
                dirtyFlags |= originPriceHidden ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= goodEntityShowSaleBtn ? 0x100000L : 0x80000L;
            }
            originPriceTextVisibility = originPriceHidden ? View.GONE : View.VISIBLE;
            // The badge is visible only when the cart is enabled and getShowSaleBtn is true.
            imageBadgeVisibility = !goodEntityShowSaleBtn ? View.GONE : View.VISIBLE;
        } else {
            imageBadgeVisibility = 0;
            originPriceTextVisibility = 0;
        }
        // Every entity-derived value is written together under one mask, keeping the views
        // consistent within a pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.goodImage.setUrl(goodEntityImage);
            this.imageBadge.setVisibility(imageBadgeVisibility);
            this.priceLayout.setVisibility(priceLayoutVisibility);
            this.tagLayout.setVisibility(tagLayoutVisibility);
            TextViewBindingAdapter.setText(this.titleText, goodEntityName);
            this.titleText.setTextColor(titleTextColor);
            this.stockText.setVisibility(stockTextVisibility);
            TextViewBindingAdapter.setText(this.originPriceText, originPriceTextText);
            this.originPriceText.setVisibility(originPriceTextVisibility);
            TextViewBindingAdapter.setText(this.saleLabel, sellingPriceText);
            TextViewBindingAdapter.setText(this.originLabel, goodEntityDescb);
            this.originLabel.setVisibility(originLabelVisibility);
        }
        // Set on a full invalidate; the same final listener object is reused afterwards.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageBadge.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_1) {
        ViewClickListener listener = this.listener;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener != null);
        if (listenerJavaLangObjectNull) {
            listener.onClick(callbackArg_1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change triggers a
        // rebind.
        return false;
    }

}
