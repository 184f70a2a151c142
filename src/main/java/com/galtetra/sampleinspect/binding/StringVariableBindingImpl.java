/*
 * Shows one String in a TextView inside a RelativeLayout root. setText stores the value and sets
 * bit 0, and invalidateAll sets bit 1. executeBindings takes the flags under the lock and, if
 * either bit is set, copies text into the TextView.
 */
package com.galtetra.sampleinspect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.sampleinspect.BR;

public class StringVariableBindingImpl extends StringVariableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    private final TextView textView;

    // Bit 0: text changed; bit 1: full rebind requested.
    private long mDirtyFlags = -1;

    public StringVariableBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root at 0 and the TextView at 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private StringVariableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes no views, and both are kept in private fields here, so callers
        // cannot reach the TextView through this binding.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on BR.text hear of the change at once, while the TextView changes only on the
        // next binding pass.
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textSB = null;
        String text = this.text;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null text reaches the TextView as null; for example, setText(null) followed by
                // a pass leaves the view showing no text.
                textSB = text;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, textSB);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
