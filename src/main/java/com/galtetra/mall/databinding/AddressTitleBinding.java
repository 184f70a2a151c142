/*
 * Binds a layout that has no variables. One mapBindings pass finds the root LinearLayout and the
 * views registered under title_bar, lin_address, tv_address and rcy_delivery_part. Four of them go
 * to the TitleListBinding constructor and the root is kept here. invalidateAll sets the single
 * dirty bit and executeBindings clears it without touching any view, so hasPendingBindings is true
 * only between those two calls.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.mall.R;

public class AddressTitleBinding extends TitleListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Each id is paired with the slot its view takes in the bindings array. The casts in the
        // private constructor rely on these numbers, so changing one means changing the matching
        // cast.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.lin_address, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.rcy_delivery_part, 4);
    }

    public AddressTitleBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 5 is the array length: slot 0 holds the root and slots 1 to 4 hold the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AddressTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slots in the order 2, 4, 1, 3, which the superclass parameter order requires;
        // the local field count 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[4]
                , (TitleBar) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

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
        return false;
    }

}
