/*
 * Pushes a NameListEntity's avatar URL, badge URL and name into one list row. setNameListEntity
 * stores the entity and sets bit 0, and invalidateAll sets bit 1. Each executeBindings pass takes
 * and clears the flags under the lock, then reads the entity and updates all three views.
 */
package com.galtetra.sampleinspect.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.daddylabbaselibrary.view.RoundedImageView;
import com.galtetra.sampleinspect.BR;
import com.galtetra.sampleinspect.entity.NameListEntity;
import com.galtetra.daddylabbaselibrary.view.TextDrawable;

public class NameListItemBindingImpl extends NameListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;

    // Bit 0: nameListEntity changed; bit 1: full rebind requested.
    private long mDirtyFlags = -1;

    public NameListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private NameListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the name view and slot 3 the badge, so the arguments are not in slot order.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (RoundedImageView) bindings[3]
            , (TextDrawable) bindings[2]
        );
        this.avatarView.setTag(null);
        this.badgeView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 also clears bit 0, but the 0x3 mask in executeBindings covers either
            // bit.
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
    public void setNameListEntity(NameListEntity nameListEntity) {
        this.nameListEntity = nameListEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on BR.nameListEntity are told before the rebind is queued; the views change
        // only when executeBindings runs.
        notifyPropertyChanged(BR.nameListEntity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter that runs during this
        // pass sets the flags again and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String avatarUrlNameListEntity = null;
        String nameNameListEntity = null;
        String badgeUrlNameListEntity = null;
        NameListEntity nameListEntity = this.nameListEntity;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null entity leaves all three strings null, so both images get a null URL and
                // the name text is set to null.
                if (nameListEntity != null) {
                    // read nameListEntity.avatar
                    avatarUrlNameListEntity = nameListEntity.getAvatar();
                    // read nameListEntity.name
                    nameNameListEntity = nameListEntity.getName();
                    // read nameListEntity.badgeUrl
                    badgeUrlNameListEntity = nameListEntity.getBadgeUrl();
                }
        }
        // Example: after setNameListEntity alone the flags are 1, and 1 & 3 is nonzero, so the
        // views update; with flags 0, both blocks are skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            this.avatarView.setUrl(avatarUrlNameListEntity);
            this.badgeView.setUrl(badgeUrlNameListEntity);
            TextViewBindingAdapter.setText(this.nameView, nameNameListEntity);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
