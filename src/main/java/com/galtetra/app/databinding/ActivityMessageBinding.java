/*
 * Binds a screen whose root LinearLayout holds a title bar, a tab layout and a view pager, and
 * exposes them through the TabPagerBinding fields. The public constructor has mapBindings walk the
 * root into a four-slot array, with sViewsWithIds placing each id'd view in its slot and slot 0
 * holding the root. The private constructor then casts the slots for the superclass. No
 * expressions are bound, so the dirty-flag cycle only marks and clears a pending rebind.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.google.android.material.tabs.TabLayout;

public class ActivityMessageBinding extends TabPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ActivityMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds: 1 title bar, 2 tabs, 3 pager; the superclass expects
        // tabs, title bar, pager.
        super(bindingComponent, root, 0, (TabLayout) bindings[2], (TitleBar) bindings[1], (ViewPager) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single invalidate bit so the first executeBindings pass runs.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.vp_message, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to push into the views, so the pass only clears the flags and
            // hasPendingBindings turns false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
