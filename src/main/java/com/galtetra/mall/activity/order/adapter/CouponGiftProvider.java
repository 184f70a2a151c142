/*
 * Renders a TYPE_COUPON_GIFT row inside OrderDetailMultiAdapter, which sends it ProductTagNode
 * items, and lets the layout's binding display the node. CouponGiftDetailProvider uses the same
 * type number in OrderDetailAdapter, which registers only that provider for it.
 */
package com.galtetra.mall.activity.order.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.PriceInfoBaseBinding;
import com.galtetra.mall.entity.ProductDetailEntity2;

public class CouponGiftProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder holder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        bindCouponGift(holder, item);
    }

    @Override
    public int getItemViewType() {
        return OrderDetailMultiAdapter.TYPE_COUPON_GIFT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coupon_gift;
    }

    public void bindCouponGift(BaseViewHolder holder, BaseNode item) {
        PriceInfoBaseBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        if (dataBinding != null) {
            // Any node other than a ProductTagNode throws ClassCastException here.
            dataBinding.setItem((ProductDetailEntity2.ProductTagNode) item);
        }
    }
}
