/*
 * Binds the smile dialog layout to SmileBinding's fields. Four view ids get slots 1 to 4 and the
 * RelativeLayout root takes slot 0. The constructor reorders the slots into the base parameter
 * order. invalidateAll then marks one pending pass, which executeBindings clears without setting
 * any view values.
 */
package com.galtetra.sampleinspect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.sampleinspect.R;

public class SmileDialogBinding extends SmileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table runs tv_title, tv_sub_title, tv_success, iv_smile, while the base constructor
        // takes the image first, so the slots are reordered below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_sub_title, 2);
        sViewsWithIds.put(R.id.tv_success, 3);
        sViewsWithIds.put(R.id.iv_smile, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public SmileDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SmileDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is cast to ImageView and slots 2, 3 and 1 to TextDrawable; if the layout's view
        // types differ, this fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.galtetra.daddylabbaselibrary.view.TextDrawable) bindings[2]
            , (com.galtetra.daddylabbaselibrary.view.TextDrawable) bindings[3]
            , (com.galtetra.daddylabbaselibrary.view.TextDrawable) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, so the pending flag covers a fully built binding.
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
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
