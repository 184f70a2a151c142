/*
 * Binds PayStateActivity's views by id from the given source view and wires four of them to its
 * onViewClicked method. The constructor looks up each required view, casts it to its field's type
 * and stores it on the target. The four clickable views are also kept here so unbind can detach
 * their listeners. unbind clears every bound field and listener and may run only once; a second
 * call finds target null and throws IllegalStateException.
 */
package com.galtetra.mall.activity.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.daddylabbaselibrary.view.CountDownView;
import com.galtetra.mall.R;

public class PayStateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private PayStateActivity target;

  /**
   * This field and the next three keep the clickable views so unbind can remove the listeners set
   * on them.
   */
  private View viewGotoMall;

  private View viewGotoOrder;

  private View viewRepay;

  private View viewGotoDetail;

  public PayStateActivity_ViewBinding(final PayStateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing from
    // the layout or the view has the wrong type.
    target.scrollPaySuccess = Utils.findRequiredViewAsType(source, R.id.scroll_pay_success, "field 'scrollPaySuccess'", ScrollView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Each clickable view is first found as a plain View, so the same reference can be cast for
    // the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_goto_mall, "field 'tvGotoMall' and method 'onViewClicked'");
    target.tvGotoMall = Utils.castView(view, R.id.tv_goto_mall, "field 'tvGotoMall'", TextView.class);
    viewGotoMall = view;
    // DebouncingOnClickListener filters rapid repeat clicks. doClick routes all four views to the
    // same onViewClicked, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_order, "field 'tvGotoOrder' and method 'onViewClicked'");
    target.tvGotoOrder = Utils.castView(view, R.id.tv_goto_order, "field 'tvGotoOrder'", TextView.class);
    viewGotoOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPayFail = Utils.findRequiredViewAsType(source, R.id.ll_pay_fail, "field 'llPayFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_repay, "field 'tvRepay' and method 'onViewClicked'");
    target.tvRepay = Utils.castView(view, R.id.tv_repay, "field 'tvRepay'", TextView.class);
    viewRepay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_detail, "field 'tvGotoDetail' and method 'onViewClicked'");
    target.tvGotoDetail = Utils.castView(view, R.id.tv_goto_detail, "field 'tvGotoDetail'", TextView.class);
    viewGotoDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayFail = Utils.findRequiredViewAsType(source, R.id.tv_pay_fail, "field 'tvPayFail'", TextView.class);
    target.rlInvalid = Utils.findRequiredViewAsType(source, R.id.rl_invalid, "field 'rlInvalid'", RelativeLayout.class);
    target.tvStatusFail = Utils.findRequiredViewAsType(source, R.id.tv_status_fail, "field 'tvStatusFail'", TextView.class);
    target.tvPayInvalidSum = Utils.findRequiredViewAsType(source, R.id.tv_pay_invalid_sum, "field 'tvPayInvalidSum'", TextView.class);
    target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", RelativeLayout.class);
    // countDownView must be bound here before PayStateActivity starts its countdown from the pay
    // result reply.
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDownView'", CountDownView.class);
    target.recycleviewMayLike = Utils.findRequiredViewAsType(source, R.id.recyclev, "field 'recycleviewMayLike'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is rejected by the check above.
    this.target = null;

    target.scrollPaySuccess = null;
    target.tvPrice = null;
    target.tvGotoMall = null;
    target.tvOrder = null;
    target.tvPay = null;
    target.tvGotoOrder = null;
    target.llPayFail = null;
    target.tvRepay = null;
    target.tvGotoDetail = null;
    target.tvPayFail = null;
    target.rlInvalid = null;
    target.tvStatusFail = null;
    target.tvPayInvalidSum = null;
    target.rlCountDown = null;
    target.countDownView = null;
    target.recycleviewMayLike = null;

    // Listeners are removed so the views no longer refer to the activity through their click
    // callbacks.
    viewGotoMall.setOnClickListener(null);
    viewGotoMall = null;
    viewGotoOrder.setOnClickListener(null);
    viewGotoOrder = null;
    viewRepay.setOnClickListener(null);
    viewRepay = null;
    viewGotoDetail.setOnClickListener(null);
    viewGotoDetail = null;
  }
}
