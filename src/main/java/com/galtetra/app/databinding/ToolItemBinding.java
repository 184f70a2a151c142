/*
 * Binds a tool row so that taps on the primary button, the secondary button and the name label all
 * go to one ViewClickListener. The constructor creates three PositionClickListener objects with
 * ids 1 to 3 and this binding as the callback. The first full bind attaches them to the views, and
 * onItemClick then reads the current item on every tap. Because the field is read at tap time,
 * setItem changes who receives clicks without reattaching anything.
 */
package com.galtetra.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.app.BR;
import com.galtetra.app.R;
import com.galtetra.app.generated.callback.PositionClickListener;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.view.AvatarView;

public class ToolItemBinding extends ToolItemBaseBinding implements PositionClickListener.PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Slots 4 to 6 come from ids; slots 0 to 3 (root, primary button, name label, secondary
        // button) are found by tag.
        sViewsWithIds.put(R.id.tv_tool_bg, 4);
        sViewsWithIds.put(R.id.iv_avatar_close, 5);
        sViewsWithIds.put(R.id.tv_name_close, 6);
    }

    private final RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Ids map as 1 primary button, 2 name label, 3 secondary button; the id only selects a case in
     * onItemClick.
     */
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener firstClickListener;

    public ToolItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ToolItemBinding(DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        super(bindingComponent
                , root
                , 0
                , (AvatarView) bindings[5]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]);
        // Clears the tags on the four views located by tag.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickListener = new PositionClickListener(this, 2);
        this.thirdClickListener = new PositionClickListener(this, 3);
        this.firstClickListener = new PositionClickListener(this, 1);
        // Runs after the three listeners exist, so the first executeBindings pass, with flag 0x2,
        // has them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings acts on, so only a full invalidation
            // attaches the listeners; the 0x1 from setItem leads to a pass that writes nothing.
            mDirtyFlags = 0x2L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener item = this.item;
        // The listeners are fixed instances, so a later invalidation sets the same objects on the
        // same views again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(firstClickListener);
            this.secondaryButton.setOnClickListener(thirdClickListener);
            this.nameView.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg) {
        boolean itemBoolean0 = false;
        switch (callbackId) {
            case 1: {
                itemBoolean0 = (item) != (null);
                if (itemBoolean0) {
                    // item.onClick(view)
                    item.onClick(callbackArg);
                }
                break;
            }
            case 2: {
                itemBoolean0 = (item) != (null);
                if (itemBoolean0) {
                    // item.onClick(view)
                    item.onClick(callbackArg);
                }
                break;
            }
            case 3: {
                itemBoolean0 = (item) != (null);
                if (itemBoolean0) {
                    // item.onClick(view)
                    item.onClick(callbackArg);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(ViewClickListener item) {
        // Stores before marking dirty and notifying, so BR.item observers and the next pass see
        // the new value.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
