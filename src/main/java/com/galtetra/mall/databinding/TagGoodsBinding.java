/*
 * Binds a product tag entity to a goods card: image URL, name, current and original prices, tag
 * values and a selected flag. setItem stores the entity and sets dirty bit 0x1. A rebind then
 * snapshots and clears the flags, derives the display values and, when bit 0x1 or 0x2 is set,
 * pushes them to the views. The tag values drive both the tag list and its visibility, and the
 * selected flag shows or hides the bottom layout.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.lujun.androidtagview.TagContainerLayout;

import com.galtetra.mall.BR;
import com.galtetra.mall.activity.order.adapter.RoundImageLoader;
import com.galtetra.mall.entity.ProductTagListEntity;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.List;

public class TagGoodsBinding extends TagBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final ImageView image;
    @NonNull
    private final RelativeLayout bottomLayout;

    /**
     * Bit 0x1 marks a changed item and bit 0x2 invalidate-all. The constructor's invalidateAll
     * call replaces the all-ones start value with 2.
     */
    private long mDirtyFlags = -1L;
    public TagGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are located by binding tag: 0 is the root container, 1 the image, 2
        // priceText, 3 tagLayout, 4 badgeDrawable, 5 titleText and 6 the bottom layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }
    private TagGoodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four base-class views are passed in the base constructor's parameter order, not in
        // slot order.
        super(bindingComponent, root, 0
            , (TagContainerLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextDrawable) bindings[4]
            , (TextView) bindings[2]

            );
        // The super call has already assigned the inherited views, so their tags are cleared
        // through the inherited fields.
        this.tagLayout.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);

        this.bottomLayout = (RelativeLayout) bindings[6];
        this.bottomLayout.setTag(null);
        this.titleText.setTag(null);
        this.badgeDrawable.setTag(null);
        this.priceText.setTag(null);

        setRootTag(root);
        // Bit 0x2 is set here, so the first rebind writes every view even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
    public void setItem(@Nullable ProductTagListEntity.ProductTagEntity item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // A rebind is scheduled only after listeners have been told that item changed.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared inside the lock, so a setItem during this pass sets a new bit
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        ProductTagListEntity.ProductTagEntity item = this.mItem;
        boolean itemSet4Visible = false;
        int tagVis = 0;
        java.lang.String tvPrice                     = null;
        java.lang.String originPrice                     = null;
        java.lang.String name                     = null;
        int bottomLayoutVisibility = 0;
        java.lang.String tvVal                     = null;
        java.lang.String priceVal                     = null;
        List<String> titleTag                     = null;
        java.lang.String imageUrl                     = null;
        boolean selected                     = false;

        // The item bit and the invalidate bit both lead into the same derivation. A null item
        // leaves the strings and the list null, selected false and the counts zero.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                        imageUrl = item.image;
                        name = item.name;
                        tvPrice = item.price;
                        selected = item.selected;
                        originPrice = item.originPrice;
                        titleTag = item.values;
            }
        if((dirtyFlags & 0x3L) != 0) {
            if(selected) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
            // Prices get a yuan sign by concatenation, so a price of 99 becomes ¥99 and a null
            // price becomes ¥null.
            priceVal = "¥" +tvPrice;
        // read item.selected ? View.VISIBLE : View.GONE
        bottomLayoutVisibility = selected ? android.view.View.VISIBLE : android.view.View.GONE;
            tvVal = "¥" +originPrice;
            // read item.values != null ? item.values.size() : 0
            itemSet4Visible = (titleTag != null ? titleTag.size() : 0) == 0;
        if((dirtyFlags & 0x3L) != 0) {
            if(itemSet4Visible) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // read (item.values != null ? item.values.size() : 0) == 0
        tagVis = ((itemSet4Visible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, two tag values give a size of 2, so itemSet4Visible is false and the
            // tag layout is VISIBLE. Null or empty values hide it with GONE.
            this.tagLayout.setVisibility(tagVis);
            this.tagLayout.setTags(titleTag);
            // The image URL, which may be null, is handed to RoundImageLoader together with the
            // image view.
            RoundImageLoader.loadRoundImage(this.image, imageUrl);
            // When the item is unselected, the bottom layout is hidden with GONE, which removes it
            // from layout rather than only making it invisible.
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
            // The original price goes into titleText, the current price into badgeDrawable and the
            // name into priceText.
            TextViewBindingAdapter.setText(this.titleText, tvVal);
            TextViewBindingAdapter.setText(this.badgeDrawable, priceVal);
            TextViewBindingAdapter.setText(this.priceText, name);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
