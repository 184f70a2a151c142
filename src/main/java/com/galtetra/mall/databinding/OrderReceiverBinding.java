/*
 * Binds one ProductDetailEntity2.ProductServiceNode to a receiver row whose root RelativeLayout is
 * itself the bound rlName view. setItem stores the node and marks flag 0x1. executeBindings then
 * writes title into tdPhone, desc into tvName, and a masked form of icon into tvPhone. The mask
 * keeps the first three characters and everything from index 7, and replaces indices 3 to 6 with
 * "****". Dirty flags are guarded by synchronized(this), and the constructor's invalidateAll
 * forces one full pass.
 */
package com.galtetra.mall.databinding;

import com.galtetra.mall.BR;
import com.galtetra.mall.R;

public class OrderReceiverBinding extends com.galtetra.mall.databinding.OrderReceiverBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ll_address is found by id, into slot 4, which becomes llContainer; slots 0 to 3 are
     * filled without an entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_address, 4);
    }
    private long mDirtyFlags = -1L;

    public OrderReceiverBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OrderReceiverBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0 is the root itself and goes to rlName, so no separate root field is kept; slots
        // 1, 2 and 3 become tvName, tvPhone and tdPhone.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rlName.setTag(null);
        this.tdPhone.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // Flag 0x2 makes the first pass run the 0x3 branch; with no item set, all three texts
        // become null.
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
            return false;
        }
    }

    @Override
    public void setItem(@androidx.annotation.Nullable com.galtetra.mall.entity.ProductDetailEntity2.ProductServiceNode Item) {
        this.mItem = Item;
        synchronized(this) {
            // The view update waits for executeBindings, which reads mItem as it stands at that
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galtetra.mall.entity.ProductDetailEntity2.ProductServiceNode item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemTel = null;
        java.lang.String itemIcon = null;
        java.lang.String itemIconSubstring0_3 = null;
        java.lang.String itemIconSubstring7 = null;
        java.lang.String itemIconSubstring0_3StringBuilder4AndItemIconSubstring7 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves title, desc and icon null, so every text view is set to null
                // and no substring is attempted.
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                    // read item.icon
                    itemIcon = item.icon;
                    // read item.desc
                    itemTel = item.desc;
                }
                // A non-null icon must have at least 7 characters: substring(7) throws
                // StringIndexOutOfBoundsException for shorter strings, and exactly 7 gives an
                // empty tail. For example, "13812345678" gives "138" + "****" + "5678", that is
                // "138****5678".
                if (itemIcon != null) {
                    // read item.icon.substring(7)
                    itemIconSubstring7 = itemIcon.substring(7);
                    // read item.icon.substring(0, 3)
                    itemIconSubstring0_3 = itemIcon.substring(0, 3);
                }


                // read ((item.icon.substring(0, 3)) + ("****")) + (item.icon.substring(7))
                itemIconSubstring0_3StringBuilder4AndItemIconSubstring7 = (itemIcon != null) ? ((itemIconSubstring0_3) + ("****")) + (itemIconSubstring7) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tdPhone, itemTitle);
            // tvName receives item.desc, held in the local named itemTel.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemTel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, itemIconSubstring0_3StringBuilder4AndItemIconSubstring7);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked; only setItem marks data dirty.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
