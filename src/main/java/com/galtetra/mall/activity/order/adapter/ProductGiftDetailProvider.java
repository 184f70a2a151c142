/*
 * Renders the TYPE_PRODUCT_GIFT row of the order-detail list, which OrderDetailAdapter fills with
 * OrderCouponNode items. It pulls an image URL out of the node's JSON before binding.
 */
package com.galtetra.mall.activity.order.adapter;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.BaseProductItemBinding;
import com.galtetra.mall.entity.OrderDetailEntity2;

public class ProductGiftDetailProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder holder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        bindProductGiftDetail(holder, item);
    }

    @Override
    public int getItemViewType() {
        return OrderDetailMultiAdapter.TYPE_PRODUCT_GIFT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product_inner_gitf_order_detail;
    }

    public void bindProductGiftDetail(BaseViewHolder holder, BaseNode item) {
        BaseProductItemBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        if (dataBinding != null) {
            OrderDetailEntity2.OrderCouponNode node = (OrderDetailEntity2.OrderCouponNode) item;
            // node.amount must hold a JSON object. Its url value is written into validTime on
            // every bind, replacing whatever was there, and the binding then reads the node.
            node.validTime = JSONObject.parseObject(node.amount).getString("url");
            dataBinding.setItem(node);
        }
    }
}
