/*
 * Binds a FrameLayout-rooted layout that has no variables. mapBindings returns a two-slot array:
 * slot 0, the root, becomes frameContainer, and slot 1, the view registered under R.id.v, becomes
 * contentView. invalidateAll sets the one dirty bit and requests a rebind. executeBindings only
 * clears that bit, so this binding never writes to its views.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.R;

public class FrameOverlayBinding extends FrameBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.v, 1);
    }

    public FrameOverlayBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 2 slots: slot 0 is the root and slot 1 comes from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrameOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (View) bindings[1]
        );
        // frameContainer is the root view (slot 0), so this clears the tag that mapBindings used
        // to locate it.
        this.frameContainer.setTag(null);

        setRootTag(root);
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
        // No observable fields are registered, since the local field count passed up is 0, so no
        // field change ever asks for a rebind.
        return false;
    }

}
