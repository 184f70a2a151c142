/*
 * Abstract data-binding base that holds two bindable values, an order gift item and a nullable
 * Integer count. Each has an abstract setter for a subclass to implement, and no views are exposed
 * here.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.entity.OrderDetailEntity2;

public abstract class OrderDetailBaseBinding extends ViewDataBinding {
  @Bindable
  protected OrderDetailEntity2.OrderGiftGroup.OrderGiftItem mItem;
  @Bindable
  protected Integer mCount;

  protected OrderDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable OrderDetailEntity2.OrderGiftGroup.OrderGiftItem item);

  public abstract void setCount(@Nullable Integer count);
}
