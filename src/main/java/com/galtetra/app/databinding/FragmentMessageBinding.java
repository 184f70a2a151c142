/*
 * Implements MessageFragmentBinding for a layout whose root LinearLayout holds a TabLayout and a
 * ViewPager. mapBindings fills a three-slot array: the root goes in slot 0, and the tab layout and
 * pager, found by id, go in slots 1 and 2. The constructor passes the slots in that order. No data
 * is bound, so the dirty flag only tracks the initial pass.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galtetra.app.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentMessageBinding extends MessageFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TabLayout) bindings[1]
                , (ViewPager) bindings[2]
        );
        // The root is exposed as llRoot, so this clears the root view's binding tag before
        // setRootTag stores this binding on it.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
