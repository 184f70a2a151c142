/*
 * Concrete binding that maps ten child views of a LinearLayout root by id and passes them to
 * CategoryLayoutBinding. It binds no variables and watches no fields, so nothing changes after
 * construction. The one dirty bit set by invalidateAll is cleared by the first executeBindings,
 * which touches no view.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView;
import com.galtetra.daddylabbaselibrary.view.VerticalViewpager;
import com.galtetra.mall.R;
import com.galtetra.mall.view.VerticalTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCategoryBinding extends CategoryLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings: slots 1 to 10 are the children, and slot 0, the root, is
     * not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_root, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rl_search_text, 3);
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.image_search, 5);
        sViewsWithIds.put(R.id.edt_comment, 6);
        sViewsWithIds.put(R.id.iv_server, 7);
        sViewsWithIds.put(R.id.vertical_tab, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.vp_parent, 10);
    }


    public SearchCategoryBinding(DataBindingComponent bindingComponent,
                                 View root) {
        // Size 11 covers slots 0 to 10, so adding a view needs both a new table entry and a larger
        // size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SearchCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] visitedComponents) {
        // The slots are put in the parent's parameter order. For example, edt_comment in slot 6
        // becomes editComment, the first view argument, and vp_parent in slot 10 becomes the last.
        super(bindingComponent, root, 0, (VerticalSwitchTextView) visitedComponents[6],
                (ImageView) visitedComponents[5], (ImageView) visitedComponents[2],
                (ImageView) visitedComponents[7], (LinearLayout) visitedComponents[1],
                (LinearLayout) visitedComponents[4], (SmartRefreshLayout) visitedComponents[9],
                (RelativeLayout) visitedComponents[3], (VerticalTabLayout) visitedComponents[8],
                (VerticalViewpager) visitedComponents[10]);
        this.mboundView0 = (LinearLayout) visitedComponents[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
