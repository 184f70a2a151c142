/*
 * Binds the price of a product header node into a text view inside a LinearLayout container and
 * puts a yuan sign in front of it. setInfo stores the node, sets dirty bit 0x1, notifies BR.info
 * listeners and schedules a rebind. executeBindings snapshots and clears the flags under the lock
 * and, for bit 0x1 or 0x2, writes the price text.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.mall.BR;
import com.galtetra.mall.entity.ProductDetailEntity2;

public class PriceLinearBinding extends LinearInfoBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView priceText;

    /**
     * Bit 0x1 means info changed and bit 0x2 means invalidate-all. The all-ones start value gives
     * way to 2 in the constructor.
     */
    private long mDirtyFlags = -1L;
    public PriceLinearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are located by binding tag: 0 is the container, which is handed to the base
        // class, and 1 is the price text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));

    }
    private PriceLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // The base constructor has already assigned the container, so its tag is cleared through
        // the inherited field.
        this.container.setTag(null);
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag(null);
        setRootTag(root);
        // The first pass is scheduled right away, so the price text is written even before setInfo
        // is called.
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
    public void setInfo(@Nullable ProductDetailEntity2.ProductHeaderNode info) {
        this.mInfo = info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductDetailEntity2.ProductHeaderNode info = this.mInfo;
        java.lang.String tvPrice                     = null;
        if ((dirtyFlags & 0x3L) != 0) {
                if (info != null) {
                        tvPrice = info.price;
            }
            // The concatenation runs whether or not a node is present. A price of 12.50 becomes
            // ¥12.50, while a null node or a null price gives ¥null.
            tvPrice = "¥"+tvPrice;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, tvPrice);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
