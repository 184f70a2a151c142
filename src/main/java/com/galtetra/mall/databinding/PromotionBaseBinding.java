/*
 * Abstract binding for a promotion layout that only holds references to two linear layouts and a
 * RecyclerView, stored by the constructor after ViewDataBinding has been set up.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PromotionBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linFirst;

  @NonNull
  public final LinearLayout linSecond;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * The concrete subclass supplies the three views in this order together with its observed-field
   * count.
   */
  protected PromotionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linFirst, LinearLayout linSecond, RecyclerView rcyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linFirst = linFirst;
    this.linSecond = linSecond;
    this.rcyList = rcyList;
  }
}
