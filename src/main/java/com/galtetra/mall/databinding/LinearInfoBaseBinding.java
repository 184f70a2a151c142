/*
 * Abstract data-binding base that exposes the layout's LinearLayout container as a public field
 * and holds one bindable product header node. A subclass implements the node's setter to refresh
 * its views.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.entity.ProductDetailEntity2;

public abstract class LinearInfoBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;
  @Bindable
  protected ProductDetailEntity2.ProductHeaderNode mInfo;

  protected LinearInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // The container arrives already cast from the subclass's mapped bindings array.
    this.container = container;
  }

  public abstract void setInfo(@Nullable ProductDetailEntity2.ProductHeaderNode info);
}
