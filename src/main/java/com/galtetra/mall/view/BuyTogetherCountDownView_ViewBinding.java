/*
 * Connects BuyTogetherCountDownView's five text fields to the views with matching ids under the
 * given source view, and clears them again on unbind. Each lookup is required, so a layout lacking
 * one of those ids fails while binding instead of leaving a null field.
 */
package com.galtetra.mall.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class BuyTogetherCountDownView_ViewBinding implements Unbinder {
  private BuyTogetherCountDownView target;

  public BuyTogetherCountDownView_ViewBinding(BuyTogetherCountDownView target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDayUnit = Utils.findRequiredViewAsType(source, R.id.tv_day_unit, "field 'tvDayUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyTogetherCountDownView target = this.target;
    // Clearing the target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvDay = null;
    target.tvDayUnit = null;
  }
}
