/*
 * Binds a layout made of a LinearLayout root, a SmartRefreshLayout and a RecyclerView. It hands
 * the latter two to AbstractSmartRecycleBinding and keeps the root privately. No data is bound, so
 * the dirty flag only records that a first pass is pending until executeBindings clears it.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRecycleBinding extends AbstractSmartRecycleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.smartlayout, 1);
        sViewsWithIds.put(R.id.ugc_home_recycle, 2);
    }

    /**
     * Kept only so its tag can be cleared; it is not exposed to callers.
     */
    private final LinearLayout rootLayout;

    public SmartRecycleBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, found by tag, while 1 and 2 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SmartRecycleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SmartRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root, the only view located by tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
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
    protected void executeBindings() {
        // A pass has nothing to write, so it only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
