/*
 * Binding for a rating row whose four content views are mapped by resource id and handed to the
 * base class as public fields. No variables are bound, so executeBindings only clears the dirty
 * flags. The constructor maps five slots, passes the views to the base constructor, clears the
 * root's tag and invalidates to schedule the first pass.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.ratingbar.AndRatingBar;
import com.galtetra.mall.R;

public class RatingItemBinding extends RatingBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to its slot in the bindings array: iv_user_img 1, tv_user_name 2, rat_rank
     * 3 and tv_comment_content 4. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_user_img, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.rat_rank, 3);
        sViewsWithIds.put(R.id.tv_comment_content, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
    public RatingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }
    private RatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the base constructor's parameters: slot 3 goes in as
        // the rating bar and slot 2 as the name text.
        super(bindingComponent, root,  0
            , (ImageView) bindings[1]
            , (AndRatingBar) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, since the other four views are located by id.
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
            mDirtyFlags = 0;
        }

    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
