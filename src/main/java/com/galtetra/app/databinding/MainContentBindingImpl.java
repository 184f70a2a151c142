/*
 * Connects the main content layout to its click handler and keeps three nested bindings in step
 * with it. The constructor maps the inflated views, clears their lookup tags and calls
 * invalidateAll. setHandler, and whole-object changes reported by the nested bindings, set bits in
 * mDirtyFlags. executeBindings then reads and clears those bits under the lock. It pushes the
 * handler into two nested bindings when needed and finally runs each nested binding's pending
 * work.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galtetra.app.BR;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;
import com.galtetra.ugcview.CustomCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MainContentBindingImpl extends MainContentBinding {

    /**
     * Ten binding slots. Slot 1 (the collapsing toolbar) hosts two included layouts and slot 2
     * (the toolbar) hosts one, in slots 3 to 5.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(1,
                new String[]{"layout_background", "layout_userinfo_open"},
                new int[]{3, 4},
                new int[]{R.layout.layout_background, R.layout.layout_userinfo_open});
        includes.setIncludes(2,
                new String[]{"layout_userinfo_close"},
                new int[]{5},
                new int[]{R.layout.layout_userinfo_close});
        // Views found by id rather than by binding tag, placed in slots 6 to 9.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appbar_layout, 6);
        viewsWithIds.put(R.id.view_line, 7);
        viewsWithIds.put(R.id.cstl, 8);
        viewsWithIds.put(R.id.viewPager, 9);
    }

    /**
     * Bit flags: 0x1, 0x2 and 0x4 mark a change in the background, open-userinfo and
     * close-userinfo bindings; 0x8 marks a new handler and 0x10 a full invalidate. The initial
     * all-bits value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public MainContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private MainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 gives observed ids 0 to 2, which onFieldChange maps to the three
        // nested bindings. Slot 0 is the root coordinator layout.
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[6]
                , (CustomCoordinatorLayout) bindings[0]
                , (CustomSlidingTabLayout) bindings[8]
                , (CollapsingToolbarLayout) bindings[1]
                , (ToolItemBaseBinding) bindings[5]
                , (LayoutUserinfoOpenBinding) bindings[4]
                , (UserHeadBaseBinding) bindings[3]
                , (Toolbar) bindings[2]
                , (android.view.View) bindings[7]
                , (ViewPager) bindings[9]
        );
        // mapBindings located views by their tags, so the bound ones are cleared afterwards. The
        // exception is the toolbar, whose tag is set to the string "toolbar" instead.
        this.coordinatorLayout.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.toolbar.setTag("toolbar");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending bits with the single full-refresh
            // bit. The 0x18 test in executeBindings also matches that bit.
            mDirtyFlags = 0x10L;
        }
        // Nested bindings are invalidated too, so a full refresh reaches the included layouts even
        // though executeBindings only passes them the handler.
        layoutUserinfoClose.invalidateAll();
        layoutUserinfoOpen.invalidateAll();
        layoutBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested binding counts as pending here, because executeBindings runs
        // theirs as well.
        if ((layoutUserinfoClose.hasPendingBindings())
                || (layoutUserinfoOpen.hasPendingBindings())
                || (layoutBackground.hasPendingBindings())) {
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(ViewClickListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // OR keeps bits already pending. 0x8 alone is enough for executeBindings to push the
            // new handler down.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the local field count: 0 is the background, 1 the open userinfo and 2 the
        // close userinfo. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onLayoutBackgroundChanged((ToolItemBaseBinding) object, fieldId);
            case 1:
                return onLayoutUserinfoOpenChanged((LayoutUserinfoOpenBinding) object, fieldId);
            case 2:
                return onLayoutUserinfoCloseChanged((UserHeadBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onLayoutBackgroundChanged(ToolItemBaseBinding LayoutBackground, int fieldId) {
        // Only a whole-object change (BR._all) sets a flag. Any other property id from the nested
        // binding returns false and leaves this binding clean.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLayoutUserinfoOpenChanged(LayoutUserinfoOpenBinding LayoutUserinfoOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLayoutUserinfoCloseChanged(UserHeadBaseBinding LayoutUserinfoClose, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change arriving while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener handler = mHandler;
        // 0x18 matches a new handler (0x8) or a full invalidate (0x10); bits 0x1 to 0x4 from
        // nested changes do not re-push it. Example: if only setHandler ran, dirtyFlags is 0x8,
        // 0x8 & 0x18 is nonzero, and both setters run.
        if ((dirtyFlags & 0x18L) != 0) {
            layoutBackground.setItem(handler);
            layoutUserinfoOpen.setPresenter(handler);
        }
        // Nested bindings run after the handler is passed, so they bind with its current value.
        // The close-userinfo binding gets no handler here.
        executeBindingsOn(layoutUserinfoClose);
        executeBindingsOn(layoutUserinfoOpen);
        executeBindingsOn(layoutBackground);
    }

}
