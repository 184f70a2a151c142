/*
 * A tree node that holds a list of product promo items and reports no child nodes, since
 * getChildNode returns null.
 */
package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class CategoryNode extends BaseNode {
    public List<ProductDetailEntity2.ProductPromoItem> items;

    public CategoryNode(List<ProductDetailEntity2.ProductPromoItem> items) {
        this.items = items;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
