/*
 * Binds a GoodEntity to a product card: setGood stores the entity, marks it dirty and requests a
 * rebind, and executeBindings later copies its image, name, prices and stock state into the views.
 * A 64-bit dirty mask guarded by synchronized(this) is shared by these methods: setters and
 * invalidateAll raise bits, executeBindings snapshots and zeroes it, and hasPendingBindings tests
 * it. Views are located once, at construction, through mapBindings and a fixed id-to-slot table.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.GoodEntity;

public class GoodCardBinding extends AbstractGoodCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views with no binding expressions fixed slots 8 to 13; slots 0 to 7 hold the root and
     * the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_inuse_fl, 8);
        sViewsWithIds.put(R.id.tv_desc, 9);
        sViewsWithIds.put(R.id.tv_selector, 10);
        sViewsWithIds.put(R.id.tv_1, 11);
        sViewsWithIds.put(R.id.ll_tag, 12);
        sViewsWithIds.put(R.id.iv_cart, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public GoodCardBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots cover indices 0 to 13, the highest index used by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GoodCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the abstract class's parameter order; slot 0, the root LinearLayout,
        // is not passed up and is kept below as mboundView0.
        super(bindingComponent, root, 0
            , (com.galtetra.daddylabbaselibrary.view.RoundedImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[6]
            , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[10]
            );
        // Clears the tags mapBindings read on the expression-bound views so each tag is free
        // again; views found only by id keep theirs.
        this.image.setTag(null);
        this.stockLayout.setTag(null);
        this.discountLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.discountText.setTag(null);
        this.linePriceText.setTag(null);
        this.priceDrawable.setTag(null);
        // Registers this binding on the root, then sets the invalidate-all bit so the first pass
        // fills every view even if no good has been set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: executeBindings treats 0x1 and 0x2 alike, so one full
                // pass covers a pending good change too.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.good is accepted; any other id changes nothing and returns false, telling the
        // caller this layout has no such variable.
        if (BR.good == variableId) {
            // A value of another type throws ClassCastException here.
            setGood((GoodEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGood(GoodEntity Good) {
        // Stored even when null, in which case the next pass treats every field of the good as
        // missing.
        this.mGood = Good;
        synchronized(this) {
            // ORs in the good bit so a pending invalidate-all bit is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding for BR.good before the rebind is scheduled.
        notifyPropertyChanged(BR.good);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the mask under the lock, so a setGood arriving mid-pass raises fresh
        // bits and causes another pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodSellingPrice = null;
        java.lang.Integer goodStock = null;
        java.lang.String goodImage = null;
        java.lang.String goodUnderlinedPrice = null;
        java.lang.CharSequence strikeThroughLinePrice = null;
        int stockLayoutVisibility = 0;
        int discountLayoutVisibility = 0;
        int discountTextVisibility = 0;
        // Read once into a local so the whole pass uses one entity even if mGood is replaced
        // meanwhile.
        com.galtetra.mall.entity.GoodEntity good = mGood;
        // Currency prefix, the same ¥ sign GoodListBinding writes literally.
        java.lang.String JavaLangStringRMB = "\u00a5";
        java.lang.String goodName = null;
        java.lang.String priceText = null;

        // Either the good bit or the invalidate-all bit triggers a full recomputation; no field is
        // updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null good every value below stays null and the stock unboxes to 0.
                if (good != null) {
                    // read good.sellingPrice
                    goodSellingPrice = good.getSelling_price();
                    // read good.stock
                    goodStock = good.getStock();
                    // read good.image
                    goodImage = good.getImage();
                    // read good.underlinedPrice
                    goodUnderlinedPrice = good.getUnderlined_price();
                    // read good.name
                    goodName = good.getName();
                }


                // A selling price of "19.90" gives "¥19.90".
                priceText = JavaLangStringRMB + goodSellingPrice;

                // safeUnbox turns a null stock into 0, so a missing stock is handled exactly like
                // a sold-out one.
                int stock = ViewDataBinding.safeUnbox(goodStock);
                java.lang.String linePrice = JavaLangStringRMB + goodUnderlinedPrice;
                // For a negative stock both flags are false, so the discount text and stock layout
                // show while the discount layout is hidden.
                boolean inStock = stock > 0;
                boolean soldOut = stock == 0;

                // The prefixed underlined price, such as "¥29.90", goes through
                // TextFormatUtils.strikeThrough and the returned CharSequence is shown in
                // linePriceText.
                strikeThroughLinePrice = TextFormatUtils.strikeThrough(linePrice);
            if((dirtyFlags & 0x3L) != 0) {
                if(inStock) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(soldOut) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // Stock 5 gives discount text GONE, discount layout GONE, stock layout VISIBLE; stock
            // 0 gives discount text VISIBLE, discount layout VISIBLE, stock layout GONE.
            discountTextVisibility = ((inStock) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            discountLayoutVisibility = ((soldOut) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            stockLayoutVisibility = ((soldOut) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are written only after every value is computed, so each view gets at most one
        // update per pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // setUrl receives null when the good or its image is missing.
            this.image.setUrl(goodImage);
            this.stockLayout.setVisibility(stockLayoutVisibility);
            this.discountLayout.setVisibility(discountLayoutVisibility);
            // TextViewBindingAdapter.setText returns early when the new text matches the current
            // one, avoiding a needless relayout.
            TextViewBindingAdapter.setText(this.nameText, goodName);
            this.discountText.setVisibility(discountTextVisibility);
            TextViewBindingAdapter.setText(this.linePriceText, strikeThroughLinePrice);
            // priceDrawable must be a TextView subtype for this adapter call to compile, so it
            // takes the "¥"-prefixed selling price like any text view.
            TextViewBindingAdapter.setText(this.priceDrawable, priceText);
        }
    }
    // dirty flag: 0x1 good changed, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
