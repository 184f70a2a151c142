/*
 * Lets the group-buy screen fill the mall adapter's items and members through its own setter
 * names. Each of these setters forwards its value to a base setter.
 */
package com.galtetra.mallcontroller.adapter;

import java.util.List;

/**
 * The group-buy page's list (17 the group header, 51 the divider, 34 a recommended group, 68 the
 * footer), drawn by the mall's BuyTogetherAdapter; Item and Member carry the old screen's names.
 */
public class BuyTogetherAdapter extends com.galtetra.mall.adapter.BuyTogetherAdapter {

    /**
     * The raw cast lets a List<Item> reach the base constructor, and the resulting unchecked
     * warning is silenced.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public BuyTogetherAdapter(List<Item> data) {
        super((List) data);
    }

    public static class Item extends BuyTogetherItem {
        /**
         * These four ints live only here. The setters of orderId and productId also forward their
         * values to the base item; those of id and alone do not.
         */
        private int id;
        private int orderId;
        private int productId;
        private int alone;

        public Item(int type) {
            super(type);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
            // The order id is also stored as the base item's minimum members, so both read the
            // same number after this call.
            setMinMembers(orderId);
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
            // Likewise copies the product id into the base item's group size.
            setGroupSize(productId);
        }

        public int getAlone() {
            return alone;
        }

        public void setAlone(int alone) {
            this.alone = alone;
        }

        public void setProductImage(String url) {
            setImageUrl(url);
        }

        public void setProductName(String name) {
            setProductTitle(name);
        }

        public void setGroupText(String text) {
            setTagOne(text);
        }

        public void setSoldText(String text) {
            setTagTwo(text);
        }

        public void setActivePrice(String price) {
            setTotalPrice(price);
        }

        public void setOriginPrice(String price) {
            setOriginalPrice(price);
        }

        public void setSaveText(String text) {
            setExtra(text);
        }

        public void setRemainNum(int num) {
            setMissingCount(num);
        }

        /** Milliseconds left, the shorter of the activity's and the group's. */
        public void setCountdown(long countdown) {
            setEndTime(countdown);
        }

        public void setTagText(String text) {
            setRuleText(text);
        }

        /**
         * Status has no field here; it reads and writes the base group status.
         */
        public int getStatus() {
            return getGroupStatus();
        }

        public void setStatus(int status) {
            setGroupStatus(status);
        }
    }

    /** A member of the group; time is the "joined at" text. */
    public static class Member extends GroupMember {

        /**
         * Each setter passes its value to one base GroupMember setter.
         */
        public void setName(String name) {
            setMemberName(name);
        }

        public void setAvatar(String avatar) {
            setAvatarUrl(avatar);
        }

        public void setTime(String time) {
            // The joined-at text is stored through setMemberId, so it is read back as the member
            // id.
            setMemberId(time);
        }
    }
}
