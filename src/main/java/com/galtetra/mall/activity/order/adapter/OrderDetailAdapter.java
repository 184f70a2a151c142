package com.galtetra.mall.activity.order.adapter;

import com.chad.library.adapter.base.b_2;
import com.chad.library.adapter.base.d.a.b;
import com.galtetra.mall.entity.OrderDetailEntity2;

import java.util.List;

/**
 * Order detail list; it reuses the OrderDetailMultiAdapter type numbers but registers the detail
 * variants of the providers.
 */
public class OrderDetailAdapter extends b_2 {
    public OrderDetailAdapter(OrderDetailEntity2 entity2) {
        addItemProvider(new ProductDetailProvider(entity2));
        addItemProvider(new ProductGiftDetailProvider());
        addItemProvider(new CouponGiftDetailProvider());
    }

    @Override
    protected int getItemType(List<? extends b> data, int position) {
        b node = data.get(position);
        if (node instanceof OrderDetailEntity2.OrderGoodsNode) {
            return OrderDetailMultiAdapter.TYPE_PRODUCT;
        } else if (node instanceof OrderDetailEntity2.OrderCouponNode) {
            return OrderDetailMultiAdapter.TYPE_PRODUCT_GIFT;
        } else if (node instanceof OrderDetailEntity2.OrderSkuNode) {
            return OrderDetailMultiAdapter.TYPE_COUPON_GIFT;
        }
        return 0;
    }
}
