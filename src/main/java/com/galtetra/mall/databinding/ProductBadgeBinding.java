/*
 * Shows a gift item's icon and a badge text whose visibility depends on a count. setCount and
 * setItem store into fields of the base binding and set dirty bits 1 and 2, while invalidateAll
 * sets bit 4. executeBindings recomputes the badge visibility when bit 1 or 4 is set, and the icon
 * when bit 2 or 4 is set. Changing only the count therefore never reloads the image, and changing
 * only the item never touches the badge.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.BR;
import com.galtetra.mall.activity.order.adapter.AvatarLoader;
import com.galtetra.mall.entity.OrderDetailEntity2;

public class ProductBadgeBinding extends OrderDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; the three slots are the layout, the tag image and the badge
     * text.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final RelativeLayout badgeLayout;
    private final ImageView tagImage;
    private final TextView badgeText;

    public ProductBadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProductBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.badgeLayout = (RelativeLayout) bindings[0];
        this.badgeLayout.setTag((Object) null);
        this.tagImage = (ImageView) bindings[1];
        this.tagImage.setTag((Object) null);
        this.badgeText = (TextView) bindings[2];
        this.badgeText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of both masks 5 and 6, so an invalidate recomputes both the badge and
            // the icon.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setCount(Integer count) {
        this.mCount = count;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setItem(OrderDetailEntity2.OrderGiftGroup.OrderGiftItem item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Integer count = this.mCount;
        OrderDetailEntity2.OrderGiftGroup.OrderGiftItem item = this.mItem;
        int badgeTextVisibility = 0;
        String orderGiftItemIconStr = null;
        boolean flagIsLast = false;
        long tmp0 = dirtyFlags & 5L;
        if (tmp0 != 0L) {
            // safeUnbox turns a null count into 0, so a missing count behaves like zero and keeps
            // the badge visible.
            boolean isCountEmpty = ViewDataBinding.safeUnbox(count) == 0;
            if (tmp0 != 0L) {
                if (isCountEmpty) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // The badge text is only visible while the count is zero.
            if (!isCountEmpty) {
                badgeTextVisibility = View.GONE;
            }
        }

        long tmp1 = dirtyFlags & 6L;
        if (tmp1 != 0L) {
            // A null item is treated as type 0, so it also loads the "last" image.
            flagIsLast = (item != null ? item.type : 0) == 0;
            if (tmp1 != 0L) {
                if (flagIsLast) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        }

        // Bit 32 is set just above only for a non-zero type, so the item's own icon is read only
        // in that case. For example, type 2 with icon "a.png" loads "a.png".
        if ((dirtyFlags & 32L) != 0L && item != null) {
            orderGiftItemIconStr = item.icon;
        }

        long tmp2 = 6L & dirtyFlags;
        if (tmp2 != 0L) {
            // A zero type loads the "last" image instead of the item icon.
            if (flagIsLast) {
                orderGiftItemIconStr = "last";
            }
        }

        if (tmp2 != 0L) {
            AvatarLoader.loadAvatar(this.tagImage, orderGiftItemIconStr);
        }

        if ((dirtyFlags & 5L) != 0L) {
            // Only a count change or an invalidate updates the visibility; an item change alone
            // leaves it as it was.
            this.badgeText.setVisibility(badgeTextVisibility);
        }
    }
}
