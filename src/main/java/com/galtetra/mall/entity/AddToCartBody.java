package com.galtetra.mall.entity;

public class AddToCartBody {
    public static class BuyAgainItem {
    }
}
