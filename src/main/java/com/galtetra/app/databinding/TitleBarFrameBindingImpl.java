/*
 * Maps the title bar and pager views of its layout and keeps only a pending-refresh flag, since
 * the layout has no bound variables. invalidateAll sets bit 0x1 and schedules a rebind, and
 * executeBindings just clears it. As a result, hasPendingBindings is true from construction until
 * the first binding pass.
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

public class TitleBarFrameBindingImpl extends TitleBarFrameBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The view with id frame_container lands in slot 2, which the constructor exposes as
        // viewPager; slot 0 is the root LinearLayout.
        viewsWithIds.put(R.id.title_bar, 1);
        viewsWithIds.put(R.id.frame_container, 2);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public TitleBarFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private TitleBarFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (ViewPager) bindings[2]
                , (TitleBar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
