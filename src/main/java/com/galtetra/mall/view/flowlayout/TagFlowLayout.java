package com.galtetra.mall.view.flowlayout;

public class TagFlowLayout {
}
