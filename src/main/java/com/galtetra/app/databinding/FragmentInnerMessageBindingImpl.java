/*
 * Fills FragmentInnerMessageBinding from an inflated view tree with a ConstraintLayout root. Its
 * eight child views are found by id into slots 1 to 8 of a nine-slot array, with the root in slot
 * 0. There are no variables, listeners or observed fields, so executeBindings only clears the
 * dirty flag that invalidateAll sets.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class FragmentInnerMessageBindingImpl extends FragmentInnerMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Table order does not follow argument order. For example, tv_unread goes to slot 2 and
     * becomes tvUnread, the last constructor argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_status, 1);
        sViewsWithIds.put(R.id.tv_unread, 2);
        sViewsWithIds.put(R.id.tv_clear_unread, 3);
        sViewsWithIds.put(R.id.smartRefresh, 4);
        sViewsWithIds.put(R.id.rv_mall, 5);
        sViewsWithIds.put(R.id.ll_null, 6);
        sViewsWithIds.put(R.id.img_null, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentInnerMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 covers slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentInnerMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[5]
                , (SmartRefreshLayout) bindings[4]
                , (TextDrawable) bindings[3]
                , (TextView) bindings[8]
                , (TextDrawable) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's binding tag is cleared, because the children are found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only marks a pending pass; executeBindings clears it without touching
            // any view.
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
