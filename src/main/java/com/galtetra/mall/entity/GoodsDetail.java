/*
 * Holds the detail of one product: names, media fields, sold and stock counts, prices kept as
 * strings in single, min and max forms, a sku mode, a sale key, a collected flag and a nested
 * express-fee record. Group, active-type and buy-type fields are declared after the nested class
 * but belong to the same object. Every member is a get/set pair with no checks, so ranges, formats
 * and the link between single and min/max prices are left to the code that fills and reads it.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class GoodsDetail implements IEntity {
    private int id;
    private String title;
    private String goodsName;
    /**
     * A String id, unlike the product's own int id above; this class converts neither into the
     * other.
     */
    private String shopId;
    private String color;
    private String image;
    /**
     * One String beside the single image field. This class neither splits it nor keeps it in step
     * with image or cover.
     */
    private String images;
    private String cover;
    private String video;
    /**
     * Raw text, like DeliveryProduct's bannerJson; nothing here turns it into BannerItem objects.
     */
    private String bannerJson;
    /**
     * sold and soldCount are two separate ints. Neither setter updates the other, so a reader has
     * to pick one.
     */
    private int sold;
    private int soldCount;
    private int stock;
    /**
     * A single price and a min/max pair are stored side by side as Strings. Nothing here checks
     * that priceMin is not above priceMax or that price lies between them.
     */
    private String price;
    private String priceMin;
    private String priceMax;
    /**
     * The original prices follow the same three-form pattern and have the same lack of checks.
     */
    private String originalPrice;
    private String originalPriceMin;
    private String originalPriceMax;
    /**
     * An int code with no constants in this class; it is 0 when never set.
     */
    private int skuMode;
    private String saleKey;
    /**
     * Primitive boolean read through isCollected, whereas GoodEntity's boolean getters use the get
     * prefix. Defaults to false.
     */
    private boolean collected;
    /**
     * Null until set, so getExpressFee().getFee() needs a null check.
     */
    private ExpressFee expressFee;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getBannerJson() {
        return bannerJson;
    }

    public void setBannerJson(String bannerJson) {
        this.bannerJson = bannerJson;
    }

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalPriceMin() {
        return originalPriceMin;
    }

    public void setOriginalPriceMin(String originalPriceMin) {
        this.originalPriceMin = originalPriceMin;
    }

    public String getOriginalPriceMax() {
        return originalPriceMax;
    }

    public void setOriginalPriceMax(String originalPriceMax) {
        this.originalPriceMax = originalPriceMax;
    }

    public int getSkuMode() {
        return skuMode;
    }

    public void setSkuMode(int skuMode) {
        this.skuMode = skuMode;
    }

    public String getSaleKey() {
        return saleKey;
    }

    public void setSaleKey(String saleKey) {
        this.saleKey = saleKey;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public ExpressFee getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(ExpressFee expressFee) {
        this.expressFee = expressFee;
    }

    /**
     * All three fees are Strings, so this class never compares min and max as numbers.
     */
    public static class ExpressFee {
        private String fee;
        private String maxFee;
        private String minFee;

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getMaxFee() {
            return maxFee;
        }

        public void setMaxFee(String maxFee) {
            this.maxFee = maxFee;
        }

        public String getMinFee() {
            return minFee;
        }

        public void setMinFee(String minFee) {
            this.minFee = minFee;
        }
    }

    /**
     * Declared after ExpressFee but still an instance field of GoodsDetail like the rest; it
     * defaults to 0.
     */
    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * A String, whereas buyType below is an int. Java's defaults apply when unset: null for this
     * field and 0 for buyType.
     */
    private String activeType;

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    private int buyType;

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }
}
