package com.galtetra.mall.entity;

public class ProductSkuEntity {
    public static class SkuEntryAttr {
    }
}
