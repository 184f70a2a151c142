/*
 * Binds the event list layout: it passes the refresh layout, recycler view and title bar to
 * RecyclerRefreshBinding and keeps the root LinearLayout itself. It has no variables or
 * expressions, so its dirty flag only tracks whether the initial pass has run. invalidateAll sets
 * the flag to 1 and executeBindings clears it.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EventListBinding extends RecyclerRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The ids title_bar, refresh_layout and rv_events fill slots 1 to 3 and slot 0 is the root, so
     * mapBindings is asked for 4 slots.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.title_bar, 1);
        viewsWithIds.put(R.id.refresh_layout, 2);
        viewsWithIds.put(R.id.rv_events, 3);
    }

    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public EventListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private EventListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects the refresh layout, recycler view and title bar in that order, which is
        // why slot 2 comes first.
        super(bindingComponent, root, 0, (SmartRefreshLayout)bindings[2],
                (RecyclerView)bindings[3],
                (TitleBar)bindings[1]);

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
        // There is nothing to bind, so a pass only clears the flag, and hasPendingBindings then
        // returns false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
