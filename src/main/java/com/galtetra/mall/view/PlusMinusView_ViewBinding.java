/*
 * Binds a PlusMinusView's child views by resource id and sends clicks on its plus and minus areas
 * to the view's onViewClicked handler. The constructor looks up each required view, stores it on
 * the target and keeps the two clickable views for later. unbind may run only once; it clears the
 * target's fields and detaches both listeners.
 */
package com.galtetra.mall.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class PlusMinusView_ViewBinding implements Unbinder {
  private PlusMinusView target;

  private View plusClickView;

  private View minusClickView;

  public PlusMinusView_ViewBinding(final PlusMinusView target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised if the id is missing or the view has
    // another type.
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnPlus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_plus, "field 'vPlus' and method 'onViewClicked'");
    target.vPlus = view;
    // Kept so unbind can remove the listener after the target's fields are cleared.
    plusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_desced, "field 'btnMinus'", TextView.class);
    target.vCount = Utils.findRequiredView(source, R.id.v_count, "field 'vCount'");
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_minus, "field 'vMinus' and method 'onViewClicked'");
    target.vMinus = view;
    minusClickView = view;
    // Both areas share one handler, so onViewClicked must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PlusMinusView target = this.target;
    // A second call fails here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPlus = null;
    target.vPlus = null;
    target.btnMinus = null;
    target.vCount = null;
    target.mTvCount = null;
    target.vMinus = null;

    // Detaching the listeners drops the anonymous classes' hold on the target.
    plusClickView.setOnClickListener(null);
    plusClickView = null;
    minusClickView.setOnClickListener(null);
    minusClickView = null;
  }
}
