/*
 * Holds one key/value pair of an SKU. The picker puts every value that shares a key into one row
 * and matches SKUs by comparing the key and value strings with equals.
 */
package com.galtetra.mall.view.sku.bean;

/**
 * One attribute of a SKU, such as colour = red.
 */
public class SkuAttribute {
    private String key;
    private String value;

    public SkuAttribute() {
    }
    
    public SkuAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
