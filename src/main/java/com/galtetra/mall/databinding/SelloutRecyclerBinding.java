/*
 * Connects a layout holding one RecyclerView to BaseSelloutBinding's field. There are no bound
 * variables, so the dirty flag only tracks a pending invalidation that each binding pass clears,
 * and the list's content has to come from other code.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.R;

public class SelloutRecyclerBinding extends BaseSelloutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRoot;
    /**
     * Starting at -1 makes the binding report pending work before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleview_sellout_product, 1);
    }

    public SelloutRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots: the root is at 0, and recycleview_sellout_product, found by ID, is
        // at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SelloutRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are written; resetting the flag is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
