/*
 * Abstract binding for a titled list screen, exposing its root LinearLayout, recycler, title bar
 * and an empty-state text view as final fields set once by the constructor. It declares no
 * variables.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;

public abstract class TitleListBinding extends ViewDataBinding {
  public final LinearLayout llRoot;
  
  public final RecyclerView recyclerView;
  
  public final TitleBar titleBar;
  
  public final TextView tvEmpty;
  
  protected TitleListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llRoot, RecyclerView recyclerView, TitleBar titleBar, TextView tvEmpty) {
    super(bindingComponent, root, localFieldCount);
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvEmpty = tvEmpty;
  }
}
