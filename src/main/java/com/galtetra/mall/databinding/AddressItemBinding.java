/*
 * Connects one AddressEntity to an address row layout. setAddress stores the entity and marks it
 * dirty. executeBindings then copies full_address, realname and the formatted tel into text views,
 * and shows tvTip only when isup equals 1. Both methods and invalidateAll share the mDirtyFlags
 * bits under synchronized(this), so a recorded change is read and cleared by the next binding
 * pass. The constructor locates six view slots, clears the tags on the bound views and forces a
 * first full pass through invalidateAll.
 */
package com.galtetra.mall.databinding;

import com.galtetra.mall.BR;
import com.galtetra.mall.R;

public class AddressItemBinding extends com.galtetra.mall.databinding.AddressItemBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.image_edit to slot 5 of the six-slot bindings array, and the constructor passes
     * that slot in as ivAvatar; slots 0 to 4 are filled by mapBindings without an entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_edit, 5);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public AddressItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Six is the slot count: index 0 is the root LinearLayout, 1 to 4 become tdReceiver,
        // tdPhone, tvTip and tvDetail, and 5 is the avatar view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galtetra.daddylabbaselibrary.view.BigAreaImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[1]
            , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDetail.setTag(null);
        this.tvTip.setTag(null);
        this.tdReceiver.setTag(null);
        this.tdPhone.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings takes the 0x3 branch even if setAddress is
        // never called; with no entity, isup stays 0 and tvTip ends up GONE.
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
            // Any remaining bit, such as 0x1 left by setAddress before the next pass, means the
            // views lag behind the current data.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setAddress(@androidx.annotation.Nullable com.galtetra.daddylabbaselibrary.entity.AddressEntity Address) {
        this.mAddress = Address;
        synchronized(this) {
            // Only the field and flag change here; the views are written later by executeBindings,
            // which reads mAddress as it stands when that pass runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setAddress arriving during this pass
            // sets a fresh bit for a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galtetra.daddylabbaselibrary.entity.AddressEntity address = mAddress;
        boolean addressIsupBoolean100 = false;
        java.lang.String addressTel = null;
        java.lang.String addressTelEncript18 = null;
        java.lang.String addressFullAddress = null;
        int addressIsup = 0;
        java.lang.String addressRealname = null;
        int tvTipVisibility = 0;

        // Mask 0x3 combines flag 0 (new address) and flag 1 (full invalidation); either one
        // requires recomputing every derived value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null address, tel, realname and full_address stay null and isup stays 0,
                // so the tip is hidden.
                if (address != null) {
                    // read address.tel
                    addressTel = address.getTel();
                    // read address.isup
                    addressIsup = address.getIsup();
                    // read address.full_address
                    addressFullAddress = address.getFull_address();
                    // read address.realname
                    addressRealname = address.getRealname();
                }


                // read PhoneUtils.formatPhone(address.tel)
                addressTelEncript18 = com.galtetra.daddylabbaselibrary.utils.PhoneUtils.formatPhone(addressTel);

                // read (address.isup) == (1)
                addressIsupBoolean100 = (addressIsup) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(addressIsupBoolean100) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // the tip is only shown when address.isup is 1
                tvTipVisibility = ((addressIsupBoolean100) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Guarded by the same mask as the reads, so views are written only in passes where
            // something changed; tdPhone gets the formatPhone result, not the raw tel.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetail, addressFullAddress);
            this.tvTip.setVisibility(tvTipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tdReceiver, addressRealname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tdPhone, addressTelEncript18);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base is given a local field count of 0 and no fields are
        // observed; only setAddress marks data dirty.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
        flag 2 (0x4L): (address.isup) != (1)
        flag 3 (0x8L): (address.isup) == (1)
    flag mapping end*/
}
