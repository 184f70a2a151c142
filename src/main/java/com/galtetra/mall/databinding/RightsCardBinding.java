/*
 * Shows one RightsDataEntity on a card. The image URL goes into the rounded image, and the name,
 * card status and validity period go into three text views. setRightsData stores the entity, sets
 * bit 1 and asks for a rebind. executeBindings then reads the four getters and writes the results
 * to the views, so a null entity clears them all.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.mall.BR;
import com.galtetra.mall.entity.RightsDataEntity;

public class RightsCardBinding extends RightsCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all five views are found by their layout tags, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RightsCardBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the frame, 1 the image, 2 the name, 3 the status and 4 the validity
        // period.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RightsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.galtetra.daddylabbaselibrary.view.RoundedImageView) bindings[1] // iv_image
                , (android.widget.TextView) bindings[3] // tv_card_status
                , (android.widget.TextView) bindings[4] // tv_valid_period
                , (android.widget.TextView) bindings[2] // tv_name
        );
        this.ivImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCardStatus.setTag(null);
        this.tvValidPeriod.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full rebind and bit 1 means a new entity; the mask 3 used later covers
            // both.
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
    public void setRightsData(RightsDataEntity RightsData) {
        // The entity's getters are read only during executeBindings, so later changes inside the
        // same object appear only after another rebind.
        this.rightsData = RightsData;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.rightsData);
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
        com.galtetra.mall.entity.RightsDataEntity rightsData = this.rightsData;
        java.lang.String rightsDataGetImgUrl = null;
        java.lang.String rightsDataGetCardStatusDesc = null;
        java.lang.String rightsDataGetValidPeriodDesc = null;
        java.lang.String rightsDataGetName = null;

        // Either bit triggers a read; after setRightsData the flags are 1, and 1 & 3 is 1, so the
        // getters run.
        if ((dirtyFlags & 3) != 0) {

            // With a null entity all four strings stay null, and the views are cleared.
            if (rightsData != null) {
                // read rightsData.imgUrl
                rightsDataGetImgUrl = rightsData.getImgUrl();
                // read rightsData.name
                rightsDataGetName = rightsData.getName();
                // read rightsData.cardStatusDesc
                rightsDataGetCardStatusDesc = rightsData.getCardStatusDesc();
                // read rightsData.validPeriodDesc
                rightsDataGetValidPeriodDesc = rightsData.getValidPeriodDesc();
            }
        }
        // Writes happen in a separate step after all the values have been read.
        if ((dirtyFlags & 3) != 0) {

            this.ivImage.setUrl(rightsDataGetImgUrl);
            // The text adapter skips the update when the new text equals the current text.
            TextViewBindingAdapter.setText(this.tvCardStatus, rightsDataGetCardStatusDesc);
            TextViewBindingAdapter.setText(this.tvValidPeriod, rightsDataGetValidPeriodDesc);
            TextViewBindingAdapter.setText(this.tvName, rightsDataGetName);
        }
    }
}
