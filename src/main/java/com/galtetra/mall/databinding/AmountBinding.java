/*
 * Binds an order SKU node to a row of three views: the node's name goes into one text view and its
 * count, prefixed with x, into another. setItem or setVariable stores the node, sets a dirty bit,
 * notifies BR.item listeners and schedules a rebind. executeBindings then takes and clears the
 * flags under the object lock before writing both texts. invalidateAll reaches the same write path
 * without a new node.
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
import com.galtetra.mall.entity.OrderDetailEntity2;

public class AmountBinding extends AmountBaseBinding  {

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
     * Bit 0x1 marks a changed item and bit 0x2 a full invalidation. The all-ones start value is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public AmountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are located by binding tag, since no id map is supplied: index 0 is the root
        // layout, 1 the name text and 2 the count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }
    private AmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each view's binding tag is cleared once it has been mapped, which leaves the view's tag
        // free.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted. Any other id returns false, so the caller can see that the
        // variable does not belong to this layout.
        if (BR.item == variableId) {
            setItem((OrderDetailEntity2.OrderSkuNode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable OrderDetailEntity2.OrderSkuNode item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock, before reading mItem, means a setItem that
            // arrives during this pass sets a fresh bit and schedules another pass instead of
            // being lost.
            mDirtyFlags = 0;
        }
        OrderDetailEntity2.OrderSkuNode info = this.mItem;
        int tvPrix = 0;
        java.lang.String infoName                     = null;
        java.lang.String tvVal                     = null;
        // Either mask bit triggers a full refresh. For example, a null item keeps the count at 0
        // and the name null, so the name text is set to null and the count text becomes x0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (info != null) {
                        tvPrix = info.count;
                        infoName = info.name;
            }
            tvVal = "x"+tvPrix;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, infoName);
            TextViewBindingAdapter.setText(this.priceText, tvVal);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
