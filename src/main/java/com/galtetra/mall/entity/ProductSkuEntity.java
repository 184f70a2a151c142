/*
 * Describes one SKU with its images, stock counts, sale status, prices, name and two attribute
 * lists. Each attribute is a key, name and value triple of strings. Every member is a plain field
 * with a getter and setter, and nothing computes, validates or reconciles one field against
 * another.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class ProductSkuEntity implements IEntity {
    private int id;
    private String bannerJson;
    private String cover;
    /**
     * stock and stockQuantity are separate ints set on their own; neither is derived from the
     * other, so a reader must choose which one to read.
     */
    private int stock;
    private int stockQuantity;
    private int saleStatus;
    /**
     * Prices are strings kept as given, so comparing originalPrice with sellingPrice needs parsing
     * first; compared as strings, "10.00" sorts before "9.90".
     */
    private String originalPrice;
    private String sellingPrice;
    private String snapId;
    private String skuName;
    /**
     * attrs and attributes share an element type but are filled independently; either may be null
     * while the other is set, and both are returned by reference.
     */
    private List<SkuEntryAttr> attrs;
    private List<SkuEntryAttr> attributes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBannerJson() {
        return bannerJson;
    }

    public void setBannerJson(String bannerJson) {
        this.bannerJson = bannerJson;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getSnapId() {
        return snapId;
    }

    public void setSnapId(String snapId) {
        this.snapId = snapId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public List<SkuEntryAttr> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<SkuEntryAttr> attrs) {
        this.attrs = attrs;
    }

    public List<SkuEntryAttr> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuEntryAttr> attributes) {
        this.attributes = attributes;
    }

    /**
     * One attribute of the SKU as three strings, a key, a name and a value, each null when absent.
     */
    public static class SkuEntryAttr {
        private String key;
        private String name;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
