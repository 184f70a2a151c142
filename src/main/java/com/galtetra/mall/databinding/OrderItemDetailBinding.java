/*
 * Binds one promo item to an order row by loading its image through a round-image loader and
 * writing its name, quantity, title, tag, subtitle and price into text views. setData stores the
 * item and sets dirty bit 1, invalidateAll sets bit 2, and executeBindings snapshots and clears
 * the bits under the lock before copying fields. The copying happens only when bit 1 or 2 is set.
 * The lock matters because the setters and the binding pass share the flag field.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.order.adapter.RoundImageLoader;
import com.galtetra.mall.entity.ProductDetailEntity2;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class OrderItemDetailBinding extends OrderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final RelativeLayout detailLayout;
    private final TextView nameText;
    private final TextView quantityText;

    static {
        // The container layout is the one view found by id, landing in slot 8 of the nine-slot
        // array; the others come from slots 0 to 7.
        sViewsWithIds.put(R.id.rl_detail, 8);
    }

    public OrderItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OrderItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed to the base is image 1, container 8, title 7, tag 5, subtitle 4, price
        // 3.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[8], (TextView) bindings[7], (TextDrawable) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.image.setTag((Object) null);
        this.detailLayout = (RelativeLayout) bindings[0];
        this.detailLayout.setTag((Object) null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag((Object) null);
        this.quantityText = (TextView) bindings[6];
        this.quantityText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.tagDrawable.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.priceText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending data bit with bit 2, which the mask 3 below still catches.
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
    public void setData(ProductDetailEntity2.ProductPromoItem data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.promoItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags inside the lock means a setter racing with the pass re-marks the
            // binding instead of being dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int orderGiftItemNumMAX = 0;
        ProductDetailEntity2.ProductPromoItem data = this.data;
        String orderGiftItemPrice = null;
        String orderGiftItemSubName = null;
        String orderGiftItemName = null;
        String orderGiftTagName = null;
        String orderGiftItemNumStr = null;
        String orderGiftItemIconStr = null;
        String orderGiftItemShowPrice = null;
        String orderGiftItemShowNum = null;
        String orderGiftItemSubShowName = null;
        long tmp0 = dirtyFlags & 3L;
        if (tmp0 != 0L) {
            // With a null item every string stays null and the quantity stays 0.
            if (data != null) {
                orderGiftItemIconStr = data.image;
                orderGiftItemNumMAX = data.quantity;
                orderGiftItemName = data.name;
                orderGiftItemPrice = data.price;
                orderGiftTagName = data.tag;
                orderGiftItemShowPrice = data.title;
                orderGiftItemSubName = data.subtitle;
            }

            // Quantity 3 becomes "x3", and a null item shows "x0".
            orderGiftItemNumStr = "x" + orderGiftItemNumMAX;

            orderGiftItemShowNum = "";
            orderGiftItemShowNum = orderGiftTagName;

            orderGiftItemSubShowName = orderGiftItemSubName;
        }

        if (tmp0 != 0L) {
            // The image string is passed straight to the round loader, including null when there
            // is no item.
            RoundImageLoader.loadRoundImage(this.image, orderGiftItemIconStr);

            TextViewBindingAdapter.setText(this.nameText, orderGiftItemName);
            TextViewBindingAdapter.setText(this.quantityText, orderGiftItemNumStr);
            // The item's title, not its price, fills the title view.
            TextViewBindingAdapter.setText(this.titleText, orderGiftItemShowPrice);
            TextViewBindingAdapter.setText(this.tagDrawable, orderGiftItemShowNum);
            TextViewBindingAdapter.setText(this.subtitleText, orderGiftItemSubShowName);
            TextViewBindingAdapter.setText(this.priceText, orderGiftItemPrice);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }

}
