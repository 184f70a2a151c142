package com.galtetra.mall.entity;

/**
 * Holds a width and a height, both 0 until assigned.
 */
public class Size {
    public int width;
    public int height;
}
