/*
 * Lists the product promo items that SelloutProvider nests inside its row, deriving each item's
 * icon URL before binding.
 */
package com.galtetra.mall.activity.order.adapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.OrderItemBinding;
import com.galtetra.mall.entity.ProductDetailEntity2;

public class ProductExceptionAdapter extends BaseQuickAdapter<ProductDetailEntity2.ProductPromoItem, BaseDataBindingHolder<OrderItemBinding>> {


    public ProductExceptionAdapter() {
        super(R.layout.item_product_exception);
    }

    @Override
    protected void convert(BaseDataBindingHolder<OrderItemBinding> helper, ProductDetailEntity2.ProductPromoItem item) {
        bindProductException(helper, item);
    }

    protected void bindProductException(BaseDataBindingHolder<OrderItemBinding> holder, ProductDetailEntity2.ProductPromoItem item) {
        // Unlike the providers, this reads the binding held by BaseDataBindingHolder instead of
        // calling DataBindingUtil.bind.
        OrderItemBinding binding = holder.getDataBinding();
        if (binding != null) {
            // subtitle must hold a JSON object. Its url value overwrites icon on every bind.
            item.icon = JSONObject.parseObject(item.subtitle).getString("url");
            binding.setData(item);
        }
    }

}
