package com.galtetra.mall.entity;

public class ShopPageImgAdCard {
    public static class HotArea {
    }
    public static class ImgAdItem {
    }
    public static class ImgAdLink {
    }
}
