/*
 * Abstract binding for a layout whose only referenced view is a FrameLayout container, held in a
 * final field set by the constructor.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
  public final FrameLayout flContainer;
  
  protected FrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flContainer) {
    super(bindingComponent, root, localFieldCount);
    this.flContainer = flContainer;
  }
}
