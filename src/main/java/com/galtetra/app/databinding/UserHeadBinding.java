/*
 * Connects the user header layout to UserHeadBaseBinding and binds no data. Three slots are
 * mapped: the root LinearLayout by tag, and the container and background image by id.
 * invalidateAll sets bit 0x1 and executeBindings clears it with nothing to apply.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.app.R;

public class UserHeadBinding extends UserHeadBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.user_head_container, 1);
        sViewsWithIds.put(R.id.ivBgUser, 2);
    }

    /**
     * Held only so its tag can be cleared; callers cannot reach it.
     */
    private final LinearLayout rootLayout;

    public UserHeadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserHeadBinding(DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // Slot 2 is the background image and slot 1 the container, matching the id map above.
        super(bindingComponent
                , root
                , 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // No view changes here; the pass only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
