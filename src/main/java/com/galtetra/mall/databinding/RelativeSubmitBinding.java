/*
 * Abstract binding for a submit layout with a recycler, a submit bar, and total-count and
 * total-money text views, plus a protected click handler. A subclass wires the handler to a view
 * and decides when it is applied.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class RelativeSubmitBinding extends ViewDataBinding {
  protected ViewClickListener handler;
  
  public final RecyclerView recycleview;
  
  public final RelativeLayout rlSubmit;
  
  public final TextView tvTotalCount;
  
  public final TextView tvTotalMoney;
  
  /**
   * A further text-bearing view, typed as TextDrawable rather than TextView.
   */
  public final TextDrawable totalMoneyDrawable;
  
  protected RelativeSubmitBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycleview, RelativeLayout rlSubmit, TextView tvTotalCount, TextView tvTotalMoney, TextDrawable totalMoneyDrawable) {
    super(bindingComponent, root, localFieldCount);
    this.recycleview = recycleview;
    this.rlSubmit = rlSubmit;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalMoney = tvTotalMoney;
    this.totalMoneyDrawable = totalMoneyDrawable;
  }
  
  public abstract void setHandler(ViewClickListener handler);
}
