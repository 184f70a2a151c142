/*
 * Connects a layout holding a title bar, a description view, a SmartRefreshLayout and a
 * RecyclerView to BaseRefreshBinding's fields. There are no variables to bind, so the dirty flag
 * only records a pending invalidation, and each binding pass simply clears it.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.R;

public class RefreshBinding extends BaseRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    /**
     * The single bit 0x1 marks an invalidation. The value -1 keeps the binding pending until the
     * constructor resets the flag.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.mall_smartrefresh, 3);
        sViewsWithIds.put(R.id.rv_content, 4);
    }

    public RefreshBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root is at 0, and the four views found by ID are at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.galtetra.daddylabbaselibrary.view.TitleBar) bindings[1]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[2]
        );
        mRoot = (RelativeLayout) bindings[0];
        // Of all the views, only the root came from a tag, so it is the only one whose tag is
        // cleared.
        mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to any view. Clearing the flag makes hasPendingBindings return false
        // until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
