/*
 * Binds a job list item layout to the fields of JobItemBaseBinding. Seven view ids map to slots 1
 * to 7 and the ConstraintLayout root takes slot 0, which makes eight slots. The constructor passes
 * two ImageViews, a plain View and four TextViews to the base constructor in the order that
 * constructor takes them. No values are bound, so invalidateAll and executeBindings only set and
 * clear flag 0x1.
 */
package com.galtetra.sampleinspect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.sampleinspect.R;

public class JobItemBinding extends JobItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_job, 1);
        sViewsWithIds.put(R.id.iv_join, 2);
        sViewsWithIds.put(R.id.tv_job_title, 3);
        sViewsWithIds.put(R.id.tv_job_rule, 4);
        sViewsWithIds.put(R.id.tv_job_reward, 5);
        sViewsWithIds.put(R.id.tv_job_get, 6);
        sViewsWithIds.put(R.id.line_bottom, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public JobItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private JobItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, not the slot numbers: slots 1, 2, 7, 6, 5, 4, 3.
        // For example, line_bottom (slot 7) is the third argument and is cast to View.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 set, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (field count 0), so this always reports no change.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
