package com.galtetra.mall.entity;

public class OrderDetailEntity {
    public static class OrderDetailData {
    }
    public static class OrderRecordItem {
        public static class GroupInfo {
        }
        public static class OrderRecordSubItem {
            public static class SkuInfo {
            }
        }
    }
}
