/*
 * Holds one SKU's id, image, stock, sale status, prices, snapshot id, text and attribute list for
 * the SKU picker and the cart. Each of the three constructors fills a different subset of fields.
 * Whatever a constructor skips stays null or 0 until a setter sets it.
 */
package com.galtetra.mall.view.sku.bean;

import java.util.List;

/**
 * One purchasable SKU of a product: its id, image, stock, prices and attribute values.
 */
public class Sku {
    private String id;
    private String mainImage;
    /**
     * The picker's selectable check skips an SKU whose stock is 0 or less, but findSelectedSku
     * ignores stock and can still return that SKU.
     */
    private int stockQuantity;
    private int saleStatus;
    private String originPrice;
    private String sellingPrice;
    private String snapId;
    private String skuInfoFinal;
    /**
     * These are the key/value pairs the picker groups into rows. An SKU whose list is null is
     * skipped when the rows are built, when values are checked and when a full choice is matched.
     */
    private List<SkuAttribute> attributes;

    public Sku() {
    }
    
    /**
     * Leaves saleStatus at 0 and originPrice null.
     */
    public Sku(String id, String mainImage, int stockQuantity, String sellingPrice, String snapId, String skuInfoFinal, List<SkuAttribute> attributes) {
        this.id = id;
        this.mainImage = mainImage;
        this.stockQuantity = stockQuantity;
        this.sellingPrice = sellingPrice;
        this.snapId = snapId;
        this.skuInfoFinal = skuInfoFinal;
        this.attributes = attributes;
    }
    
    /**
     * Leaves snapId and skuInfoFinal null.
     */
    public Sku(String id, String mainImage, int stockQuantity, int saleStatus, String originPrice, String sellingPrice, List<SkuAttribute> attributes) {
        this.id = id;
        this.mainImage = mainImage;
        this.stockQuantity = stockQuantity;
        this.saleStatus = saleStatus;
        this.originPrice = originPrice;
        this.sellingPrice = sellingPrice;
        this.attributes = attributes;
    }
    
    /** The cart's form: sku id, sku text, stock, price, image and snapshot id. */
    public Sku(String id, String skuInfoFinal, int stockQuantity, String sellingPrice, String mainImage, String snapId) {
        // Attributes stay null in this form, so while they do, an SKU built this way adds no row
        // to SkuSelectScrollView and matches no choice there.
        this.id = id;
        this.skuInfoFinal = skuInfoFinal;
        this.stockQuantity = stockQuantity;
        this.sellingPrice = sellingPrice;
        this.mainImage = mainImage;
        this.snapId = snapId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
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

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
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

    public String getSkuInfoFinal() {
        return skuInfoFinal;
    }

    public void setSkuInfoFinal(String skuInfoFinal) {
        this.skuInfoFinal = skuInfoFinal;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }
}
