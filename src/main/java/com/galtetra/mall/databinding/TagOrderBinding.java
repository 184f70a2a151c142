/*
 * Binds a coupon item to a card showing an image, a name, two prices, a paid count and a list of
 * tag values. setItem or setVariable stores the item and sets dirty bit 0x1, listeners on BR.item
 * are notified, and a rebind is scheduled. executeBindings snapshots and clears the flags under
 * the lock and rewrites every view when bit 0x1 or 0x2 is set. No visibility is toggled here.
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
import com.galtetra.mall.entity.CouponListEntity;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.List;

public class TagOrderBinding extends TagOrderBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView payText;

    /**
     * Bit 0x1 marks a changed item and bit 0x2 invalidate-all. The constructor replaces the
     * all-ones start value with 2.
     */
    private long mDirtyFlags = -1L;
    public TagOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are located by binding tag: 0 is the root container, 1 the image, 2
        // priceText, 3 tagLayout, 4 badgeDrawable, 5 titleText and 6 the pay text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }
    private TagOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four inherited views are passed in the base constructor's parameter order rather
        // than in slot order.
        super(bindingComponent, root, 0
            , (TagContainerLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextDrawable) bindings[4]
            , (TextView) bindings[2]

            );
        // The super call has assigned the inherited fields, so their tags can be cleared through
        // them.
        this.tagLayout.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.payText = (TextView) bindings[6];
        this.payText.setTag(null);
        this.titleText.setTag(null);
        this.badgeDrawable.setTag(null);
        this.priceText.setTag(null);

        setRootTag(root);
        // Invalidating here ensures that the first pass writes every view, even with no item set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item belongs to this layout; any other id returns false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CouponListEntity.CouponItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CouponListEntity.CouponItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told that item changed before the rebind is queued.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared inside the lock, so an update that races with this pass keeps
            // its own bit for the next pass.
            mDirtyFlags = 0;
        }
        CouponListEntity.CouponItem item = this.mItem;
        java.lang.String tvPrice                     = null;
        java.lang.String originPrice                     = null;
        java.lang.String name                     = null;
        java.lang.String payCount                     = null;
        java.lang.String payVal                     = null;
        java.lang.String tvVal                     = null;
        java.lang.String originVal                     = null;
        List<String> titleTag                     = null;
        java.lang.String imageUrl                     = null;

        // A null item leaves every source value null, so the prices read ¥null and the tag list
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                        // The item's originPrice feeds tvVal, which goes to titleText, while its
                        // price feeds originVal, which goes to badgeDrawable.
                        tvPrice = item.originPrice;
                        titleTag = item.values;
                        originPrice = item.price;
                        imageUrl = item.image;
                        name = item.name;
                        payCount = item.payCount;
            }
            tvVal = "¥" +tvPrice;
            originVal = "¥" +originPrice;
            // payCount is a String. A count of 12 gives 12 followed by the fixed suffix, and a
            // null count gives null followed by the suffix.
            payVal = payCount+"人付款";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setTags receives the values list as it is, including null when the item or its
            // values are null.
            this.tagLayout.setTags(titleTag);
            // The image URL, which may be null, is handed to RoundImageLoader for the image view.
            RoundImageLoader.loadRoundImage(this.image, imageUrl);
            TextViewBindingAdapter.setText(this.payText, payVal);
            TextViewBindingAdapter.setText(this.titleText, tvVal);
            TextViewBindingAdapter.setText(this.badgeDrawable, originVal);
            TextViewBindingAdapter.setText(this.priceText, name);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
