/*
 * Holds one response whose payload sits under a single Data object. Data keeps a title, a goods
 * title, an image, an avatar and nickname, two prices and a group size, all as strings. Callers
 * reach them through getData() and then the Data getters, and nothing here parses or checks a
 * value.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class GroupGeneralizeEntity implements IEntity {
    /**
     * Null until setData is called, so getData() returns null for a response without a payload and
     * callers must check before reading any field.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String title;
        private String goodsTitle;
        private String image;
        private String avatar;
        private String nickname;
        /**
         * Both prices and the group size are strings, so any comparison or sum needs parsing by
         * the caller; a value such as "12.50" is kept exactly as given.
         */
        private String groupPrice;
        private String singlePrice;
        private String groupSize;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(String groupPrice) {
            this.groupPrice = groupPrice;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public void setSinglePrice(String singlePrice) {
            this.singlePrice = singlePrice;
        }

        public String getGroupSize() {
            return groupSize;
        }

        public void setGroupSize(String groupSize) {
            this.groupSize = groupSize;
        }
    }
}
