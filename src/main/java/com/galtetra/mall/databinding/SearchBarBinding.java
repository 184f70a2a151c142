/*
 * Connects a search bar layout's icons, text input and search button to BaseSearchBarBinding's
 * fields. With no bound variables, invalidateAll only sets a pending bit and the binding pass only
 * clears it, so all behavior on these views comes from the code that holds the binding.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.R;

public class SearchBarBinding extends BaseSearchBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRoot;
    /**
     * The value -1 marks everything pending until the constructor's invalidateAll narrows it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_back, 1);
        sViewsWithIds.put(R.id.image_search, 2);
        sViewsWithIds.put(R.id.edt_comment, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
    }

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root is at 0, then image_back, image_search, edt_comment and
        // tv_search, found by ID, at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This clears the pending bit without touching any view.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
