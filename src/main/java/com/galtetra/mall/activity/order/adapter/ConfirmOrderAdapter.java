/*
 * Multi-type node adapter for the order confirmation list. The constructor registers one provider
 * per row kind, and getItemType maps each node's class to a type constant that picks the provider.
 * Only OrderMoreProvider receives the raw order body.
 */
package com.galtetra.mall.activity.order.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmBody;
import com.galtetra.mall.entity.CategoryNode;
import com.galtetra.mall.entity.CategoryNodeEntity;
import com.galtetra.mall.entity.ProductDetailEntity2;
import com.galtetra.mall.entity.ProductDetailSectionNode;
import com.galtetra.mall.entity.ProductHeaderSectionNode;
import com.galtetra.mall.entity.TitleNodeEntity;

import java.util.List;

public class ConfirmOrderAdapter extends BaseNodeAdapter {
    /**
     * Providers return these constants from getItemViewType, so a provider and getItemType must
     * agree on the same value, as AddressProvider and TYPE_ADDRESS do.
     */
    public static int TYPE_ADDRESS = 1;
    public static int TYPE_PRODUCT = 2;
    public static int TYPE_PAYMENT = 3;
    public static int TYPE_PRICE_DETAIL = 4;
    public static int TYPE_DISCOUNT = 5;
    public static int TYPE_GIFT = 6;

    public ConfirmOrderAdapter(OrderConfirmBody raw) {
        addItemProvider(new AddressProvider()); //收货地址
        addItemProvider(new OrderMoreProvider(raw));
        addItemProvider(new SelloutProvider());
        addItemProvider(new ProductListProvider());
        addItemProvider(new MessageProvider());
        addItemProvider(new GroupBuyProvider());
    }

    @Override
    protected int getItemType(List<? extends com.chad.library.adapter.base.entity.node.BaseNode> data, int position) {
        com.chad.library.adapter.base.entity.node.BaseNode item = data.get(position);
        // The instanceof checks run in order and the first match wins; a node of none of these
        // classes yields -1.
        if (item instanceof ProductDetailEntity2.ProductServiceNode) {
            return TYPE_ADDRESS;
        } else if (item instanceof ProductDetailSectionNode){
            return TYPE_PRODUCT;
        } else if (item instanceof ProductHeaderSectionNode) {
            return TYPE_PAYMENT;
        } else if (item instanceof CategoryNodeEntity) {
            return TYPE_DISCOUNT;
        } else if (item instanceof TitleNodeEntity) {
            return TYPE_GIFT;
        } else if (item instanceof CategoryNode) {
            return TYPE_PRICE_DETAIL;
        } else {
            return -1;
        }
    }
}
