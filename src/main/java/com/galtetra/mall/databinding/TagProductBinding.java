/*
 * Binds an OrderGoodsNode held in mDetail to a product row that has a tag container.
 * executeBindings reads the node once, derives the quantity, price and line price labels and two
 * visibilities, then writes them, along with the tags and the image, into the row's views. This
 * class declares no setter of its own: invalidateAll sets bit 0x2 and schedules the pass that
 * reads whatever mDetail holds. mDirtyFlags is shared state guarded by this binding's lock.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.mall.R;
import com.galtetra.mall.activity.order.adapter.RoundImageLoader;
import com.galtetra.mall.entity.OrderDetailEntity2;

import java.util.List;

public class TagProductBinding extends BaseTagProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    private final TextView tvQuantity;
    /**
     * executeBindings tests bits 0x1 and 0x2 together as its change mask. The value -1 keeps the
     * binding pending until the constructor's invalidateAll sets the flags to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_detail, 9);
    }

    public TagProductBinding(DataBindingComponent bindingComponent, View root) {
        // There are ten slots: the root is at 0, tagged views are at 1 to 8, and rl_detail, found
        // by ID, is at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TagProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (co.lujun.androidtagview.TagContainerLayout) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (com.wanglu.photoviewerlibrary.TextDrawable) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        tagContainer.setTag(null);
        image.setTag(null);
        mRoot = (RelativeLayout) bindings[0];
        mRoot.setTag(null);
        tvQuantity = (TextView) bindings[4];
        tvQuantity.setTag(null);
        tvTitle.setTag(null);
        tvSubtitle.setTag(null);
        tvTag.setTag(null);
        tvPrice.setTag(null);
        tvLinePrice.setTag(null);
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
    protected void executeBindings() {
        long dirtyFlags;
        String detailName = null;
        List<String> detailTags = null;
        String detailImage = null;
        List<String> detailLabels = null;
        String detailSpec = null;
        int detailCount = 0;
        String detailPrice = null;
        int detailFlag = 0;
        String detailLinePrice = null;
        String quantityText = null;
        String linePriceText = null;
        int subtitleVisibility = 0;
        int tagVisibility = 0;
        boolean priceIsZero = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a change during this pass
            // triggers another pass.
            mDirtyFlags = 0;
        }
        OrderDetailEntity2.OrderGoodsNode detail = this.mDetail;
        if ((dirtyFlags & 0x3L) != 0) {
            if (detail != null) {
                detailName = detail.name;
                detailTags = detail.tags;
                detailImage = detail.image;
                detailLabels = detail.labels;
                detailSpec = detail.spec;
                detailCount = detail.count;
                detailPrice = detail.price;
                detailFlag = detail.flag;
                detailLinePrice = detail.linePrice;
            }
            // A null or empty labels list counts as zero labels, which hides the tag container.
            int labelCount = detailLabels != null ? detailLabels.size() : 0;
            // A count of 0, or a null detail, gives "x0".
            quantityText = "x" + detailCount;
            // A flag above zero shows the subtitle; a flag of 0 or below hides it.
            boolean flagPositive = detailFlag > 0;
            linePriceText = "\u00a5" + detailLinePrice;
            if ((dirtyFlags & 0x3L) != 0) {
                if (flagPositive) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (detailPrice != null) {
                // Only the exact string "0" counts as zero, so "0.00" or "0.0" are shown as their
                // own price.
                priceIsZero = detailPrice.equals("0");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (priceIsZero) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            boolean labelsEmpty = labelCount == 0;
            subtitleVisibility = (flagPositive)
                    ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (labelsEmpty)
                        ? 0x20L : 0x10L;
            }
            tagVisibility = (labelsEmpty)
                    ? View.GONE : View.VISIBLE;
        }
        // Bit 0x40 is set above only for a non-zero price, so the ¥ price label is built only in
        // that case.
        String priceText = (dirtyFlags & 0x40L) != 0 ? "\u00a5" + detailPrice : null;
        // Example: price "0" with linePrice "39" puts "¥39" in tvTag, while price "25" puts "¥25"
        // there.
        if ((dirtyFlags & 0x3L) != 0) {
            // a zero price falls back to the line price
            if (priceIsZero) {
                priceText = linePriceText;
            }
        } else {
            // With no change bits set, no view is written, so the label is dropped.
            priceText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tagContainer.setVisibility(tagVisibility);
            // The container's visibility follows labels, while its content comes from tags.
            this.tagContainer.setTags(detailTags);
            RoundImageLoader.loadRoundImage(this.image, detailImage);
            TextViewBindingAdapter.setText(this.tvQuantity, quantityText);
            // tvTitle shows the line price label, tvPrice gets the spec and tvLinePrice gets the
            // name.
            TextViewBindingAdapter.setText(this.tvTitle, linePriceText);
            this.tvSubtitle.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.tvTag, priceText);
            TextViewBindingAdapter.setText(this.tvPrice, detailSpec);
            TextViewBindingAdapter.setText(this.tvLinePrice, detailName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
