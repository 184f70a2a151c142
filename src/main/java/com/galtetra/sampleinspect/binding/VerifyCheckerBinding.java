/*
 * Binds the verify checker layout to TitleCheckerBinding's three fields. Three view ids get slots
 * 1 to 3, and the ConstraintLayout root takes slot 0 of a four-slot array. After construction the
 * only state is the dirty flag, set by invalidateAll and cleared by executeBindings without
 * binding any value.
 */
package com.galtetra.sampleinspect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.sampleinspect.R;

public class VerifyCheckerBinding extends TitleCheckerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        // R.id names are case-sensitive, so this one keeps the capital C from the layout; it lands
        // in tvVerifyChecker through slot 2.
        sViewsWithIds.put(R.id.tv_verify_Checker, 2);
        sViewsWithIds.put(R.id.tv_be_checker, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VerifyCheckerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VerifyCheckerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvBeChecker is the second argument but slot 3, and tvVerifyChecker is the third but slot
        // 2.
        super(bindingComponent, root, 0
            , (com.galtetra.daddylabbaselibrary.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // No observable fields are tracked, so no change is reported.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
