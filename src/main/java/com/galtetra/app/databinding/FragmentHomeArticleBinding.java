/*
 * Fills FragmentHomeArticleBaseBinding from an inflated view tree whose root is a
 * ConstraintLayout. Each child view is found by id through sViewsWithIds into slots 1 to 7 of an
 * eight-slot array, and slot 0 holds the root. Nothing is bound to data, so executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHomeArticleBinding extends FragmentHomeArticleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * smartRefresh comes from R.id.mall_smartrefresh and recyclerView from R.id.rv_content, so
     * renaming those ids in the layout means changing this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_article_type, 1);
        sViewsWithIds.put(R.id.ivDown, 2);
        sViewsWithIds.put(R.id.mall_smartrefresh, 3);
        sViewsWithIds.put(R.id.rv_content, 4);
        sViewsWithIds.put(R.id.ll_null, 5);
        sViewsWithIds.put(R.id.img_null, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentHomeArticleBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 covers slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentHomeArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order, for example imgNull is slot 6 and tabArticleType
        // is slot 1, so each cast must name the slot its id was mapped to.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[5]
                , (SmartRefreshLayout) bindings[3]
                , (RecyclerView) bindings[4]
                , (TabLayout) bindings[1]
                , (TextView) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings reports true until the first
        // executeBindings pass clears it.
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
