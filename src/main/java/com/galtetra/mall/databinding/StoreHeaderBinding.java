/*
 * Binds a store header layout made of a root layout, a store name text view and a product recycler
 * view, passing the latter two to the base binding. No data variables exist. invalidateAll sets
 * one dirty bit and executeBindings only clears it, so the store name and product list are filled
 * by code outside this binding through the exposed fields.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.mall.R;

public class StoreHeaderBinding extends StoreProductListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        // Slot 1 holds the store name and slot 2 the product list; slot 0 is the root layout.
        sViewsWithIds.put(R.id.tv_store_name, 1);
        sViewsWithIds.put(R.id.recycleview_product, 2);
    }

    public StoreHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StoreHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor expects the recycler first and the name second, hence slot 2 before
        // slot 1.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit keeps hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 1L;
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
    protected void executeBindings() {
        // The pass writes nothing to the views; clearing the flag under the lock is all it does.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
