/*
 * Concrete search bar binding that finds six views in an inflated hierarchy and hands them to
 * AbstractSearchBarBinding. Construction runs mapBindings to fill a six-slot array, then casts
 * each slot to its field type. The layout has no variables, so the bind cycle only sets a dirty
 * flag in invalidateAll, clears it in executeBindings and tests it in hasPendingBindings.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.R;

public class AbstractSearchBarBindingImpl extends AbstractSearchBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns; slot 0 stays for the root, so the
     * ids take slots 1 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_back, 1);
        sViewsWithIds.put(R.id.rl_search_text, 2);
        sViewsWithIds.put(R.id.ll_search, 3);
        sViewsWithIds.put(R.id.image_search, 4);
        sViewsWithIds.put(R.id.edt_comment, 5);
    }

    public AbstractSearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 6 must exceed the highest slot in sViewsWithIds, which is 5, or
        // mapBindings has nowhere to put that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AbstractSearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view found under edt_comment is cast to VerticalSwitchTextView, so it must have that
        // type in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the tag mapBindings used to find the root, registers this binding on the root,
        // then schedules a first bind pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so nothing is stored; true is returned whatever
            // the id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply; zeroing the flag is what makes hasPendingBindings
            // report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
