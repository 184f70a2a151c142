/*
 * Binds a layout that has no variables. mapBindings gives three slots: the root LinearLayout, the
 * view registered under rcy_report and the view under lin_read_all. All three go to the
 * PromotionBaseBinding constructor. The lifecycle is a single dirty bit, set by invalidateAll and
 * cleared by executeBindings, which writes nothing to the views.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.mall.R;

public class ReportListBinding extends PromotionBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        // The slot numbers here must match the casts in the private constructor: rcy_report is
        // slot 1 (RecyclerView) and lin_read_all is slot 2 (LinearLayout).
        sViewsWithIds.put(R.id.rcy_report, 1);
        sViewsWithIds.put(R.id.lin_read_all, 2);
    }

    public ReportListBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReportListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is slot 2, then the root at slot 0, then slot 1, as the superclass
        // parameters require.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[1]
        );
        this.linSecond.setTag(null);

        setRootTag(root);
        // Sets the only dirty bit, so hasPendingBindings stays true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
