/*
 * Connects a scroll view holding eleven buttons to one replaceable click handler. The constructor
 * pulls twelve views out of the inflated layout, builds one numbered listener per button and marks
 * the whole binding dirty. The first executeBindings pass then attaches each listener to its
 * button. A click reaches onItemClick with a number from 1 to 11, and every case passes the
 * clicked view to the handler as it stands at that moment. The click is ignored while no handler
 * has been set.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.mall.BR;
import com.galtetra.mall.aspect.click.ClickListener;

public class ButtonPanelBindingImpl extends ButtonPanelBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts and no id-only views, so every view is reached by its position in the
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ScrollView scrollView;
    // listeners
    private final android.view.View.OnClickListener mOnClick10;
    /**
     * The number in each listener name is both the number it is built with and the bindings index
     * of the button it serves; for example, mOnClick9 goes to btnEleven, which sits at
     * bindings[9].
     */
    private final android.view.View.OnClickListener mOnClick11;
    private final android.view.View.OnClickListener mOnClick8;
    private final android.view.View.OnClickListener mOnClick9;
    private final android.view.View.OnClickListener mOnClick6;
    private final android.view.View.OnClickListener mOnClick7;
    private final android.view.View.OnClickListener mOnClick4;
    private final android.view.View.OnClickListener mOnClick5;
    private final android.view.View.OnClickListener mOnClick1;
    private final android.view.View.OnClickListener mOnClick2;
    private final android.view.View.OnClickListener mOnClick3;

    /**
     * Bit 1 is set by setHandler and bit 2 means a full rebind. The -1 start value is replaced by
     * the constructor's invalidateAll. Every read and write happens under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: slot 0 is the scroll view and slots 1 to 11 are the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; btnTwo, for
        // instance, comes from bindings[6] and btnSix from bindings[2].
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1] // btnOne
                , (android.widget.Button) bindings[6] // btnTwo
                , (android.widget.Button) bindings[7] // btnThree
                , (android.widget.Button) bindings[8] // btnFour
                , (android.widget.Button) bindings[10] // btnFive
                , (android.widget.Button) bindings[2] // btnSix
                , (android.widget.Button) bindings[11] // btnSeven
                , (android.widget.Button) bindings[3] // btnEight
                , (android.widget.Button) bindings[4] // btnNine
                , (android.widget.Button) bindings[5] // btnTen
                , (android.widget.Button) bindings[9] // btnEleven
        );
        // Clears the layout tags now that mapBindings has placed each view in the array.
        this.btnOne.setTag(null);
        this.btnTwo.setTag(null);
        this.btnThree.setTag(null);
        this.btnFour.setTag(null);
        this.btnFive.setTag(null);
        this.btnSix.setTag(null);
        this.btnSeven.setTag(null);
        this.btnEight.setTag(null);
        this.btnNine.setTag(null);
        this.btnTen.setTag(null);
        this.btnEleven.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mOnClick10 = new ClickListener(this, 10);
        mOnClick11 = new ClickListener(this, 11);
        mOnClick8 = new ClickListener(this, 8);
        mOnClick9 = new ClickListener(this, 9);
        mOnClick6 = new ClickListener(this, 6);
        mOnClick7 = new ClickListener(this, 7);
        mOnClick4 = new ClickListener(this, 4);
        mOnClick5 = new ClickListener(this, 5);
        mOnClick1 = new ClickListener(this, 1);
        mOnClick2 = new ClickListener(this, 2);
        mOnClick3 = new ClickListener(this, 3);
        // Sets bit 2, so the first executeBindings pass attaches all eleven listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops a pending bit 1; that is harmless because
            // executeBindings acts only on bit 2.
            mDirtyFlags = 2;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, for example after setHandler and before the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(ViewClickListener Handler) {
        // Listeners read this field at click time, so a new handler takes effect without
        // reattaching anything. Bit 1 records a pending bind, but executeBindings with flags 1
        // does nothing, since 1 & 2 is 0.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Lets registered property callbacks know that the handler changed.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so every field
        // change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galtetra.daddylabbaselibrary.base.ViewClickListener handler = this.handler;

        // Only a full invalidation attaches listeners, so they are set once per invalidateAll and
        // not on every handler change.
        if ((dirtyFlags & 2) != 0) {

            // Each button gets the listener whose number equals its bindings index; btnFive, for
            // example, is bindings[10] and gets mOnClick10.
            this.btnOne.setOnClickListener(mOnClick1);
            this.btnTwo.setOnClickListener(mOnClick6);
            this.btnThree.setOnClickListener(mOnClick7);
            this.btnFour.setOnClickListener(mOnClick8);
            this.btnFive.setOnClickListener(mOnClick10);
            this.btnSix.setOnClickListener(mOnClick2);
            this.btnSeven.setOnClickListener(mOnClick11);
            this.btnEight.setOnClickListener(mOnClick3);
            this.btnNine.setOnClickListener(mOnClick4);
            this.btnTen.setOnClickListener(mOnClick5);
            this.btnEleven.setOnClickListener(mOnClick9);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each case forwards the clicked view the same way. A sourceId outside 1 to 11 matches no
        // case and does nothing.
        switch(sourceId) {
            // Reached from btnOne.
            case 1: {
                // localize variables for thread safety
                // Handler
                com.galtetra.daddylabbaselibrary.base.ViewClickListener Handler = handler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;



                // A click that arrives before setHandler, or after it was set to null, is ignored.
                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from btnTwo, whose listener is numbered 6.
            case 6: {
                // localize variables for thread safety
                // Handler
                com.galtetra.daddylabbaselibrary.base.ViewClickListener Handler = handler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;



                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from btnThree.
            case 7: {
                // localize variables for thread safety
                // Handler
                com.galtetra.daddylabbaselibrary.base.ViewClickListener Handler = handler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;



                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from btnFour.
            case 8: {
                // localize variables for thread safety
                // Handler
                com.galtetra.daddylabbaselibrary.base.ViewClickListener Handler = handler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;



                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from btnEleven.
            case 9: {
                // localize variables for thread safety
                // Handler
                com.galtetra.daddylabbaselibrary.base.ViewClickListener Handler = handler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;



                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from btnFive.
            case 10: {
                // localize variables for thread safety
                // Handler
                com.galtetra.daddylabbaselibrary.base.ViewClickListener Handler = handler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;



                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from btnSeven.
            case 11: {
                // localize variables for thread safety
                // Handler
                com.galtetra.daddylabbaselibrary.base.ViewClickListener Handler = handler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;



                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from btnSix.
            case 2: {
                // localize variables for thread safety
                // Handler
                com.galtetra.daddylabbaselibrary.base.ViewClickListener Handler = handler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;



                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from btnEight.
            case 3: {
                // localize variables for thread safety
                // Handler
                com.galtetra.daddylabbaselibrary.base.ViewClickListener Handler = handler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;



                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from btnNine.
            case 4: {
                // localize variables for thread safety
                // Handler
                com.galtetra.daddylabbaselibrary.base.ViewClickListener Handler = handler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;



                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClick(callbackArg_0);
                }
                break;
            }
            // Reached from btnTen.
            case 5: {
                // localize variables for thread safety
                // Handler
                com.galtetra.daddylabbaselibrary.base.ViewClickListener Handler = handler;
                // Handler != null
                boolean HandlerJavaLangObjectNull = false;



                HandlerJavaLangObjectNull = (Handler) != (null);
                if (HandlerJavaLangObjectNull) {


                    Handler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
