/*
 * Describes a list of group activity products. fastjson fills groupActivityInfoList from the JSON
 * key "products", and each element is a GroupActivityInfo whose fields are bound to snake_case
 * keys through @JSONField. Nothing here computes a value; callers read the fields through the
 * getters.
 */
package com.galtetra.mallentity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BuyTogetherRecommendEntity {

    /**
     * The Java name differs from the key, so this annotation is the only link between them;
     * changing the key here changes which JSON array is read.
     */
    @JSONField(name = "products")
    private List<GroupActivityInfo> groupActivityInfoList;

    public List<GroupActivityInfo> getGroupActivityInfoList() {
        return groupActivityInfoList;
    }

    public void setGroupActivityInfoList(List<GroupActivityInfo> groupActivityInfoList) {
        this.groupActivityInfoList = groupActivityInfoList;
    }

    public static class GroupActivityInfo {

        /**
         * active_id : 活动id
         * active_price : 活动价格
         * group_people_num : 成团人数
         * product_id : 商品id
         * product_name : 商品名称
         * product_image : 商品图片
         */

        @JSONField(name = "active_id")
        private String id;
        /**
         * Prices stay as strings, so the text the server sends is kept exactly as received and
         * must be parsed by the caller before any arithmetic.
         */
        @JSONField(name = "active_price")
        private String activityPrice;
        /**
         * A plain int bound from group_people_num; a missing key leaves it at 0.
         */
        @JSONField(name = "group_people_num")
        private int peopleNum;
        @JSONField(name = "product_id")
        private int productId;
        @JSONField(name = "product_name")
        private String productName;
        @JSONField(name = "product_image")
        private String productImg;
        /**
         * originPrice is read from sale_price, and sold_num below is bound the same way, though
         * the sample list above names neither key.
         */
        @JSONField(name = "sale_price")
        private String originPrice;
        @JSONField(name = "sold_num")
        private int soldNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public int getSoldNum() {
            return soldNum;
        }

        public void setSoldNum(int soldNum) {
            this.soldNum = soldNum;
        }
    }
}
