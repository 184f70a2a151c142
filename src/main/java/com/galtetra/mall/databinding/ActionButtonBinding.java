/*
 * Binds one clickable TextDrawable inside a FrameLayout root to a ViewClickListener item. The
 * constructor gets both views from mapBindings, creates one ClickListener and calls invalidateAll,
 * which sets dirty bit 2 so the first executeBindings attaches that listener to tagDrawable.
 * setItem only stores the item and sets bit 1. Because onItemClick reads mItem when the click
 * happens, a new item takes effect without the listener being attached again.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.mall.BR;
import com.galtetra.mall.aspect.click.ClickListener;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class ActionButtonBinding extends AbstractTextDrawableBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    /**
     * Dirty bits: 1 means the item changed and 2 means a full rebind. The constructor's
     * invalidateAll replaces this starting value with 2.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mClickCallback;


    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 gets the FrameLayout root and index 1 the TextDrawable. With no id
        // table, both are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] visitedComponents) {
        super(bindingComponent, root, 0, (TextDrawable) visitedComponents[1]);
        this.mboundView0 = (FrameLayout) visitedComponents[0];
        this.mboundView0.setTag((Object) null);
        this.tagDrawable.setTag((Object) null);
        this.setRootTag(root);
        // The number 1 does not change routing here, because onItemClick ignores its position
        // argument.
        this.mClickCallback = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setItem(ViewClickListener item) {
        this.mItem = item;
        synchronized (this) {
            // The read-modify-write happens under the lock so that an executeBindings clearing the
            // flags at the same time cannot lose this bit.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ViewClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ViewClickListener item = this.mItem;
        // Only bit 2 attaches the listener. With flags 1, from an item set after the first pass,
        // this block is skipped because the listener is already in place.
        if ((dirtyFlags & 2L) != 0L) {
            this.tagDrawable.setOnClickListener(this.mClickCallback);
        }

    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void onItemClick(int position, View view) {
        ViewClickListener item = this.mItem;
        boolean itemNotNull = item!= null;
        if (itemNotNull) {
            // If no item is set, the click is dropped.
            item.onClick(view);
        }
    }
}
