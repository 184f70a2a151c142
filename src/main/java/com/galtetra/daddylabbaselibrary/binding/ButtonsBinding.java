/*
 * Binds a layout of five buttons under a LinearLayout to one shared ViewClickListener. The
 * constructor maps the view tree, gives each button an AntiShakeClickListener carrying its own id,
 * and marks everything dirty. executeBindings then attaches those listeners once, and every click
 * comes back through dispatchClick, which forwards it to the listener set by setVariable. The
 * listener is read at click time, so setting or replacing it needs no rebind.
 */
package com.galtetra.daddylabbaselibrary.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.galtetra.daddylabbaselibrary.antishake.AntiShakeClickListener;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;

public class ButtonsBinding extends BaseButtonsBinding implements AntiShakeClickListener.ClickCallback {

    private final LinearLayout rootLayout;
    private final View.OnClickListener listener5;
    private final View.OnClickListener listener3;
    private final View.OnClickListener listener4;
    private final View.OnClickListener listener1;
    private final View.OnClickListener listener2;
    /**
     * Both are null because the layout has no included layouts and no id-only lookups. mapBindings
     * therefore finds the views through their binding tags, which the constructor then clears.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets every bit, so the binding counts as pending before invalidateAll narrows the flags
     * to 2.
     */
    private long dirtyFlags = -1;

    public ButtonsBinding(DataBindingComponent _bindingComponent, View root) {
        // 6 slots: the root layout at 0 and the five buttons at 1 to 5.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonsBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0, (Button)bindings[1], (Button)bindings[2], (Button)bindings[4], (Button)bindings[5], (Button)bindings[3]);
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Each listener is built with this binding as its callback and a number from 1 to 5, which
        // is the id dispatchClick switches on.
        this.listener5 = new AntiShakeClickListener(this, 5);
        this.listener3 = new AntiShakeClickListener(this, 3);
        this.listener4 = new AntiShakeClickListener(this, 4);
        this.listener1 = new AntiShakeClickListener(this, 1);
        this.listener2 = new AntiShakeClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag executeBindings checks, and it triggers attaching the five
            // click listeners.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a concurrent invalidateAll is not
        // lost and gets its own rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ViewClickListener listener = this.listener;
        if ((dirtyFlags & 2L) != 0L) {
            this.firstButton.setOnClickListener(this.listener1);
            this.secondButton.setOnClickListener(this.listener2);
            this.thirdButton.setOnClickListener(this.listener4);
            this.fourthButton.setOnClickListener(this.listener5);
            this.fifthButton.setOnClickListener(this.listener3);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The click listener is the only variable of this layout.
        if (variable instanceof ViewClickListener) {
            // variableId is not checked, so any ViewClickListener is accepted. Any other object
            // returns false, which tells the caller it was not applied.
            this.listener = (ViewClickListener) variable;
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never requires a rebind.
        return false;
    }

    @Override
    public final void dispatchClick(int listenerId, View view) {
        boolean listenerNonNull = false;
        // Each id from 1 to 5 does the same thing: it forwards the clicked view to the current
        // listener if one is set. Other ids do nothing.
        switch (listenerId) {
            case 1:
                ViewClickListener listener = this.listener;
                listenerNonNull = listener != null;
                if (listenerNonNull) {
                    listener.onClick(view);
                }
                break;
            case 2:
                listener = this.listener;
                listenerNonNull = listener != null;
                if (listenerNonNull) {
                    listener.onClick(view);
                }
                break;
            case 3:
                listener = this.listener;
                listenerNonNull = listener != null;
                if (listenerNonNull) {
                    listener.onClick(view);
                }
                break;
            case 4:
                listener = this.listener;
                listenerNonNull = listener != null;
                if (listenerNonNull) {
                    listener.onClick(view);
                }
                break;
            case 5:
                listener = this.listener;
                listenerNonNull = listener != null;
                if (listenerNonNull) {
                    listener.onClick(view);
                }
        }

    }
}
