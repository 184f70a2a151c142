/*
 * Product-level data for choosing a SKU: name, image, price, shop id, colour, stock, sold count
 * and the SKU list, all filled through setters. getSellingPrice works its display price out from
 * the SKUs' own selling prices, not from the price field.
 */
package com.galtetra.mall.entity;

import com.galtetra.mall.view.sku.bean.Sku;

import java.util.List;

public class ProductSkuInfo {

    private String name;
    private String image;
    private String price;
    private String shopId;
    private String color;
    private int stock;
    private int sold;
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

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }
    /**
     * The price the SKU sheet shows before a SKU is chosen: its SKUs' price range, e.g. "128.00-236.00"
     * (the sheet's caller sets no price of its own here: price holds the banner image).
     */
    public String getSellingPrice() {
        java.math.BigDecimal low = null, high = null;
        // A null list is walked as empty, and a SKU whose selling price is null is skipped, so
        // neither one counts toward the range.
        for (Sku sku : skus == null ? java.util.Collections.<Sku>emptyList() : skus) {
            if (sku.getSellingPrice() == null) {
                continue;
            }
            java.math.BigDecimal p = new java.math.BigDecimal(sku.getSellingPrice());
            // compareTo ignores scale, so 128.0 and 128.00 count as equal when the lowest and
            // highest prices are tracked.
            low = low == null || p.compareTo(low) < 0 ? p : low;
            high = high == null || p.compareTo(high) > 0 ? p : high;
        }
        // With no priced SKU, the result is an empty string. Prices 150.00, 128.00 and 236.00 give
        // "128.00-236.00", and SKUs all at 99.00 give just "99.00". Both ends are printed with
        // toPlainString, so no exponent form appears.
        return low == null ? "" : low.compareTo(high) == 0 ? low.toPlainString() : low.toPlainString() + "-" + high.toPlainString();
    }
}
