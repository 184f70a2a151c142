package com.galtetra.mall.view.sku.view;

import com.galtetra.mall.view.sku.bean.Sku;
import com.galtetra.mall.view.sku.bean.SkuAttribute;

/**
 * Told when the buyer selects or clears an attribute value, and when a whole SKU is selected.
 */
public interface OnSkuListener {
    void onAttributeUnselected(SkuAttribute value);

    void onAttributeSelected(SkuAttribute value);

    void onSkuSelected(Sku sku);
}
