package com.galtetra.mall.view;

public class VerticalTabLayout {
    public static class OnTabSelectedListener {
    }
    public static class Tab {
    }
}
