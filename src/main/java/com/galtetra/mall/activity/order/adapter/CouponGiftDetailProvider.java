/*
 * Renders an order-detail row of type TYPE_COUPON_GIFT by handing the node to the layout's data
 * binding, which does all the field display. It shares that type number with CouponGiftProvider
 * but is registered only in OrderDetailAdapter, which routes OrderSkuNode items here.
 */
package com.galtetra.mall.activity.order.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AmountBaseBinding;
import com.galtetra.mall.entity.OrderDetailEntity2;

public class CouponGiftDetailProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder holder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        bindCouponGiftDetail(holder, item);
    }

    @Override
    public int getItemViewType() {
        return OrderDetailMultiAdapter.TYPE_COUPON_GIFT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_coupon_gift_order_detail;
    }

    public void bindCouponGiftDetail(BaseViewHolder holder, BaseNode item) {
        // bind reuses the binding already attached to a recycled view. The cast below throws for
        // any node that is not an OrderSkuNode.
        AmountBaseBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        if (dataBinding != null) {
            dataBinding.setItem((OrderDetailEntity2.OrderSkuNode) item);
        }
    }
}
