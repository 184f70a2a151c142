/*
 * Base binding for a layout with one TextDrawable view and a ViewClickListener variable; a
 * subclass implements setItem to store the listener and refresh the binding.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;

public abstract class AbstractTextDrawableBinding extends ViewDataBinding {

    /**
     * Listener set through setItem, kept for the subclass's bind pass.
     */
    protected ViewClickListener mItem;
    public final com.wanglu.photoviewerlibrary.TextDrawable tagDrawable;

    protected AbstractTextDrawableBinding(Object bindingComponent, View root, int localFieldCount
        , com.wanglu.photoviewerlibrary.TextDrawable tagDrawable
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tagDrawable = tagDrawable;
    }

    public abstract void setItem(ViewClickListener item);
}
