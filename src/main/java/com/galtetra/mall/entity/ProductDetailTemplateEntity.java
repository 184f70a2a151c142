package com.galtetra.mall.entity;

public class ProductDetailTemplateEntity {
    public static class Template {
    }
}
