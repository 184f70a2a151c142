/*
 * Wraps a product's header, specs, certificates and tags, taken from ProductDetailEntity2, into
 * one BaseNode so they sit in a node list as a single row. getChildNode returns null, so the node
 * has no child rows.
 */
package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class ProductDetailSectionNode extends BaseNode {

    public ProductDetailEntity2.ProductHeaderNode header; // header 对应 商品任务 Header

    public List<ProductDetailEntity2.ProductSpecNode> specs; // specs 对应 商品任务 规格

    public List<ProductDetailEntity2.ProductCertNode> certificates; // certs 对应 商品任务 认证

    public List<ProductDetailEntity2.ProductTagNode> tags; // tags 对应 商品任务 标签

    public ProductDetailSectionNode(ProductDetailEntity2.ProductHeaderNode header, List<ProductDetailEntity2.ProductSpecNode> specs, List<ProductDetailEntity2.ProductCertNode> certificates, List<ProductDetailEntity2.ProductTagNode> tags) {
        // The lists are stored by reference, not copied, so later edits to the caller's lists show
        // up here.
        this.header = header;
        this.specs = specs;
        this.certificates = certificates;
        this.tags = tags;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

}
