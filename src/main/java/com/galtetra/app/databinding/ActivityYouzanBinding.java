/*
 * Binds a layout whose only indexed view is its root FrameLayout, in slot 0 of a one-slot bindings
 * array. There are no variables, listeners or observed fields. The dirty flag therefore only
 * records that the initial pass is pending, and executeBindings just clears it.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityYouzanBinding extends ActivityYouzanBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because no view is looked up by id; the root alone is found, as slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ActivityYouzanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityYouzanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // Here the root itself is flContainer, so its binding tag is cleared before setRootTag
        // stores this binding on it.
        this.flContainer.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
