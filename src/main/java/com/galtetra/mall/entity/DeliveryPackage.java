package com.galtetra.mall.entity;

public class DeliveryPackage {
    public static class DeliveryProduct {
    }
}
