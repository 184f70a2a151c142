/*
 * Binding for a goods item layout built from one large image and five text views, all of which
 * send taps to a single ViewClickListener held as the base class field handler. The constructor
 * wraps itself in six ClickListener objects, each given its own source id from 1 to 6. The first
 * full binding pass attaches them to the six views, and onItemClick then forwards each tap to the
 * handler current at that moment. Swapping the handler later needs no new listeners, because the
 * handler is read when the tap arrives.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.mall.BR;
import com.galtetra.mall.aspect.click.ClickListener;

public class GoodsItemBinding extends ImageTextBaseBinding implements ClickListener.ClickCallback {

    /**
     * Both static tables are null: the layout has no includes, and all seven views come from
     * binding tags instead of id lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback10;
    /**
     * The numbers in the field names do not match the source ids: mCallback6 carries id 1,
     * mCallback5 id 2, and so on, as the constructor assigns them.
     */
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public GoodsItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes,
                sViewsWithIds));
    }
    private GoodsItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 6 are passed to the image-and-text base class; slot 0 is the RelativeLayout
        // root, which is kept here.
        super(bindingComponent, view, 0
                , (com.galtetra.daddylabbaselibrary.view.BigAreaImageView) bindings[1]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[3]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[4]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[2]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[5]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[6]
                );
        // Each tagged view has its binding tag cleared once it has been located, before setRootTag
        // stores this binding on the root.
        this.bigImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        this.textFourth.setTag(null);
        this.textFifth.setTag(null);
        setRootTag(view);
        // Each listener reports back to this object's onItemClick with its own id; the ids 1 to 6
        // match the six cases there.
        mCallback10 = new ClickListener(this, 6);
        mCallback9 = new ClickListener(this, 5);
        mCallback7 = new ClickListener(this, 3);
        mCallback8 = new ClickListener(this, 4);
        mCallback6 = new ClickListener(this, 1);
        mCallback5 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-invalidation bit and the only one that executeBindings tests.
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
    public void setHandler(@Nullable ViewClickListener Other) {
        // The new handler takes effect at the next tap even without a binding pass, because
        // onItemClick reads this.handler each time.
        this.handler = Other;
        synchronized(this) {
            // Bit 0x1 marks a handler change; executeBindings does not act on it, so a call here
            // after the first pass does not attach listeners again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener ViewClickListener = handler;
        // Listeners are attached only on a full invalidation; for example, after the constructor
        // the flags are 0x2 and all six views get their callbacks, whereas a later setHandler
        // alone gives flags 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // Source ids by view: the image gets 1, textFirst 3, textSecond 4, textThird 2,
            // textFourth 5 and textFifth 6.
            this.bigImage.setOnClickListener(mCallback6);
            this.textFirst.setOnClickListener(mCallback7);
            this.textSecond.setOnClickListener(mCallback8);
            this.textThird.setOnClickListener(mCallback5);
            this.textFourth.setOnClickListener(mCallback9);
            this.textFifth.setOnClickListener(mCallback10);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean handlerJavaLangObjectNull = false;
        // The field is read once into a local, so a handler swapped on another thread cannot
        // become null between the check and the call.
        ViewClickListener handler = this.handler;
        // All six cases behave the same way: with a handler present they pass the tapped view to
        // its onClick, and with none the tap is dropped, so the handler tells the views apart by
        // the View argument and not by sourceId.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
