/*
 * Fills a coupon section's price, rule, discount and saving texts from a header node's SKU group,
 * shop info and extra info. setData stores the node, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings later snapshots and clears those bits under the lock,
 * computes every text, color and visibility whenever bit 1 or 2 is set, and writes them to the
 * views in one block. The flag field is shared between callers and the binding pass, which is why
 * every read and write of it is synchronized.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.ProductDetailEntity2;
import com.galtetra.mall.entity.ProductHeaderSectionNode;

import java.util.List;

public class CouponSectionDetailBinding extends CouponSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three row layout ids to their slots 5, 6 and 7 in the array built by mapBindings;
     * slots 0 to 4 are the root and the four text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with bit 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView priceText;
    private final TextView ruleText;
    private final TextView discountText;
    private final TextView saveText;

    static {
        sViewsWithIds.put(R.id.rl_activity, 5);
        sViewsWithIds.put(R.id.rl_discount, 6);
        sViewsWithIds.put(R.id.rl_coupon, 7);
    }

    public CouponSectionDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the root, four text views and three row layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CouponSectionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the activity, coupon and discount layouts in that order, so
        // slots 5, 7 and 6 are passed in that sequence.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[5], (RelativeLayout) bindings[7], (RelativeLayout) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared after lookup.
        this.rootLayout.setTag((Object) null);
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag((Object) null);
        this.ruleText = (TextView) bindings[2];
        this.ruleText.setTag((Object) null);
        this.discountText = (TextView) bindings[3];
        this.discountText.setTag((Object) null);
        this.saveText = (TextView) bindings[4];
        this.saveText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the value is 2 regardless of any earlier data bit; the
            // mask 3 in executeBindings still covers it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (the local field count is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void setData(ProductHeaderSectionNode data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.headerNode);
        // The rebind runs later, which lets several setter calls collapse into one binding pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setData arriving during the pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ProductHeaderSectionNode data = this.data;
        String discountString = null;
        int ruleVisibility = 0;
        String priceStr = null;
        String saveString = null;
        int impTitleTextColor = 0;
        int discountTextColor = 0;
        String impTitle = null;
        String rule = null;
        // Bit 1 (new data) or bit 2 (invalidate) means every view must be recomputed.
        long tmp0 = dirtyFlags & 3L;
        boolean flagDetailShow = false;
        boolean flagIsEmptyList = false;
        boolean flagDetailEmpty = false;
        List<ProductDetailEntity2.ProductExtraInfo.ProductExtraItem> extraItems = null;
        String shopName = null;
        ProductDetailEntity2.ProductExtraInfo extraInfo = null;
        ProductDetailEntity2.ProductSkuGroup SkuGroup = null;
        List<ProductDetailEntity2.ProductSkuGroup.ProductSkuNode> skuNodes = null;
        String skuTitle = null;
        ProductDetailEntity2.ProductShopInfo shopInfo = null;

        if (tmp0 != 0L) {
            if (data != null) {
                SkuGroup = data.sku;
                shopInfo = data.shop;
                extraInfo = data.extra;
            }

            if (SkuGroup != null) {
                skuTitle = SkuGroup.title;

                skuNodes = SkuGroup.skus;

            }

            if (shopInfo != null) {
                // The shop's amount feeds the price text, giving for example "¥12" when amount is
                // "12".
                shopName = shopInfo.amount;
            }

            if (extraInfo != null) {
                flagDetailShow = extraInfo.show;

                extraItems = extraInfo.items;
            }

            if (tmp0 != 0L) {
                if (flagDetailShow) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            saveString = "-" + skuTitle;

            priceStr = "¥" + shopName;

            // The rule text is shown only when the extra info's show flag is true; a null data or
            // extra leaves it false and the rule hidden.
            ruleVisibility = flagDetailShow ? View.VISIBLE : View.GONE;

            int countSku = 0;

            if (skuNodes != null) {
                countSku = skuNodes.size();
            }

            int countExtra = 0;
            if (extraItems != null) {
                countExtra = extraItems.size();
            }

            // True when the SKU group has at least one node; a null group or list counts as zero
            // nodes.
            flagIsEmptyList = countSku > 0;
            // A null extra info or item list counts as empty, which selects the placeholder branch
            // further down.
            flagDetailEmpty = countExtra == 0;
            if ((dirtyFlags & 3L) != 0L) {
                if (flagIsEmptyList) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            // Bits 4, 64 and 1024 are added only to this local copy, when there is at least one
            // extra item; bits 4 and 64 then gate reading the first item's title and the extra
            // amount below.
            if ((dirtyFlags & 3L) != 0L) {
                if (flagDetailEmpty) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 128L;
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 64L;
                    dirtyFlags |= 1024L;
                }
            }

            if (flagIsEmptyList) {
                // The saving text takes the cff3232 color when there are SKU nodes, otherwise
                // c969799.
                impTitleTextColor = getColorFromResource(this.saveText, R.color.cff3232);
            } else {
                impTitleTextColor = getColorFromResource(this.saveText, R.color.c969799);
            }

            if (flagDetailEmpty) {
                // The discount text's color choice runs the other way: cff3232 when there are no
                // extra items, c969799 otherwise.
                discountTextColor = getColorFromResource(this.discountText, R.color.cff3232);
            } else {
                discountTextColor = getColorFromResource(this.discountText, R.color.c969799);
            }
        }

        ProductDetailEntity2.ProductExtraInfo.ProductExtraItem item = null;

        long tmp1 = 4L & dirtyFlags;
        if (tmp1 != 0L) {
            if (extraItems != null) {
                // Bit 4 is set only when the item list holds at least one entry, so index 0 exists
                // here.
                item = extraItems.get(0);
            }

            if (item != null) {
                impTitle = item.title;
            }

        }

        long tmp2 = 64L & dirtyFlags;
        if (tmp2 != 0L) {
            rule = null;
            if (extraInfo != null) {
                rule = extraInfo.amount;
            }

            // With extra amount "5" this gives "-¥5".
            discountString = "-¥" + rule;
        }

        long tmp3 = dirtyFlags & 3L;
        if (tmp3 != 0L) {
            // Without extra items the discount line shows a placeholder and the rule stays empty.
            if (flagDetailEmpty) {
                discountString = "暂无折扣";
            }

            if (flagDetailEmpty) {
                impTitle = "";
            }

        }

        // All seven view updates happen together and only when bit 1 or 2 was set, so a pass with
        // neither bit leaves the views untouched.
        if (tmp3 != 0L) {
            TextViewBindingAdapter.setText(this.priceText, priceStr);
            this.ruleText.setVisibility(ruleVisibility);
            TextViewBindingAdapter.setText(this.ruleText, impTitle);
            TextViewBindingAdapter.setText(this.discountText, discountString);
            this.discountText.setTextColor(discountTextColor);
            TextViewBindingAdapter.setText(this.saveText, saveString);
            this.saveText.setTextColor(impTitleTextColor);
        }

    }
}
