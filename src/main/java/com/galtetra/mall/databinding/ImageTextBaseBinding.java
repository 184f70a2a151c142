/*
 * Base binding type for a layout with a large image view and five TextDrawable views. It exposes
 * these views as public fields and holds a click handler that subclasses must accept through
 * setHandler.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
  public final BigAreaImageView bigImage;

  public final TextDrawable textFirst;

  public final TextDrawable textSecond;

  public final TextDrawable textThird;

  public final TextDrawable textFourth;

  public final TextDrawable textFifth;

  /**
   * Null until a subclass stores a handler through setHandler.
   */
  protected ViewClickListener handler;

  protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BigAreaImageView bigImage, TextDrawable textFirst, TextDrawable textSecond,
      TextDrawable textThird, TextDrawable textFourth, TextDrawable textFifth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigImage = bigImage;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
  }

  public abstract void setHandler(ViewClickListener handler);
}
