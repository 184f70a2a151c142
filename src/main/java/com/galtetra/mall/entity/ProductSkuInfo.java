package com.galtetra.mall.entity;

import com.galtetra.mall.view.sku.bean.Sku;

import java.util.List;

/**
 * image and color have setters but no getters, so this class never hands them back.
 */
public class ProductSkuInfo {

    private String name;
    private String image;
    private String price;
    private String shopId;
    private String color;
    private int stock;
    private int sold;
    /**
     * stock and sold are not checked against skus here.
     */
    private List<Sku> skus;

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    /**
     * Stores the given list itself, so later changes by the caller show through getSkus.
     */
    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }
    private String sellingPrice;

    public String getSellingPrice() {
        return sellingPrice;
    }
}
