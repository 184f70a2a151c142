/*
 * Product detail page data in public fields: a header node, lists of spec, certificate and tag
 * nodes, shop and extra-block info, a SKU group, promotions and a service node. Classes that
 * extend BaseNode return null from getChildNode, so each is a leaf row in a node adapter.
 * ProductExtraItem and ProductSkuNode implement MultiItemEntity instead and choose a view type
 * from their own state. ProductDetailSectionNode and ProductHeaderSectionNode repackage parts of
 * this object into single nodes.
 */
package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class ProductDetailEntity2 {
    public ProductHeaderNode header; // header 对应 商品任务 Header

    public List<ProductSpecNode> specs; // specs 对应 商品任务 规格

    public List<ProductCertNode> certificates; // certs 对应 商品任务 认证

    public ProductShopInfo shop; // shop 对应 商品任务 店铺

    public ProductExtraInfo extra; // extra 对应 商品任务 区块

    public ProductSkuGroup sku; // sku 对应 商品任务 SKU

    public List<ProductTagNode> tags; // tags 对应 商品任务 标签

    public int sourceType; // 商品来源
    public int saleType; // 售卖类型
    public String brandName; //品牌名称
    public List<ProductPromoItem> promotions;   //促销信息
    public ProductServiceNode service;
    /**
     * Title, subtitle, image and price are single strings; tags is a list of objects that each
     * hold one text.
     */
    public static class ProductHeaderNode extends BaseNode {
        public String title; // 商品标题
        public String subtitle;
        public String image; // 商品图片地址 轮播图
        public List<ProductHeaderTag> tags;
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

        public static class ProductHeaderTag {
            public String text;
        }

        
        public String price;
    }

    public static class ProductSpecNode extends BaseNode {
        public String title;
        public String value;
        public String unit;
        public List<String> options;

        public String icon;
        public String tip;
        public String link;

        public int sort;

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
        public String brand;

        public List<String> tags;

        public int quantity;

        public String price;

        public String originalPrice;
    }

    public static class ProductCertNode extends BaseNode {
        public String title;
        public String subtitle;
        public String image;
        public String desc;
        public String extra;

        public String link;

        public int sort;

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
        public String price;

        public String name;

        public String spec;

        public String linePrice;

        public int count;
    }

    public static class ProductShopInfo {
        public String shopName;
        public List<ProductShopItem> items;

        public static class ProductShopItem {
            public int id;
            public String logo;
            public String name;
            public String title;

            public String content;

            public String amount;
        }
        /**
         * amount sits both on the shop and on each shop item, as separate fields.
         */
        public String amount;
    }

    public static class ProductExtraInfo {
        public String title; // 区块标题
        public int sort;
        public boolean visible;
        public List<ProductExtraItem> items;

        /**
         * Its item type decides which layout a multi-type adapter uses for this entry.
         */
        public static class ProductExtraItem implements MultiItemEntity {
            /**
             * 0 counts as unset: the no-argument constructor leaves it at 0, and getItemType then
             * maps it to RightsDataEntity.TYPE_IN_USE.
             */
            private int viewType;

            public ProductExtraItem(int viewType) {
                this.viewType = viewType;
            }

            public ProductExtraItem() {
            }

            @Override
            public int getItemType() {
                // For example, new ProductExtraItem() gives 34 (TYPE_IN_USE), while new
                // ProductExtraItem(5) gives 5. A caller can never get view type 0, because 0
                // always turns into 34.
                if (viewType == 0) {
                    return RightsDataEntity.TYPE_IN_USE;
                } else {
                    return viewType;
                }
            }

            public int id;
            public boolean enabled;
            public boolean selected;
            public String name;
            public String icon;
            public String link;
            public String title;
        }
        /**
         * A second list of the same item type, separate from items above.
         */
        public List<ProductExtraItem> options;

        public boolean show;

        public String amount;
    }

    public static class ProductSkuGroup {
        public String title;

        public List<ProductSkuNode> skus;

        public static class ProductSkuNode implements MultiItemEntity {
            @Override
            public int getItemType() {
                // Only selected decides the type: selected gives 1 and anything else gives 2.
                // available and enabled play no part, so a selected SKU that is not enabled still
                // gets type 1.
                if (selected) {
                    return 1;
                } else {
                    return 2;
                }
            }

            public ProductSkuDetail detail;

            public int sort;
            public boolean available;
            public boolean enabled;
            public boolean selected;
            public int quantity;

            public static class ProductSkuDetail {
                public String skuId;
                public String name;
                public String image;
                public int sold;

                /**
                 * priceText and price are separate fields. price is a boxed Double that stays null
                 * until set, and unboxing a null throws NullPointerException.
                 */
                public String priceText;
                public Double price;
                /**
                 * minNum, maxNum and limit below are independent, and nothing here checks that
                 * minNum is at most maxNum.
                 */
                public int minNum;
                public int maxNum;
                public String unit;
                public String category;
                public String brand;
                public String origin;
                public int weight;
                public int rank;
                public String tag;
                public String desc;
                public int limit;
                public String link;
            }
        }

    }

    public static class ProductTagNode extends BaseNode {
        public String text;
        public int level;

        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
        public int count;

        public String name;
    }

    public static class ProductPromoItem {
        public int type;
        public int status;
        public String title;
        public String subtitle;
        public String desc;
        public String icon;

        public String link;
        public String startTime;
        public String endTime;
        public String image;

        public int quantity;

        public String name;

        public String price;

        public String tag;
    }
    /**
     * A single service node rather than a list, unlike specs and tags; like them, it is a leaf.
     */
    public static class ProductServiceNode extends BaseNode {
        public  int type;
        public String icon;
        public String title;
        public String desc;
        public int sort;


        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }
}
