package com.galtetra.mall.entity;

public class RefundListData {
    public static class RefundPage {
        public static class RefundItem {
        }
    }
}
