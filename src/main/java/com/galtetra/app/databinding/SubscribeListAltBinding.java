/*
 * Binds the alternate subscription list layout. The public constructor has mapBindings walk the
 * root into six slots: slot 0 is the root LinearLayout, and slots 1 to 5 come from the id table in
 * sViewsWithIds. The private constructor casts those slots into the base class fields. No
 * expressions are bound, so the rebind cycle only sets and clears one dirty bit.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.TitleBar;

public class SubscribeListAltBinding extends SubscribeListAltBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set at construction, so a pending rebind is reported before invalidateAll
     * resets this to 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public SubscribeListAltBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SubscribeListAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is image, list, none layout, title bar, text, so the slots are
        // passed as 3, 5, 2, 1, 4.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RecyclerView) bindings[5], (RelativeLayout) bindings[2], (TitleBar) bindings[1], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass, which has nothing to set on the views.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rl_none, 2);
        sViewsWithIds.put(R.id.img_null, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.recycle_subscribe, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, which makes hasPendingBindings return false
            // afterwards.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
