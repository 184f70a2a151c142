/*
 * Binds PayOrderActivity's pay button and list fields to views found by id in the given root view,
 * and clears them again on unbind.
 */
package com.galtetra.mall.activity.pay;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes findRequiredViewAsType throw with the field
    // name in the message.
    target.tvGotoPay = Utils.findRequiredViewAsType(source, R.id.tv_goto_pay, "field 'tvGotoPay'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // Because target is cleared first, a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGotoPay = null;
    target.mRecyclerView = null;
  }
}
