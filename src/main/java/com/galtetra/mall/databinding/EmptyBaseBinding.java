/*
 * Abstract data-binding base with no variables and no view fields. It only forwards the binding
 * component, root view and local field count to ViewDataBinding.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {

  protected EmptyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
