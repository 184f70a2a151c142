/*
 * Binds a product tag node to two text views: its name, and its count prefixed with x. setItem
 * stores the node, sets dirty bit 0x1, notifies BR.item listeners and schedules a rebind.
 * executeBindings takes and clears the flags under the object lock and, when bit 0x1 or 0x2 is
 * set, writes both texts.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.mall.BR;
import com.galtetra.mall.entity.ProductDetailEntity2;

public class PriceInfoBinding extends PriceInfoBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView priceText;

    /**
     * Bit 0x1 means the item changed and bit 0x2 means invalidate-all. The constructor's
     * invalidateAll replaces the all-ones start value with 2.
     */
    private long mDirtyFlags = -1L;
    public PriceInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are located by binding tag: the root layout at 0, the name text at 1 and the
        // count text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }
    private PriceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        setRootTag(root);
        // Invalidating in the constructor makes the first pass bind even if setItem is never
        // called, in which case the count text shows x0.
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
    public void setItem(@Nullable ProductDetailEntity2.ProductTagNode item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that item changed before the rebind is scheduled.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared in one locked step, so a setItem that races with
            // this pass leaves its own bit for the next pass.
            mDirtyFlags = 0;
        }
        ProductDetailEntity2.ProductTagNode item = this.mItem;
        int tvPrix = 0;
        java.lang.String itemName                     = null;
        java.lang.String tvVal                     = null;
        // For example, a node with count 3 yields the count text x3. A null node leaves the count
        // at 0 and the name null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                        tvPrix = item.count;
                        itemName = item.name;
            }
            tvVal = "x"+tvPrix;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemName);
            TextViewBindingAdapter.setText(this.priceText, tvVal);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
