/*
 * Binds the report-reason picker layout under a ConstraintLayout. It finds the title, close icon
 * and list by id and hands them to BaseReportSelectBinding. There are no bound variables, so
 * executeBindings only clears the dirty flag.
 */
package com.galtetra.daddylabbaselibrary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.R;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class ReportSelectBinding extends BaseReportSelectBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These fill slots 1 to 3 of the mapped array. Slot 0 is the root, hence the count of 4
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.rv_report_select, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ReportSelectBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReportSelectBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The title slot is cast to TextDrawable, the list to RecyclerView and the close icon to
        // ImageView, matching the base fields.
        super(_bindingComponent, root, 0, (ImageView)bindings[2], (RecyclerView)bindings[3], (TextDrawable)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only flag. hasPendingBindings reports true until executeBindings sets it to
            // 0.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
