package com.galtetra.mall.entity;

public class DeliveryInfo {
    public static class DeliveryTrace {
    }
}
