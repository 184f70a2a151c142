/*
 * Binds an OrderCouponNode to a product row. setItem stores the node, sets dirty bit 0x1 and
 * schedules executeBindings. That pass loads the image through RoundImageLoader and writes the
 * quantity, spec and name into three text views. The price and tag views are located by ID and
 * exposed but never written here. The dirty bits are the only state shared between the setter and
 * the binding pass.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.order.adapter.RoundImageLoader;
import com.galtetra.mall.entity.OrderDetailEntity2;

public class ProductItemBinding extends BaseProductItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    private final TextView tvQuantity;
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full invalidation. The value -1 keeps the binding
     * pending until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_detail, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.tv_line_price, 7);
    }

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: the root is at 0, tagged views are at 1 to 4, and rl_detail,
        // tv_price and tv_line_price, found by ID, are at 5, 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        image.setTag(null);
        mRoot = (RelativeLayout) bindings[0];
        mRoot.setTag(null);
        tvQuantity = (TextView) bindings[4];
        tvQuantity.setTag(null);
        // Tags are cleared only on the views that mapBindings found by tag; the views found by ID
        // are left as they are.
        tvLinePrice.setTag(null);
        tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(OrderDetailEntity2.OrderCouponNode item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int dataTypedataCounteqString = 0;
        String dataDetailparseDoubledataTypedataCounteqString = null;
        String dataGName = null;
        String dataPriceeqString = null;
        String dataDataTypedataCounteqString = null;
        // The flags are taken and reset under the lock, so an item set during this pass schedules
        // its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailEntity2.OrderCouponNode item = this.mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                dataGName = item.image;
                // count is read into an int, so a null item gives 0 and the label "x0", while a
                // count of 2 gives "x2".
                dataTypedataCounteqString = item.count;
                dataPriceeqString = item.spec;
                dataDataTypedataCounteqString = item.name;
            }
            dataDetailparseDoubledataTypedataCounteqString = "x" + dataTypedataCounteqString;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // In this pass tvLinePrice receives the item's spec and tvName receives its name.
            RoundImageLoader.loadRoundImage(this.image, dataGName);
            TextViewBindingAdapter.setText(this.tvQuantity, dataDetailparseDoubledataTypedataCounteqString);
            TextViewBindingAdapter.setText(this.tvLinePrice, dataPriceeqString);
            TextViewBindingAdapter.setText(this.tvName, dataDataTypedataCounteqString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
