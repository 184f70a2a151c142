/*
 * Describes one shipped package: the address, a carrier id, a tracking number, a detail text, a
 * delivery payload kept as text, and the list of products inside. Each product has a title,
 * subtitle, image and a banner payload kept as text. Only get/set pairs are present.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class DeliveryPackage {
    private String address;
    /**
     * An int id here, while ExpressRequest carries the carrier as a String, so one cannot be
     * assigned to the other without a conversion.
     */
    private int expressCompanyId;
    private String expressNo;
    private String detail;
    /**
     * Kept as a raw String; nothing in this class turns it into a DeliveryInfo, so any parsing
     * into traces happens outside it.
     */
    private String deliveryInfoJson;
    /**
     * Null until setProducts runs, like the other fields.
     */
    private List<DeliveryProduct> products;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getExpressCompanyId() {
        return expressCompanyId;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        this.expressCompanyId = expressCompanyId;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDeliveryInfoJson() {
        return deliveryInfoJson;
    }

    public void setDeliveryInfoJson(String deliveryInfoJson) {
        this.deliveryInfoJson = deliveryInfoJson;
    }

    public List<DeliveryProduct> getProducts() {
        return products;
    }

    public void setProducts(List<DeliveryProduct> products) {
        this.products = products;
    }

    public static class DeliveryProduct {
        private String title;
        private String subTitle;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
        /**
         * Raw text, like GoodsDetail's bannerJson. No code here parses it into BannerItem objects.
         */
        private String bannerJson;

        public String getBannerJson() {
            return bannerJson;
        }

        public void setBannerJson(String bannerJson) {
            this.bannerJson = bannerJson;
        }
    }
}
