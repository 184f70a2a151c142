package com.galtetra.mall.entity;

public class ShopPageClassifyEntity {
    public static class ClassifyAction {
    }
    public static class ClassifyItem {
    }
    public static class ClassifyProduct {
    }
}
