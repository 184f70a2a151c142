/*
 * Binding for a timeline row whose eight views are located by resource id and passed to
 * TimelineItemBaseBinding. No variables are bound, so executeBindings only clears the dirty flags,
 * and the views keep whatever other code sets on them. The constructor maps nine slots, clears the
 * root's tag and invalidates to schedule the first pass.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.R;

public class TimelineItemBinding extends TimelineItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot: lin_line_point 1, v_line_top 2, iv_status 3, v_line_bottom 4,
     * tv_top 5, tv_status 6, tv_content_info 7 and tv_date_time 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lin_line_point, 1);
        sViewsWithIds.put(R.id.v_line_top, 2);
        sViewsWithIds.put(R.id.iv_status, 3);
        sViewsWithIds.put(R.id.v_line_bottom, 4);
        sViewsWithIds.put(R.id.tv_top, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.tv_content_info, 7);
        sViewsWithIds.put(R.id.tv_date_time, 8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
    public TimelineItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are needed: the root at 0 plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));

    }
    private TimelineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's parameter order, starting with slot 3, so
        // each cast must stay aligned with the type of its parameter.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (View) bindings[4]
            , (View) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, since the other eight views are located by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and it stands for invalidate-all.
            mDirtyFlags = 1;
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
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
