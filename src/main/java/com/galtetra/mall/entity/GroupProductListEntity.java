/*
 * Group-buy product list response with two list fields of GroupProductItem: products, read from
 * the products key, and list, read from the list key. Each item carries two sets of fields. One
 * set is reached through snake_case keys named in @JSONField, and the other is camelCase fields
 * with no annotation, so one class reads either key style. All members are getters only.
 */
package com.galtetra.mall.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GroupProductListEntity {
    @JSONField(name = "products")
    private List<GroupProductItem> products;   //拼团商品集合

    public List<GroupProductItem> getProducts() {
        return products;
    }

    public static class GroupProductItem {
        @JSONField(name = "product_id")
        private int productId;   //商品ID
        @JSONField(name = "product_name")
        private String productName;   //商品名称
        @JSONField(name = "product_image")
        private String productImage;   //商品图片
        @JSONField(name = "group_people_num")
        private int groupPeopleNum;   //拼团人数
        @JSONField(name = "sale_price")
        private String salePrice;   //价格
        @JSONField(name = "active_price")
        private String activePrice;   //拼团价格
        /**
         * sold_num is held as an int, while soldCount further down is a String, so the two cannot
         * be swapped for each other without parsing.
         */
        @JSONField(name = "sold_num")
        private int soldNum;

        public String getActivePrice() {
            return activePrice;
        }

        public int getGroupPeopleNum() {
            return groupPeopleNum;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductName() {
            return productName;
        }

        public String getSalePrice() {
            return salePrice;
        }
        public int getSoldNum() {
            return soldNum;
        }
        private String memberCount;

        public String getMemberCount() {
            return memberCount;
        }

        private String soldCount;

        public String getSoldCount() {
            return soldCount;
        }

        private String image;

        public String getImage() {
            return image;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private String originalPrice;

        public String getOriginalPrice() {
            return originalPrice;
        }

        private String groupPrice;

        public String getGroupPrice() {
            return groupPrice;
        }

        private int goodsId;

        public int getGoodsId() {
            return goodsId;
        }
    }
    /**
     * getList and getProducts read separate keys, so each one returns null when its own key is
     * missing.
     */
    private List<GroupProductItem> list;

    public List<GroupProductItem> getList() {
        return list;
    }
}
