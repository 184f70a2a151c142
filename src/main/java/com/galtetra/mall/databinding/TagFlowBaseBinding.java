/*
 * Base binding type for a layout with a TagFlowLayout and a tappable large image, holding the
 * click handler that subclasses receive through setHandler.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.galtetra.mall.view.flowlayout.TagFlowLayout;

public abstract class TagFlowBaseBinding extends ViewDataBinding {
  public final TagFlowLayout tagFlow;

  public final BigAreaImageView bigImage;

  /**
   * Null until setHandler stores a value; HistoryBinding reads it anew on each tap.
   */
  protected ViewClickListener handler;

  protected TagFlowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagFlowLayout tagFlow, BigAreaImageView bigImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagFlow = tagFlow;
    this.bigImage = bigImage;
  }
  public abstract void setHandler(ViewClickListener handler);
}
