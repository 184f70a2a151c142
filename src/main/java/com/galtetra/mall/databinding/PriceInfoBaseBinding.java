/*
 * Abstract data-binding base that holds one bindable product tag node. A subclass implements its
 * abstract setter to store the node and refresh its views.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.entity.ProductDetailEntity2;

public abstract class PriceInfoBaseBinding extends ViewDataBinding {
  @Bindable
  protected ProductDetailEntity2.ProductTagNode mItem;

  protected PriceInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ProductDetailEntity2.ProductTagNode item);
}
