/*
 * Node adapter used as the nested list inside each ProductListProvider row. Four providers are
 * registered, and getItemType maps each ProductDetailEntity2 node class to the type one of them
 * declares. The TYPE_ constants are also read by the order-detail providers, so the same numbers
 * serve both adapters.
 */
package com.galtetra.mall.activity.order.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.galtetra.mall.entity.ProductDetailEntity2;

import java.util.List;

public class OrderDetailMultiAdapter extends BaseNodeAdapter {
    /**
     * Public, static and not final, so any class can read them. The four values must stay distinct
     * because each provider is chosen by its number.
     */
    public static int TYPE_PRODUCT = 1;
    public static int TYPE_PRODUCT_GIFT = 2;
    public static int TYPE_COUPON_GIFT = 3;
    public static int TYPE_ADDITIONAL = 4;

    public OrderDetailMultiAdapter() {
        addItemProvider(new ProductProvider());
        addItemProvider(new ProductGiftProvider());
        addItemProvider(new CouponGiftProvider());
        addItemProvider(new DeliveryProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        // The class checks run in order and each node class matches one branch: spec gives 1, cert
        // 2, tag 3, header 4.
        if (data.get(position) instanceof ProductDetailEntity2.ProductSpecNode) {
            return TYPE_PRODUCT;
        } else if (data.get(position) instanceof ProductDetailEntity2.ProductCertNode) {
            return TYPE_PRODUCT_GIFT;
        } else if (data.get(position) instanceof ProductDetailEntity2.ProductTagNode) {
            return TYPE_COUPON_GIFT;
        } else if (data.get(position) instanceof ProductDetailEntity2.ProductHeaderNode) {
            return TYPE_ADDITIONAL;
        }
        return 0;
    }
}
