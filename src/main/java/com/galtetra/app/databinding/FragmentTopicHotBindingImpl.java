/*
 * Fills FragmentTopicHotBinding from a view tree with a LinearLayout root. mapBindings puts the
 * root in slot 0 and the two children, found by id, in slots 1 and 2. The constructor then passes
 * slot 2 as the RecyclerView and slot 1 as the refresh layout, matching the superclass parameter
 * order. Nothing is bound to data.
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

public class FragmentTopicHotBindingImpl extends FragmentTopicHotBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indexes read in the private constructor: 1 for
        // hot_topic_refresh and 2 for hot_topic_recycle.
        sViewsWithIds.put(R.id.hot_topic_refresh, 1);
        sViewsWithIds.put(R.id.hot_topic_recycle, 2);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentTopicHotBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentTopicHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (SmartRefreshLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the initial pass as pending; executeBindings only clears it.
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
