/*
 * Holds the reply that lists an order's products to review, after which each ProductsBean serves
 * as the editable state of one form row. Besides the product fields, each row holds three star
 * counts, commentContent and two image lists. The instance initializer gives the text and both
 * lists non-null starting values, so a row can be read before the buyer enters anything.
 */
package com.galtetra.mallentity;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

/** Reply of an order's products to review: the form's rows. */
public class ProductDetailEntity {
    public static class DataBean {
        private int id;
        /**
         * Null until set. Each entry becomes one form row.
         */
        private List<ProductsBean> products;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /** One product of the review form with what the buyer has entered (stars, text, picked image URIs, uploaded images). */
        public static class ProductsBean {
            private int peid;
            private int sid;
            private String name;
            private String content;
            private String describe_img;
            private int average;
            /**
             * The three star counts start at 0 and stay there until a setter runs.
             */
            private int currentStar;
            private int busStar;
            private int logisticsStar;
            private String commentContent;
            /**
             * Picked images are held as android.net.Uri values. imagesBeanList holds upload
             * results in ProductCommentImageEntity's own ImagesBean type, so each uploaded image
             * keeps its filename and url together.
             */
            private List<Uri> imgList;
            private List<ProductCommentImageEntity.DataBean.ImagesBean> imagesBeanList;

            public int getPeid() {
                return peid;
            }

            public void setPeid(int peid) {
                this.peid = peid;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDescribe_img() {
                return describe_img;
            }

            public void setDescribe_img(String describe_img) {
                this.describe_img = describe_img;
            }

            public int getAverage() {
                return average;
            }

            public void setAverage(int average) {
                this.average = average;
            }

            public int getCurrentStar() {
                return currentStar;
            }

            public void setCurrentStar(int currentStar) {
                this.currentStar = currentStar;
            }

            public int getBusStar() {
                return busStar;
            }

            public void setBusStar(int busStar) {
                this.busStar = busStar;
            }

            public int getLogisticsStar() {
                return logisticsStar;
            }

            public void setLogisticsStar(int logisticsStar) {
                this.logisticsStar = logisticsStar;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public List<Uri> getImgList() {
                return imgList;
            }

            /**
             * Stores the caller's list itself, not a copy, so later changes to that list show
             * through getImgList().
             */
            public void setImgList(List<Uri> imgList) {
                this.imgList = imgList;
            }

            public List<ProductCommentImageEntity.DataBean.ImagesBean> getImagesBeanList() {
                return imagesBeanList;
            }

            public void setImagesBeanList(List<ProductCommentImageEntity.DataBean.ImagesBean> imagesBeanList) {
                this.imagesBeanList = imagesBeanList;
            }

            {
                // Runs on every construction, before the constructor body, so commentContent is ""
                // and both lists are empty rather than null. A row with nothing entered has
                // commentContent.length() 0 and imgList.size() 0. A later setter can still put
                // null back, for example setImgList(null).
                commentContent = "";
                imgList = new ArrayList<>();
                imagesBeanList = new ArrayList<>();
            }
        }
    }
}
