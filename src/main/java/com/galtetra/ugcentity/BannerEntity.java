/*
 * The list of home banners, each with an id, image, title and a jump target given as a type and a
 * detail string.
 */
package com.galtetra.ugcentity;

import java.util.List;

/**
 * The home banners.
 */
public class BannerEntity {
    public List<BannerData> bannerDataList;

    public List<BannerData> getBannerDataList() {
        return bannerDataList;
    }

    public void setBannerDataList(List<BannerData> bannerDataList) {
        this.bannerDataList = bannerDataList;
    }

    /**
     * One banner. Its fields are public and also have a getter and setter.
     */
    public static class BannerData {
        public int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * jumpType and jumpDetail are stored exactly as given; nothing in this class reads or
         * checks them.
         */
        public int jumpType;

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String jumpDetail;

        public String getJumpDetail() {
            return jumpDetail;
        }

        public void setJumpDetail(String jumpDetail) {
            this.jumpDetail = jumpDetail;
        }

    }
}

