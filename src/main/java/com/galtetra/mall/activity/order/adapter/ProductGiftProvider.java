/*
 * Renders a ProductCertNode row in OrderDetailMultiAdapter. It copies the image URL from the
 * node's JSON subtitle into extra, strikes through the title text, then binds the node.
 */
package com.galtetra.mall.activity.order.adapter;

import android.graphics.Paint;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.ProductSummaryBinding;
import com.galtetra.mall.entity.ProductDetailEntity2;

public class ProductGiftProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder holder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        bindProductGift(holder, item);
    }

    @Override
    public int getItemViewType() {
        return OrderDetailMultiAdapter.TYPE_PRODUCT_GIFT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product_inner_gitf;
    }

    public void bindProductGift(BaseViewHolder holder, BaseNode item) {
        ProductSummaryBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        if (dataBinding != null) {
            ProductDetailEntity2.ProductCertNode node = (ProductDetailEntity2.ProductCertNode) item;
            // subtitle must be a JSON object, and its url value replaces extra on each bind.
            node.extra = JSONObject.parseObject(node.subtitle).getString("url");
            // setFlags replaces every existing paint flag, so only strike-through and
            // anti-aliasing remain. It is applied on each bind because views are recycled.
            dataBinding.titleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            dataBinding.setData(node);
        }
    }
}
