/*
 * Binds an EditText in both directions to the title field of the inherited TitleNodeEntity.
 * executeBindings writes sku.title into the input, and a text watcher copies user edits back into
 * sku.title. The watcher is attached only on a full invalidation, which keeps the text and the
 * field in step without stacking watchers.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.mall.entity.TitleNodeEntity;

public class SkuQuantityBinding extends SkuQuantityBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.EditText quantityInput;
    // Inverse Binding Event Handlers
    private InverseBindingListener quantityWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of sku.title
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(quantityInput);
            // localize variables for thread safety
            // sku
            TitleNodeEntity sku = SkuQuantityBinding.this.sku;
            // sku != null
            boolean skuJavaLangObjectNull = false;
            skuJavaLangObjectNull = (sku) != (null);
            if (skuJavaLangObjectNull) {
                // Writes the field directly and requests no rebind, so the view is not rewritten
                // by its own edit.
                sku.title = callbackArg_0;
            }
        }
    };

    private long mDirtyFlags = -1L;

    private SkuQuantityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityInput = (android.widget.EditText) bindings[1];
        this.quantityInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public SkuQuantityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 triggers both the text write and the watcher attachment.
            mDirtyFlags = 2;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galtetra.mall.entity.TitleNodeEntity sku = this.sku;
        java.lang.String skuTitle = null;

        // With sku null, skuTitle stays null and the input is given null text.
        if ((dirtyFlags & 3) != 0) {

            if (sku != null) {
                // read sku.title
                skuTitle = sku.title;
            }
        }
        if ((dirtyFlags & 3) != 0) {

            // On the first pass the text is set before the watcher is attached, so the initial
            // value is not copied back. On later passes the adapter skips text that has not
            // changed.
            TextViewBindingAdapter.setText(this.quantityInput, skuTitle);
        }
        if ((dirtyFlags & 2) != 0) {

            // The watcher is installed only when bit 2 is set, so it is not added again on each
            // bind. Only quantityWatcher is supplied, and it runs when the text changes.
            TextViewBindingAdapter.setTextWatcher(this.quantityInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, quantityWatcher);
        }
    }
}
