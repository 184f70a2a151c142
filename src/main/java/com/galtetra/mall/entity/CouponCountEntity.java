package com.galtetra.mall.entity;

public class CouponCountEntity {
    public static class CouponCountData {
    }
}
