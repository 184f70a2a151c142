/*
 * Base binding type for a quantity layout, holding the TitleNodeEntity whose title field the
 * subclass shows and edits.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.entity.TitleNodeEntity;

public abstract class SkuQuantityBaseBinding extends ViewDataBinding {
  protected TitleNodeEntity sku;

  protected SkuQuantityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
