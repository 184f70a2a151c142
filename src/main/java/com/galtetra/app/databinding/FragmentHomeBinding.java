/*
 * Fills FragmentHomeBaseBinding from an inflated view tree and forwards clicks on rlTop to the
 * current ViewClickListener. The constructor maps six slots, 0 to 5, builds one
 * PositionClickListener numbered 1 with this object as callback, and calls invalidateAll. The
 * first executeBindings pass then attaches the listener to rlTop. Later setHandler calls only
 * replace the field, which onItemClick reads at click time. mDirtyFlags is read and written only
 * while holding this object's lock.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.app.BR;
import com.galtetra.app.R;
import com.galtetra.app.generated.callback.PositionClickListener;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class FragmentHomeBinding extends FragmentHomeBaseBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_top, 2);
        sViewsWithIds.put(R.id.tv_search, 3);
        sViewsWithIds.put(R.id.tv_tab_red_point, 4);
        sViewsWithIds.put(R.id.fl_container, 5);
    }

    private final LinearLayout rootLayout;
    private final View.OnClickListener mClickListener1;
    // 0x1: handler changed, 0x2: listener not yet bound
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (VerticalSwitchTextView) bindings[3]
                , (TextDrawable) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // rlTop is the only child view that gets a listener, and the only child whose tag is
        // cleared here.
        this.rlTop.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new PositionClickListener(this, 1);
        // Sets 0x2 so that the first pass attaches mClickListener1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, which drops any pending 0x1. executeBindings does no
            // work for 0x1 alone, so nothing is lost.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(ViewClickListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Marks the handler as changed. The pass scheduled below only clears flags, because
            // the listener already reads this.handler on each click.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setHandler racing with this
            // pass leaves its own bit set and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ViewClickListener handler = this.handler;
        // Only a full invalidation attaches the listener, as in the pass after construction;
        // handler-only passes skip this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rlTop.setOnClickListener(mClickListener1);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int positon, View view) {
        // localize variables for thread safety
        ViewClickListener handler = this.handler;

        // The position is not examined because only one listener exists. The local copy keeps the
        // null check and the call on the same reference, and with no handler the click is dropped.
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onClick(view);
        }
    }
}
