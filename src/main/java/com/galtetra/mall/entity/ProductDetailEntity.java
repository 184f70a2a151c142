/*
 * Detail model whose DetailData holds a list of DetailItem entries. Each item mixes read-only
 * product fields, such as name, thumbnail, count, url, SKU name and description, with editable
 * rating state. That state is a star level, service and logistics scores, a remark, and two lists:
 * one of Uri images and one of CommentImage objects.
 */
package com.galtetra.mall.entity;

import android.net.Uri;

import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailEntity implements IEntity {

    public static class DetailData {
        private List<DetailItem> items;

        public List<DetailItem> getItems() {
            return items;
        }

        public static class DetailItem {
            private int id;
            private String name;
            private String thumbnail;
            private int count;
            private String url;

            public int getServiceScore() {
                return serviceScore;
            }

            public void setServiceScore(int serviceScore) {
                this.serviceScore = serviceScore;
            }

            /**
             * Scores and star level start at 5 and remark at an empty string, so an item nobody
             * edits still reports full marks and a non-null remark.
             */
            private int descScore = 5; //默认5分
            private int serviceScore = 5; //默认5分
            private int starLevel = 5; //默认五星
            private int logisticsScore= 5; //默认5分
            private String remark = ""; //默认空
            /**
             * Both lists start empty and have no setters here; the getters return the item's own
             * list, so changes made through them stay on the item.
             */
            private List<ProductCommentImageEntity.ImageWrapper.CommentImage>  commentImages=new ArrayList<>();

            private List<Uri> images = new ArrayList<>();

            public List<Uri> getImages() {
                return images;
            }

            public int getId() {
                return id;
            }

            public List<ProductCommentImageEntity.ImageWrapper.CommentImage> getCommentImages() {
                return commentImages;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(int starLevel) {
                this.starLevel = starLevel;
            }

            public int getLogisticsScore() {
                return logisticsScore;
            }

            public void setLogisticsScore(int logisticsScore) {
                this.logisticsScore = logisticsScore;
            }

            public String getName() {
                return name;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public int getCount() {
                return count;
            }

            public String getUrl() {
                return url;
            }
            /**
             * skuName, skuDesc and imageUrl are declared among the getters and, like name and url,
             * have no setters.
             */
            private String skuName;

            public String getSkuName() {
                return skuName;
            }

            private String skuDesc;

            public String getSkuDesc() {
                return skuDesc;
            }

            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }

}
