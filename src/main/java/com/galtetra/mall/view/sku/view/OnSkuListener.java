package com.galtetra.mall.view.sku.view;

public interface OnSkuListener {
}
