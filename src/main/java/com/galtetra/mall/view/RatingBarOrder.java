package com.galtetra.mall.view;

public class RatingBarOrder {
}
