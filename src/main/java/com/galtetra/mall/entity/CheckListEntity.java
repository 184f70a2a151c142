package com.galtetra.mall.entity;

public class CheckListEntity {
    public static class InspectionItem {
    }
}
