/*
 * Binds the report form layout under a ConstraintLayout. It locates the views through
 * sViewsWithIds and hands them to BaseReportBinding. The layout has no variables or expressions,
 * so after construction the only binding work is clearing the dirty flag, and callers use the
 * class for typed access to the views.
 */
package com.galtetra.daddylabbaselibrary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.R;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class ReportBinding extends BaseReportBinding {

    private final ConstraintLayout rootLayout;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for
        // the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_report_reason, 3);
        sViewsWithIds.put(R.id.tv_content_count, 4);
        sViewsWithIds.put(R.id.edt_content, 5);
        sViewsWithIds.put(R.id.tv_img_count, 6);
        sViewsWithIds.put(R.id.rcy_add_photo, 7);
        sViewsWithIds.put(R.id.tv_cancel, 8);
        sViewsWithIds.put(R.id.tv_submit, 9);
    }
    /**
     * -1 marks the binding pending until invalidateAll sets the single flag 1 and executeBindings
     * clears it.
     */
    private long dirtyFlags = -1;

    public ReportBinding(DataBindingComponent _bindingComponent, View root) {
        // 10 slots: the root plus the nine ids above.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ReportBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, so a layout change that
        // swaps a view's type fails here with ClassCastException.
        super(_bindingComponent, root, 0, (EditText)bindings[5], (ImageView)bindings[2], (RecyclerView)bindings[7], (TextView)bindings[8], (TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[9], (TextDrawable)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only clears the flag, since nothing in this layout is bound to data.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
