/*
 * Holds the eight views of one delivery timeline row as final fields, each assigned once by the
 * constructor from the views a subclass passes in.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of one delivery timeline row (item_delivery_info_sub): the status dot and its connecting
 * lines, and the texts of the trace.
 */
public abstract class TimelineItemBaseBinding extends ViewDataBinding {
  public final ImageView ivStatus;
  public final LinearLayout linLinePoint;
  public final TextView tvContentInfo;
  public final TextView tvDateTime;
  public final TextView tvStatus;
  public final TextView tvTop;
  public final View vLineBottom;
  public final View vLineTop;

  /**
   * Four TextView and two plain View parameters share types, so swapping tvStatus with tvTop, or
   * vLineBottom with vLineTop, still compiles but binds the wrong view; keep the argument order as
   * declared.
   */
  protected TimelineItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStatus, LinearLayout linLinePoint, TextView tvContentInfo, TextView tvDateTime,
      TextView tvStatus, TextView tvTop, View vLineBottom, View vLineTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.linLinePoint = linLinePoint;
    this.tvContentInfo = tvContentInfo;
    this.tvDateTime = tvDateTime;
    this.tvStatus = tvStatus;
    this.tvTop = tvTop;
    this.vLineBottom = vLineBottom;
    this.vLineTop = vLineTop;
  }
}
