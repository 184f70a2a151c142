/*
 * Abstract data-binding base that holds one bindable order SKU node. A subclass implements its
 * setter, which stores the node and triggers a rebind.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.entity.OrderDetailEntity2;

public abstract class AmountBaseBinding extends ViewDataBinding {
  @Bindable
  protected OrderDetailEntity2.OrderSkuNode mItem;

  protected AmountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable OrderDetailEntity2.OrderSkuNode item);
}
