/*
 * Renders a ProductSpecNode row in OrderDetailMultiAdapter. It copies the image URL from the
 * node's JSON value into tip, strikes through the price text, then binds the node.
 */
package com.galtetra.mall.activity.order.adapter;

import android.graphics.Paint;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.ProductInfoBinding;
import com.galtetra.mall.entity.ProductDetailEntity2;

public class ProductProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder holder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        bindProduct(holder, item);
    }

    @Override
    public int getItemViewType() {
        return OrderDetailMultiAdapter.TYPE_PRODUCT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product_inner;
    }

    public void bindProduct(BaseViewHolder holder, BaseNode item) {
        ProductInfoBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        if (dataBinding != null) {
            ProductDetailEntity2.ProductSpecNode node = (ProductDetailEntity2.ProductSpecNode) item;
            // value must be a JSON object with a url key, and tip is overwritten on each bind.
            node.tip = JSONObject.parseObject(node.value).getString("url");
            // setFlags replaces all paint flags with these two, and it is repeated on each bind
            // because views are recycled.
            dataBinding.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            dataBinding.setData(node);
        }
    }
}
