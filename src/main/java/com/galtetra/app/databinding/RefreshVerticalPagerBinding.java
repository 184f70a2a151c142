/*
 * Concrete binding for the vertical pager layout: it finds the title bar, refresh layout and pager
 * by id, passes them to RefreshPagerBinding and keeps the root LinearLayout. With nothing to bind,
 * its one dirty bit only tracks whether the initial pass has run.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.daddylabbaselibrary.view.VerticalViewpager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefreshVerticalPagerBinding extends RefreshPagerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 3 come from these ids and slot 0 is the root, so mapBindings is asked for 4
     * slots.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.title_bar, 1);
        viewsWithIds.put(R.id.refresh_layout, 2);
        viewsWithIds.put(R.id.vertical_pager, 3);
    }

    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public RefreshVerticalPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private RefreshVerticalPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects refresh layout, title bar and pager in that order, which is why slot 2
        // is passed before slot 1.
        super(bindingComponent, root, 0, (SmartRefreshLayout)bindings[2],
                (TitleBar)bindings[1],
                (VerticalViewpager)bindings[3]);

        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);

        setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
