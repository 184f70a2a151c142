/*
 * Binds a ProductCertNode to an order goods row. setData stores the node, sets dirty bit 0x1 and
 * schedules executeBindings. That pass formats the price, line price and quantity labels and
 * writes them, with the image loaded through RoundImageLoader, into the row's views. A line price
 * that parses to zero hides the view that shows it. mDirtyFlags is shared between the setter and
 * the binding pass and is only touched under this binding's lock.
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
import com.galtetra.mall.entity.ProductDetailEntity2;

public class OrderGoodsBinding extends ProductSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    private final TextView mQuantity;
    /**
     * Bit 0x1 marks new data and bit 0x2 a full invalidation. The value -1 keeps the binding
     * pending until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_detail, 7);
    }

    public OrderGoodsBinding(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: the root is at 0, tagged views are at 1 to 6, and rl_detail,
        // found by ID, is at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OrderGoodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        image.setTag(null);
        mRoot = (RelativeLayout) bindings[0];
        mRoot.setTag(null);
        mQuantity = (TextView) bindings[6];
        mQuantity.setTag(null);
        titleText.setTag(null);
        tagDrawable.setTag(null);
        subtitleText.setTag(null);
        priceText.setTag(null);
        setRootTag(root);
        // This call comes after every view is assigned, so the scheduled first pass can bind all
        // of them.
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
    public void setData(ProductDetailEntity2.ProductCertNode data) {
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Listeners registered for BR.item are notified of this change.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String dataImage = null;
        String dataPrice = null;
        String dataName = null;
        String dataSpec = null;
        String dataLinePrice = null;
        int dataCount = 0;
        String priceLabel = null;
        String linePriceLabel = null;
        String countLabel = null;
        int linePriceVisibility = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass works on one node.
        ProductDetailEntity2.ProductCertNode data = this.data;
        if ((dirtyFlags & 0x3L) != 0) {
            // With null data every field keeps its default: the text fields stay null and the
            // count stays 0, so the quantity reads "x0".
            if (data != null) {
                dataImage = data.image;
                dataPrice = data.price;
                dataName = data.name;
                dataSpec = data.spec;
                dataLinePrice = data.linePrice;
                dataCount = data.count;
            }
            priceLabel = "\u00a5" + dataPrice;
            // A null or non-numeric linePrice is treated as zero.
            double linePriceValue;
            try {
                linePriceValue = Double.parseDouble(dataLinePrice);
            } catch (NullPointerException | NumberFormatException e) {
                linePriceValue = 0.0;
            }
            linePriceLabel = "\u00a5" + dataLinePrice;
            // Example: a count of 3 yields "x3".
            countLabel = "x" + dataCount;
            // Example: linePrice "12.50" parses to 12.5, so the view stays VISIBLE showing
            // "¥12.50"; "0.00" parses to 0.0 and the view is hidden.
            boolean linePriceIsZero = linePriceValue == 0.0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (linePriceIsZero) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // a zero line price is hidden
            linePriceVisibility = linePriceIsZero
                    ? View.GONE : View.VISIBLE;
        }
        // Views are written only when the data changed or the whole binding was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            RoundImageLoader.loadRoundImage(this.image, dataImage);
            TextViewBindingAdapter.setText(this.mQuantity, countLabel);
            // titleText carries the line price label and its visibility, tagDrawable shows the
            // price label, subtitleText the spec, and priceText the name.
            this.titleText.setVisibility(linePriceVisibility);
            TextViewBindingAdapter.setText(this.titleText, linePriceLabel);
            TextViewBindingAdapter.setText(this.tagDrawable, priceLabel);
            TextViewBindingAdapter.setText(this.subtitleText, dataSpec);
            TextViewBindingAdapter.setText(this.priceText, dataName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
