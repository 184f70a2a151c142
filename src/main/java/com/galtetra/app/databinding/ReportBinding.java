/*
 * Binds the report layout. mapBindings fills a five-slot array from the root using the ids in
 * sViewsWithIds, and the private constructor casts the slots into the ReportBaseBinding fields.
 * With no bound expressions, invalidateAll only marks a pending rebind, and executeBindings only
 * clears it.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.TitleBar;

public class ReportBinding extends ReportBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set at start keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is title bar, feedback, reason, target, so the slots are passed as
        // 1, 4, 3, 2 to match the id table below.
        super(bindingComponent, root, 0, (TitleBar) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass, which just clears the single invalidate bit.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_report_target, 2);
        sViewsWithIds.put(R.id.tv_report_reason, 3);
        sViewsWithIds.put(R.id.tv_report_feed_back, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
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
