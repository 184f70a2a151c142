/*
 * Fills a product spec row from a spec node. It sets the brand, title, icon, quantity, tags, price
 * and original-price badge, and hides the price when it does not parse to a non-zero number and
 * the tags when the list is empty. setData sets dirty bit 1, invalidateAll sets bit 2, and
 * executeBindings takes and clears the bits under the lock. It then recomputes and applies
 * everything when either bit is set. Access to the shared flag field is synchronized so setter
 * calls during a pass are not lost.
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

import co.lujun.androidtagview.TagContainerLayout;

import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.order.adapter.RoundImageLoader;
import com.galtetra.mall.entity.ProductDetailEntity2;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.List;

public class ProductInfoDetailBinding extends ProductInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final RelativeLayout detailLayout;
    private final TextView quantityText;

    static {
        // The info container is the only view found by id, taking slot 8; slots 0 to 7 are the
        // root layout, icon, brand, title, tags, badge, price and quantity.
        sViewsWithIds.put(R.id.rl_detail, 8);
    }

    public ProductInfoDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProductInfoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: tags 4, icon 1, container 8, price 6,
        // badge 5, title 3, brand 2.
        super(bindingComponent, root, 0, (TagContainerLayout) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[8], (TextView) bindings[6], (TextDrawable) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        this.tagLayout.setTag((Object) null);
        this.iconImage.setTag((Object) null);
        this.detailLayout = (RelativeLayout) bindings[0];
        this.detailLayout.setTag((Object) null);
        this.quantityText = (TextView) bindings[7];
        this.quantityText.setTag((Object) null);
        this.priceText.setTag((Object) null);
        this.badge.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.brandText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending data bit with bit 2, which mask 3 still covers.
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
    public void setData(ProductDetailEntity2.ProductSpecNode data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.specNode);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ProductDetailEntity2.ProductSpecNode data = this.data;
        double priceNum = 0.0D;
        int priceVisible = 0;
        String priceStr = null;
        String badgeStr = null;
        String brandStr = null;
        String priceStrNum = null;
        String titleStr = null;
        String iconStr = null;
        List<String> tagList = null;
        int numNodes = 0;
        int tagVisible = 0;
        long tmp0 = dirtyFlags & 3L;
        boolean flagTags = false;
        String numStr = null;

        if (tmp0 != 0L) {
            String brand;

            String icon;
            String title;
            String originalPrice;
            // A null node leaves the quantity at 0 and every string null, so the row shows "x0"
            // with the price hidden.
            if (data != null) {
                brand = data.brand;

                icon = data.icon;

                title = data.title;
                tagList = data.tags;
                numNodes = data.quantity;
                priceStrNum = data.price;
                originalPrice = data.originalPrice;
            } else {
                brand = null;
                icon = null;
                title = null;
                originalPrice = null;
            }

            numStr = "x" + numNodes;

            priceStr = "¥" + priceStrNum;

            if (priceStrNum != null) {
                // A price that does not parse is treated as 0 and hidden rather than propagating
                // the exception. For example "abc" hides the price, while "12.50" shows "¥12.50".
                try {
                    priceNum = Double.parseDouble(priceStrNum);
                } catch (NumberFormatException e) {
                    priceNum = 0.0D;
                }
            }

            badgeStr = "¥" + originalPrice;

            int countTags = 0;
            if (tagList != null) {
                countTags = tagList.size();
            }

            // A zero price hides the price text; an empty tag list hides the tags.
            boolean flagPrice = priceNum == 0.0D;
            flagTags = countTags == 0;
            if ((dirtyFlags & 3L) != 0L) {
                if (flagPrice) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (flagTags) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // 8 and 0 are the values of View.GONE and View.VISIBLE.
            priceVisible = flagPrice ? 8 : 0;

            tagVisible = flagTags ? 8 : 0;

            brandStr = brand;

            iconStr = icon;

            titleStr = title;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.tagLayout.setVisibility(tagVisible);
            // The tag list is passed even when it is empty or null; visibility alone hides the
            // container in that case.
            this.tagLayout.setTags(tagList);
            RoundImageLoader.loadRoundImage(this.iconImage, iconStr);
            TextViewBindingAdapter.setText(this.quantityText, numStr);
            this.priceText.setVisibility(priceVisible);
            TextViewBindingAdapter.setText(this.priceText, priceStr);
            // The badge shows the original price with the same "¥" prefix as the price.
            TextViewBindingAdapter.setText(this.badge, badgeStr);
            TextViewBindingAdapter.setText(this.titleText, titleStr);
            TextViewBindingAdapter.setText(this.brandText, brandStr);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }


}
