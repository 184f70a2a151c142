/*
 * Base binding type for a layout with a close image, a RecyclerView list and a TextDrawable title.
 * It only holds references to these views and declares no variables.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class ReportBaseBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final RecyclerView rvReport;

  public final TextDrawable tvTitle;

  /**
   * The subclass casts the views before passing them in; this constructor only stores them.
   */
  protected ReportBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvReport, TextDrawable tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvReport = rvReport;
    this.tvTitle = tvTitle;
  }
}
