package com.galtetra.mall.entity;

public class CommentEntity {
    public static class Item {
    }
}
