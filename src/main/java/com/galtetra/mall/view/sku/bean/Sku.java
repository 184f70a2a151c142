package com.galtetra.mall.view.sku.bean;

public class Sku {
}
