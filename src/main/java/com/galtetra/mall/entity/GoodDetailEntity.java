package com.galtetra.mall.entity;

public class GoodDetailEntity {
}
