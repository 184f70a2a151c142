/*
 * Abstract binding holding a title bar, a recycler and a generic content view. LinearTitleBinding
 * fills them from its layout, passing its v_bg background view as the content view.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;

public abstract class TitleRecyclerBinding extends ViewDataBinding {
  public final View contentView;
  
  public final RecyclerView recyclerView;
  
  public final TitleBar titleBar;
  
  protected TitleRecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TitleBar titleBar, View contentView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.contentView = contentView;
  }
}
