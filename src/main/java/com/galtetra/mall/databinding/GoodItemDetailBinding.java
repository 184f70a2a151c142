/*
 * Binds one product entry from a GoodEntity and a click listener. The setters store a value, OR a
 * bit into mDirtyFlags (0x1 listener, 0x2 entity, 0x4 full invalidate) and request a rebind.
 * executeBindings takes and clears those bits under the lock, then derives texts, a title color
 * and visibilities from the entity. It writes them when bit 0x2 or 0x4 is set. Two ClickListener
 * objects are attached on a full invalidate and route back into onItemClick, which looks up the
 * current listener at click time.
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

public class GoodItemDetailBinding extends GoodItemBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener imageClickListener;
    @Nullable
    private final android.view.View.OnClickListener buyClickListener;
    private long mDirtyFlags = -1L;

    static {
        // Slots 11 to 15 are found by view id; slots 0 to 10 are the tagged views. The casts in
        // the private constructor depend on both sets of numbers.
        sViewsWithIds.put(R.id.image_inuse_fl, 11);
        sViewsWithIds.put(R.id.tv_desc, 12);
        sViewsWithIds.put(R.id.ll_content, 13);
        sViewsWithIds.put(R.id.ll_tag, 14);
        sViewsWithIds.put(R.id.tv_1, 15);
    }

    public GoodItemDetailBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 16 slots cover indexes 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private GoodItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names and source ids do not line up. descText is slot 15 (tv_1), priceText is slot
        // 12 (tv_desc), tagLayout is ll_content and saleLayout is ll_tag.
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (FrameLayout) bindings[11]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[14]
                , (TextDrawable) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[15]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextDrawable) bindings[6]
                , (TextDrawable) bindings[4]
        );
        // Clears the tags on slots 0 to 10, which mapBindings used to locate these views.
        this.goodImage.setTag(null);
        this.imageBadge.setTag(null);
        this.priceLayout.setTag(null);
        this.buttonLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.discountLabel.setTag(null);
        this.titleText.setTag(null);
        this.stockText.setTag(null);
        this.originPriceText.setTag(null);
        this.saleLabel.setTag(null);
        this.originLabel.setTag(null);

        setRootTag(root);
        // listeners
        imageClickListener = new ClickListener(this, 1);
        // Each wrapper takes this binding as its callback plus an id that onItemClick tests. They
        // are built before invalidateAll so that the first pass, which sees bit 0x4, can attach
        // them.
        buyClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 already lies inside the 0x6 mask that
            // recomputes every view value, and it also reattaches the click listeners.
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
    public void setListener(@Nullable ViewClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // 0x1 is outside the 0x6 mask that executeBindings checks, so a listener change by
            // itself rebinds no view.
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
            // Snapshot then clear, both under the lock. A setter that runs after the clear ORs its
            // bit into the emptied field and requests another pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener listener = this.listener;
        GoodEntity goodEntity = this.goodEntity;
        java.lang.Integer goodEntityStock = null;
        java.lang.String goodEntityUnderlinedPrice = null;
        // Nonzero when the entity changed (0x2) or on a full invalidate (0x4); a listener-only
        // change (0x1) skips all entity reads.
        long entityDirty = dirtyFlags & 0x6L;
        int discountLabelVisibility;
        boolean underlinedPriceEmpty;
        java.lang.String sellingPriceText;
        boolean shoppingCartEnable;
        java.lang.CharSequence originPriceTextText;
        int stockTextVisibility;
        int titleTextColor;
        int buttonLayoutVisibility;
        int priceLayoutVisibility;
        java.lang.String goodEntityDescb;
        int originLabelVisibility;
        java.lang.String goodEntityName;
        java.lang.String goodEntityImage;

        if (entityDirty != 0) {
            boolean goodEntityHasMore;
            java.lang.Boolean goodEntityShoppingCartEnable;
            java.lang.String goodEntitySellingPrice;
            if (goodEntity != null) {
                goodEntityHasMore = goodEntity.getHasMore();
                goodEntityStock = goodEntity.getStock();
                goodEntityDescb = goodEntity.getDescb();
                goodEntityUnderlinedPrice = goodEntity.getUnderlined_price();
                goodEntitySellingPrice = goodEntity.getSelling_price();
                goodEntityShoppingCartEnable = goodEntity.getShopping_cart_enable();
                goodEntityImage = goodEntity.getImage();
                goodEntityName = goodEntity.getName();
            } else {
                // With no entity, every string is null and hasMore is false. goodEntityStock stays
                // null and is unboxed to 0 below.
                goodEntityDescb = null;
                goodEntitySellingPrice = null;
                goodEntityUnderlinedPrice = null;
                goodEntityShoppingCartEnable = null;
                goodEntityImage = null;
                goodEntityName = null;
                goodEntityHasMore = false;
            }
            if (entityDirty != 0) {
                // The branch bits set here and below go into the local copy only. They steer which
                // later branches call further entity getters in this same pass and are never
                // stored back.
                dirtyFlags |= goodEntityHasMore ? 0x40L : 0x20L;
            }
            // The discount label is visible exactly when getHasMore is true.
            discountLabelVisibility = goodEntityHasMore ? View.VISIBLE : View.GONE;
            // safeUnbox maps a null stock to 0, so a missing entity or a missing stock is shown as
            // sold out.
            int stock = ViewDataBinding.safeUnbox(goodEntityStock);
            boolean descbEmpty = TextUtils.isEmpty(goodEntityDescb);
            underlinedPriceEmpty = TextUtils.isEmpty(goodEntityUnderlinedPrice);
            java.lang.String underlinedPriceText = "\u00a5" + goodEntityUnderlinedPrice;
            sellingPriceText = "\u00a5" + goodEntitySellingPrice;
            shoppingCartEnable = ViewDataBinding.safeUnbox(goodEntityShoppingCartEnable);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= descbEmpty ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (underlinedPriceEmpty) {
                    // Bit 0x400000 (empty price) and bit 0x200000 (non-empty price) are exclusive.
                    // Only 0x200000 lets the numeric check below parse the price, so an empty or
                    // null price is never passed to Double.valueOf.
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (shoppingCartEnable) {
                    // Bit 0x40000 lets the sale-button getter be read below; 0x20000 skips it.
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // Worked cases. Stock 5 hides stockText, shows priceLayout, hides buttonLayout and
            // uses the normal title color. Stock 0 shows stockText and buttonLayout, hides
            // priceLayout and uses R.color.color_969799. Stock -1 is neither in stock nor sold
            // out, so stockText and priceLayout are both visible.
            boolean inStock = stock > 0;
            boolean soldOut = stock == 0;
            // originLabel displays the descb text and is hidden when that text is null or empty.
            originLabelVisibility = descbEmpty ? View.GONE : View.VISIBLE;
            originPriceTextText = TextFormatUtils.strikeThrough(underlinedPriceText);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= inStock ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (soldOut) {
                    dirtyFlags |= 0x10L | 0x1000L | 0x10000L;
                } else {
                    dirtyFlags |= 0x8L | 0x800L | 0x8000L;
                }
            }
            stockTextVisibility = inStock ? View.GONE : View.VISIBLE;
            // getColorFromResource resolves the color through the title view's context, so the
            // color follows the current resources.
            titleTextColor = getColorFromResource(this.titleText, soldOut ? R.color.color_969799 : R.color.color_313233);
            buttonLayoutVisibility = soldOut ? View.VISIBLE : View.GONE;
            priceLayoutVisibility = soldOut ? View.GONE : View.VISIBLE;
        } else {
            // These placeholders never reach the views, because the write block below is guarded
            // by the same 0x6 mask.
            goodEntityName = null;
            sellingPriceText = null;
            goodEntityImage = null;
            originPriceTextText = null;
            goodEntityDescb = null;
            titleTextColor = 0;
            buttonLayoutVisibility = 0;
            discountLabelVisibility = 0;
            shoppingCartEnable = false;
            stockTextVisibility = 0;
            priceLayoutVisibility = 0;
            underlinedPriceEmpty = false;
            originLabelVisibility = 0;
        }
        // the origin price is hidden when it is not positive
        boolean hideOriginPrice = (dirtyFlags & 0x200000L) != 0
                && ViewDataBinding.safeUnbox(Double.valueOf(goodEntityUnderlinedPrice)) <= 0.0;
        // Decides the image badge, which needs both a cart-enabled entity and getShowSaleBtn.
        boolean goodEntityShowSaleBtn;
        // getShowSaleBtn is read only when bit 0x40000 (cart enabled) was set and an entity
        // exists; otherwise the badge flag stays false.
        if ((dirtyFlags & 0x40000L) != 0 && goodEntity != null) {
            goodEntityShowSaleBtn = goodEntity.getShowSaleBtn();
        } else {
            goodEntityShowSaleBtn = false;
        }
        long saleDirty = dirtyFlags & 0x6L;
        int imageBadgeVisibility;
        if (saleDirty != 0) {
            // Forces the badge off when shopping_cart_enable is false or null, which safeUnbox
            // turns into false.
            if (!shoppingCartEnable) {
                goodEntityShowSaleBtn = false;
            }
            // The numeric check is skipped for an empty price, so this forces hiding in that case.
            // For example, "" is hidden here, "0" is hidden by the parse above, and "39" is left
            // to getShowOrigin. A non-numeric string makes Double.valueOf throw
            // NumberFormatException.
            if (underlinedPriceEmpty) {
                hideOriginPrice = true;
            }
            if (saleDirty != 0) {
                dirtyFlags |= goodEntityShowSaleBtn ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (hideOriginPrice) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // The badge is visible only when the cart is enabled and getShowSaleBtn is true; for
            // example, enabled with showSaleBtn false leaves it GONE.
            imageBadgeVisibility = goodEntityShowSaleBtn ? View.VISIBLE : View.GONE;
        } else {
            imageBadgeVisibility = 0;
            hideOriginPrice = false;
        }
        boolean originPriceHidden;
        // 0x2000 is set when hideOriginPrice is false, so getShowOrigin is consulted only for a
        // non-empty price that parsed above 0; a null entity counts as not showing it.
        if ((dirtyFlags & 0x2000L) != 0) {
            originPriceHidden = !(goodEntity != null ? goodEntity.getShowOrigin() : false);
        } else {
            originPriceHidden = false;
        }
        long originDirty = dirtyFlags & 0x6L;
        int originPriceTextVisibility;
        if (originDirty != 0) {
            // Net rule: the struck-through origin price is visible only when the price is
            // non-empty, parses above 0, and getShowOrigin is true. For example, "99" with
            // showOrigin false is GONE.
            if (hideOriginPrice) {
                originPriceHidden = true;
            }
            if (originDirty != 0) {
                dirtyFlags |= originPriceHidden ? 0x100L : 0x80L;
            }
            originPriceTextVisibility = originPriceHidden ? View.GONE : View.VISIBLE;
        } else {
            originPriceTextVisibility = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Every entity-derived value is written in this single block on the same 0x6 mask, so
            // the views are never left half updated within one pass.
            this.goodImage.setUrl(goodEntityImage);
            this.imageBadge.setVisibility(imageBadgeVisibility);
            this.priceLayout.setVisibility(priceLayoutVisibility);
            this.buttonLayout.setVisibility(buttonLayoutVisibility);
            this.discountLabel.setVisibility(discountLabelVisibility);
            TextViewBindingAdapter.setText(this.titleText, goodEntityName);
            this.titleText.setTextColor(titleTextColor);
            this.stockText.setVisibility(stockTextVisibility);
            TextViewBindingAdapter.setText(this.originPriceText, originPriceTextText);
            this.originPriceText.setVisibility(originPriceTextVisibility);
            TextViewBindingAdapter.setText(this.saleLabel, sellingPriceText);
            TextViewBindingAdapter.setText(this.originLabel, goodEntityDescb);
            this.originLabel.setVisibility(originLabelVisibility);
        }
        // Reached on a full invalidate (0x4), which attaches the same two final listener objects.
        // Later listener changes need no reattachment because onItemClick reads the field
        // directly.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageBadge.setOnClickListener(imageClickListener);
            this.discountLabel.setOnClickListener(buyClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_1) {
        ViewClickListener listener = this.listener;
        boolean listenerJavaLangObjectNull = false;

        // 1: image badge, 2: discount label
        if (sourceId == 1) {
            listenerJavaLangObjectNull = (listener != null);
            if (listenerJavaLangObjectNull) {
                listener.onClick(callbackArg_1);
            }
        } else if (sourceId == 2) {
            listenerJavaLangObjectNull = (listener != null);
            if (listenerJavaLangObjectNull) {
                listener.onClick(callbackArg_1);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never requests a
        // rebind.
        return false;
    }

}
