/*
 * Binds the four-button scroll layout and sends every button click to one handler. The constructor
 * maps five views and builds one ClickListenerProxy per button, each with this binding as callback
 * and its own source id. invalidateAll then sets flag 0x2, so the first executeBindings attaches
 * those listeners. onViewClick reads mHandler when a click happens, so setHandler only stores the
 * handler and marks flag 0x1.
 */
package com.galtetra.sampleinspect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.sampleinspect.BR;

public class ActionButtonsBindingImpl extends ActionButtonsBinding implements com.galtetra.sampleinspect.click.ClickListenerProxy.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings looks up no view by resource id here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.ScrollView scrollView;
    // listeners
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener fourthClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener firstClickListener;

    public ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in name order: btnFirst takes slot 2 and btnSecond slot 1, while btnThird
        // and btnFourth take slots 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.btnFirst.setTag(null);
        this.btnSecond.setTag(null);
        this.btnThird.setTag(null);
        this.btnFourth.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners, each routed back to onViewClick with its own id
        this.thirdClickListener =  new com.galtetra.sampleinspect.click.ClickListenerProxy(this, 3);
        this.fourthClickListener =  new com.galtetra.sampleinspect.click.ClickListenerProxy(this, 4);
        this.secondClickListener =  new com.galtetra.sampleinspect.click.ClickListenerProxy(this, 1);
        // firstClickListener uses id 2 and secondClickListener id 1, matching the slots of
        // btnFirst and btnSecond. All four ids reach the same case in onViewClick.
        this.firstClickListener =  new com.galtetra.sampleinspect.click.ClickListenerProxy(this, 2);
        // Must run after the listeners exist, because executeBindings attaches them only while
        // flag 0x2 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setHandler(ViewClickListener handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Sets only flag 0x1, and executeBindings acts on 0x2 alone, so no listener is
            // reattached; the next click simply reads the new handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so flags set during this pass wait for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galtetra.daddylabbaselibrary.base.ViewClickListener handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnFirst.setOnClickListener(firstClickListener);
            this.btnSecond.setOnClickListener(secondClickListener);
            this.btnThird.setOnClickListener(thirdClickListener);
            this.btnFourth.setOnClickListener(fourthClickListener);
        }
    }
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4: {
                // A null handler drops the click; a handler replaced between clicks gets the next
                // one.
                com.galtetra.daddylabbaselibrary.base.ViewClickListener handler = mHandler;
                boolean handlerJavaLangObjectNull;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so no change is handled.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
