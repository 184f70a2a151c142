/*
 * Binds a GoodEntity to a product list row: setGood stores the entity, raises a dirty bit and
 * requests a rebind, and executeBindings later writes the image, name, price and stock-dependent
 * visibilities. A synchronized 64-bit dirty mask links the methods: setters and invalidateAll
 * raise bits, executeBindings snapshots and zeroes it, and hasPendingBindings tests it. Views are
 * looked up once at construction through mapBindings and an id-to-slot table.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.GoodEntity;

public class GoodListBinding extends AbstractGoodListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 8 to 13 to views found only by id; slots 0 to 7 hold the root and the views
     * whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_inuse_fl, 8);
        sViewsWithIds.put(R.id.tv_desc, 9);
        sViewsWithIds.put(R.id.tv_1, 10);
        sViewsWithIds.put(R.id.ll_tag, 11);
        sViewsWithIds.put(R.id.tv_line_price, 12);
        sViewsWithIds.put(R.id.iv_cart, 13);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public GoodListBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots hold indices 0 to 13; the count must exceed the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private GoodListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the abstract constructor's parameter order; slot 0, the root, is not passed
        // up and is kept as mboundView0.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[7]
                , (com.galtetra.daddylabbaselibrary.view.RoundedImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[6]
        );
        // Releases the tags mapBindings used to find these views; linePriceText, descText and the
        // other id-only views keep their tags.
        this.imageContainer.setTag(null);
        this.image.setTag(null);
        this.stockLayout.setTag(null);
        this.discountLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.stockText.setTag(null);
        this.priceDrawable.setTag(null);
        // Registers the binding on the root, then requests a first full pass so views are filled
        // before any good is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with the invalidate-all bit, which executeBindings treats the
            // same as the good bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.good is rejected with false and leaves the binding unchanged.
        if (BR.good == variableId) {
            // Passing a non-GoodEntity value throws ClassCastException.
            setGood((GoodEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGood(GoodEntity Good) {
        // A null good is allowed; the next pass then shows empty values and hides the image
        // container.
        this.mGood = Good;
        synchronized (this) {
            // ORed in so an invalidate-all bit already pending survives.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that BR.good changed, then schedules the rebind.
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
        // Snapshot and reset under the lock, so a setGood made during the pass raises new bits and
        // triggers another pass instead of being cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean goodHasMore = false;
        java.lang.String goodSellingPrice = null;
        java.lang.Integer goodStock = null;
        java.lang.String goodImage = null;
        int imageContainerVisibility = 0;
        int stockLayoutVisibility = 0;
        int discountLayoutVisibility = 0;
        int stockTextVisibility = 0;
        // Read once so all values in this pass come from one entity even if setGood runs
        // concurrently.
        com.galtetra.mall.entity.GoodEntity good = mGood;
        java.lang.String JavaLangStringRMB = "¥";
        java.lang.String priceText = null;
        java.lang.String goodName = null;

        // Any dirty bit recomputes every value; there is no per-field tracking.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null good, hasMore stays false and the other values stay null.
            if (good != null) {
                // read good.hasMore
                goodHasMore = good.getHasMore();
                // read good.sellingPrice
                goodSellingPrice = good.getSelling_price();
                // read good.stock
                goodStock = good.getStock();
                // read good.image
                goodImage = good.getImage();
                // read good.name
                goodName = good.getName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (goodHasMore) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read good.hasMore ? View.VISIBLE : View.GONE
            imageContainerVisibility = ((goodHasMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // A selling price of "8.50" gives "¥8.50".
            priceText = JavaLangStringRMB + goodSellingPrice;

            // safeUnbox maps a null stock to 0, which the checks below treat as sold out.
            int stock = ViewDataBinding.safeUnbox(goodStock);
            // A negative stock makes both flags false: the stock text and stock layout show and
            // the discount layout is hidden.
            boolean inStock = stock > 0;
            boolean soldOut = stock == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (inStock) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (soldOut) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }


            // Stock 3 gives stock text GONE, discount layout GONE, stock layout VISIBLE; stock 0
            // gives stock text VISIBLE, discount layout VISIBLE, stock layout GONE.
            stockTextVisibility = ((inStock) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            discountLayoutVisibility = ((soldOut) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            stockLayoutVisibility = ((soldOut) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All views are written after computing, once per dirty pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // Shows the image container only when good.hasMore is true; a null good hides it.
            this.imageContainer.setVisibility(imageContainerVisibility);
            this.image.setUrl(goodImage);
            this.stockLayout.setVisibility(stockLayoutVisibility);
            this.discountLayout.setVisibility(discountLayoutVisibility);
            TextViewBindingAdapter.setText(this.nameText, goodName);
            this.stockText.setVisibility(stockTextVisibility);
            // setText skips the call when the text is unchanged, so repeated passes with the same
            // price do not relayout.
            TextViewBindingAdapter.setText(this.priceDrawable, priceText);
        }
    }
    // dirty flag: 0x1 good changed, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
