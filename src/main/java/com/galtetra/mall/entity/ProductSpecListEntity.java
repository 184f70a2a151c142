/*
 * Holds the full spec list and the selected specs, both lists of the same id-and-value item. There
 * are getters only, so the values come from deserialization.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class ProductSpecListEntity {

    private List<ProductSpecItem> specs;   //规格信息
    private List<ProductSpecItem> selectedSpecs;

    public List<ProductSpecItem> getSpecs() {
        return specs;
    }

    public List<ProductSpecItem> getSelectedSpecs() {
        return selectedSpecs;
    }

    public static class ProductSpecItem {
        private int id;   // 规格标签id
        private String value;   //规格值

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }
}
