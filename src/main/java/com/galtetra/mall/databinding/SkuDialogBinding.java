/*
 * Gives typed access to the views of a SKU selection dialog without binding any data. Seventeen
 * views are found by id and handed, with a constraint-layout root, to SkuBaseBinding. The dirty
 * flag only records that the first pass is pending, and executeBindings clears it without touching
 * any view.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.R;

public class SkuDialogBinding extends SkuBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here are the array indexes used by the casts below; for example,
        // btn_submit is found in slot 17.
        sViewsWithIds.put(R.id.iv_sku_logo, 1);
        sViewsWithIds.put(R.id.tv_sku_selling_price, 2);
        sViewsWithIds.put(R.id.tv_tag, 3);
        sViewsWithIds.put(R.id.tv_remain_count, 4);
        sViewsWithIds.put(R.id.tv_sku_info, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.sku_choose, 7);
        sViewsWithIds.put(R.id.tv_sku_quantity_label, 8);
        sViewsWithIds.put(R.id.tv_sku_quantity, 9);
        sViewsWithIds.put(R.id.tv_act_info, 10);
        sViewsWithIds.put(R.id.lin_sku_quantity, 11);
        sViewsWithIds.put(R.id.btn_sku_quantity_minus, 12);
        sViewsWithIds.put(R.id.et_sku_quantity_input, 13);
        sViewsWithIds.put(R.id.btn_sku_quantity_plus, 14);
        sViewsWithIds.put(R.id.lin_bottom, 15);
        sViewsWithIds.put(R.id.tv_add_cart, 16);
        sViewsWithIds.put(R.id.btn_submit, 17);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SkuDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: slot 0 is the root and slots 1 to 17 come from the id table.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SkuDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in alphabetical order of their ids, not in slot order. Each cast must
        // match the view's type in the layout, or construction throws a ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[12] // btn_sku_quantity_minus
                , (android.widget.TextView) bindings[14] // btn_sku_quantity_plus
                , (android.widget.TextView) bindings[17] // btn_submit
                , (android.widget.EditText) bindings[13] // et_sku_quantity_input
                , (android.widget.ImageView) bindings[6] // iv_close
                , (android.widget.ImageView) bindings[1] // iv_sku_logo
                , (android.widget.LinearLayout) bindings[15] // lin_bottom
                , (android.widget.LinearLayout) bindings[11] // lin_sku_quantity
                , (com.galtetra.mall.view.sku.view.SkuSelectScrollView) bindings[7] // sku_choose
                , (android.widget.TextView) bindings[10] // tv_act_info
                , (android.widget.TextView) bindings[16] // tv_add_cart
                , (android.widget.TextView) bindings[4] // tv_remain_count
                , (android.widget.TextView) bindings[5] // tv_sku_info
                , (android.widget.TextView) bindings[9] // tv_sku_quantity
                , (android.widget.TextView) bindings[8] // tv_sku_quantity_label
                , (android.widget.TextView) bindings[2] // tv_sku_selling_price
                , (android.widget.TextView) bindings[3] // tv_tag
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root has its tag cleared, because the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, since there are no variables to track.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, but clearing the flags makes hasPendingBindings return false after
            // the pass.
            mDirtyFlags = 0;
        }
    }
}
