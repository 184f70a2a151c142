package com.galtetra.mall.entity;

public class ShopPageProductSearchCard {
    public static class HotWord {
    }
}
