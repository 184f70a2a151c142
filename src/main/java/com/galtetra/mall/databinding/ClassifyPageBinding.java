/*
 * Concrete binding for a NestedScrollView root that finds four child views by id and exposes them
 * through ClassifyListBinding. It binds no variables and watches no fields. Its single dirty bit
 * only records that the first pass is still pending, and executeBindings clears it without
 * touching any view.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.mall.R;

public class ClassifyPageBinding extends ClassifyListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root and
     * slots 1 to 4 hold the children.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final NestedScrollView scrollRoot;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_top_img, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.rcy_classify, 3);
        sViewsWithIds.put(R.id.tv_bottom_title, 4);
    }

    public ClassifyPageBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers the root at slot 0 plus the mapped slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ClassifyPageBinding(DataBindingComponent bindingComponent, View root, Object[] visitedComponents) {
        // The slots are put in the parent's parameter order, not slot order: slot 4 goes to
        // tvBottomTitle before slot 2 goes to tvTitle.
        super(bindingComponent, root, 0, (ImageView) visitedComponents[1],
                (RecyclerView) visitedComponents[3], (TextView) visitedComponents[4],
                (TextView) visitedComponents[2]);
        this.scrollRoot = (NestedScrollView) visitedComponents[0];
        this.scrollRoot.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone marks the full rebind, and hasPendingBindings stays true until
            // executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so none is ever set.
        return false;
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
