/*
 * Node adapter for the order-detail item list. The constructor registers three providers, and
 * getItemType routes each node by its class to one of them, reusing OrderDetailMultiAdapter's type
 * numbers. The order entity passed in goes only to ProductDetailProvider, which reads contact and
 * shipping data from it.
 */
package com.galtetra.mall.activity.order.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.galtetra.mall.entity.OrderDetailEntity2;

import java.util.List;

public class OrderDetailAdapter extends BaseNodeAdapter {
    public OrderDetailAdapter(OrderDetailEntity2 entity2) {
        addItemProvider(new ProductDetailProvider(entity2));
        addItemProvider(new ProductGiftDetailProvider());
        addItemProvider(new CouponGiftDetailProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof OrderDetailEntity2.OrderGoodsNode) {
            return OrderDetailMultiAdapter.TYPE_PRODUCT;
        } else if (node instanceof OrderDetailEntity2.OrderCouponNode) {
            return OrderDetailMultiAdapter.TYPE_PRODUCT_GIFT;
        } else if (node instanceof OrderDetailEntity2.OrderSkuNode) {
            return OrderDetailMultiAdapter.TYPE_COUPON_GIFT;
        }
        // A node of any other class gets 0, a type none of the three registered providers
        // declares.
        return 0;
    }
}
