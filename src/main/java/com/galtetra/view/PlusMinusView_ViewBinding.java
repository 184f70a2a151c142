/*
 * Wires a PlusMinusView's fields to views found under a source view and sends clicks on the plus
 * and minus areas to onViewClicked. It keeps those two views so unbind can detach their listeners,
 * and unbind may run only once.
 */
package com.galtetra.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class PlusMinusView_ViewBinding implements Unbinder {
  private PlusMinusView target;

  private View minusClickView;

  private View plusClickView;

  public PlusMinusView_ViewBinding(PlusMinusView target) {
    // Uses the view itself as the search root, so its inflated children must already exist, as
    // they do once PlusMinusView has inflated its layout.
    this(target, target);
  }

  public PlusMinusView_ViewBinding(final PlusMinusView target, View source) {
    this.target = target;

    View view;
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnPlus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_plus, "field 'vPlus' and method 'onViewClicked'");
    target.vPlus = view;
    plusClickView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_desced, "field 'btnMinus'", TextView.class);
    target.vCount = Utils.findRequiredView(source, R.id.v_count, "field 'vCount'");
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_minus, "field 'vMinus' and method 'onViewClicked'");
    target.vMinus = view;
    minusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlusMinusView target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPlus = null;
    target.vPlus = null;
    target.btnMinus = null;
    target.vCount = null;
    target.mTvCount = null;
    target.vMinus = null;

    // Clearing the listeners stops the click views from still calling the old target after unbind.
    plusClickView.setOnClickListener(null);
    plusClickView = null;
    minusClickView.setOnClickListener(null);
    minusClickView = null;
  }
}
