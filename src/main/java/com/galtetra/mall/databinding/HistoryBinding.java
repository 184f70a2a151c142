/*
 * Binds a relative layout that holds a TagFlowLayout and a large image, sending taps on the image
 * to a replaceable handler. The constructor maps three views and builds one listener.
 * executeBindings attaches that listener to the image on a full invalidation, and onItemClick
 * passes the tapped view to the current handler when one is set.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.aspect.click.ClickListener;
import com.galtetra.mall.view.flowlayout.TagFlowLayout;

public class HistoryBinding extends TagFlowBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The tag flow view is found by its id and placed in slot 2, which is why it gets no
     * setTag(null) call.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.history_recycleview, 2);
    }

    // views
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    public HistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 is the image and 2 is the tag flow.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TagFlowLayout) bindings[2] // history_recycleview
                , (BigAreaImageView) bindings[1] // big_image
        );
        this.bigImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full rebind and bit 1 comes from setHandler.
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
    public void setHandler(ViewClickListener Handler) {
        // The listener reads the handler at tap time, so no reattach is needed when it changes.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 1;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener handler = this.handler;

        // After setHandler alone the flags are 1, and 1 & 2 is 0, so nothing is reattached.
        if ((dirtyFlags & 2) != 0) {

            this.bigImage.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // handler
        ViewClickListener handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;


        // A tap made while no handler is set is ignored.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onClick(callbackArg_0);
        }
    }
}
