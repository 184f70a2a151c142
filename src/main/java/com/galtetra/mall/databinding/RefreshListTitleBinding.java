/*
 * Concrete binding for a LinearLayout root holding a TitleBar, a SmartRefreshLayout and a
 * RecyclerView, found by id and handed to RefreshListBinding. It has no variables and no observed
 * fields. Its only state is one dirty bit, which invalidateAll sets and executeBindings clears
 * without changing any view.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshListTitleBinding extends RefreshListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 3 are the children and slot 0 is the root, so mapBindings is sized 4.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.mall_smartrefresh, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
    }

    public RefreshListTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RefreshListTitleBinding(DataBindingComponent bindingComponent, View root, Object[] visitedComponents) {
        // The slots are put in the parent's parameter order: 2 for the refresh layout, 3 for the
        // list, then 1 for the title bar.
        super(bindingComponent, root, 0, (SmartRefreshLayout) visitedComponents[2],
                (RecyclerView) visitedComponents[3], (TitleBar) visitedComponents[1]);
        this.mboundView0 = (LinearLayout) visitedComponents[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        // Ending with invalidateAll makes hasPendingBindings true until the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        synchronized (this) {
            // Clearing the flag is the whole pass, since no expression in this layout updates a
            // view.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
