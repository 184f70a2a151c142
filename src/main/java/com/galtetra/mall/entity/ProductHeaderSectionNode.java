/*
 * Groups a product's shop, extra block and SKU group into one leaf BaseNode for a node list.
 */
package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class ProductHeaderSectionNode extends BaseNode {
    public ProductDetailEntity2.ProductShopInfo shop; // shop 对应 商品任务 店铺
    public ProductDetailEntity2.ProductExtraInfo extra; // extra 对应 商品任务 区块
    public ProductDetailEntity2.ProductSkuGroup sku; // sku 对应 商品任务 SKU

    /**
     * The constructor does not set it, so it stays null until a caller assigns it.
     */
    public String title; // 商品标题

    public ProductHeaderSectionNode(ProductDetailEntity2.ProductShopInfo shop, ProductDetailEntity2.ProductExtraInfo extra, ProductDetailEntity2.ProductSkuGroup sku) {
        this.shop = shop;
        this.extra = extra;
        this.sku = sku;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }


}
