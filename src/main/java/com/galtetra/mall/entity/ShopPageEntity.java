package com.galtetra.mall.entity;

public class ShopPageEntity {
    public static class Item {
    }
    public static class PageCard {
    }
}
