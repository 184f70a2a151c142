package com.galtetra.mall.entity;

public class AfterSaleInfo {
    public static class HistoryData {
        public static class HistoryItem {
            public static class NegotiationItem {
            }
        }
    }
}
