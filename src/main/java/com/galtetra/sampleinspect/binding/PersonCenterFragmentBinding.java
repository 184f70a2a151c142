/*
 * Binds the person center layout to PersonCenterBinding's seventeen fields without setting any
 * values. A static table gives seventeen view ids slots 1 to 17. mapBindings fills an
 * eighteen-slot array with the ConstraintLayout root in slot 0, and the constructor reorders the
 * slots to match the base constructor's parameter order. After construction, flag 0x1 marks the
 * pending first pass, and executeBindings only clears it.
 */
package com.galtetra.sampleinspect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.sampleinspect.R;

public class PersonCenterFragmentBinding extends PersonCenterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow this table, not the field names. For example, cons_person_info is 1
        // and tv_job_center is 17, so the size passed to mapBindings is 17 + 1 = 18, counting the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cons_person_info, 1);
        sViewsWithIds.put(R.id.iv_rank, 2);
        sViewsWithIds.put(R.id.iv_rank_title, 3);
        sViewsWithIds.put(R.id.tv_integral, 4);
        sViewsWithIds.put(R.id.progressbar_rate, 5);
        sViewsWithIds.put(R.id.tv_rank_num, 6);
        sViewsWithIds.put(R.id.tv_experience, 7);
        sViewsWithIds.put(R.id.tv_rank_rule, 8);
        sViewsWithIds.put(R.id.fra_head, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.tv_special_center, 12);
        sViewsWithIds.put(R.id.lin_integral_mall, 13);
        sViewsWithIds.put(R.id.iv_integral_mall, 14);
        sViewsWithIds.put(R.id.lin_my_rights, 15);
        sViewsWithIds.put(R.id.iv_rights, 16);
        sViewsWithIds.put(R.id.tv_job_center, 17);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PersonCenterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PersonCenterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of its base parameter. For example, the fourth argument,
        // ivIntegralMall, is slot 14 and the last, tvSpecialCenter, is slot 12. If a view in the
        // layout has a different type, the cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.galtetra.daddylabbaselibrary.view.TextDrawable) bindings[4]
            , (com.galtetra.daddylabbaselibrary.view.TextDrawable) bindings[17]
            , (com.galtetra.daddylabbaselibrary.view.TextDrawable) bindings[11]
            , (com.galtetra.daddylabbaselibrary.view.TextDrawable) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.galtetra.daddylabbaselibrary.view.TextDrawable) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view, so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 outright, replacing the all-ones start value from the field
                // initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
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
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
