/*
 * Connects PayStateActivity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up every bound view by id, casts it to the field's type and assigns it
 * straight into the activity's package-private fields. The four tappable views also get a
 * debounced listener that forwards to onViewClicked, and each is kept in one of viewSource to
 * viewSource4. unbind reverses all of this, clearing the fields and the listeners, and it may be
 * called only once.
 */
package com.galtetra.mallcontroller.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.CountDownView;

public class PayStateActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private PayStateActivity target;

  /**
   * Each kept view is held only so that unbind can remove its click listener.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  public PayStateActivity_ViewBinding(final PayStateActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field in the exception Butter Knife raises when a required
    // view is missing or has the wrong type.
    target.scrollPaySuccess = Utils.findRequiredViewAsType(source, R.id.scroll_pay_success, "field 'scrollPaySuccess'", ScrollView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // For clickable views the plain View is found first, so the same object can be cast into the
    // field, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_goto_mall, "field 'tvGotoMall' and method 'onViewClicked'");
    target.tvGotoMall = Utils.castView(view, R.id.tv_goto_mall, "field 'tvGotoMall'", TextView.class);
    viewSource = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession; all four listeners
    // call the same onViewClicked, which branches on the view id.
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
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPayFail = Utils.findRequiredViewAsType(source, R.id.ll_pay_fail, "field 'llPayFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_repay, "field 'tvRepay' and method 'onViewClicked'");
    target.tvRepay = Utils.castView(view, R.id.tv_repay, "field 'tvRepay'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_detail, "field 'tvGotoDetail' and method 'onViewClicked'");
    target.tvGotoDetail = Utils.castView(view, R.id.tv_goto_detail, "field 'tvGotoDetail'", TextView.class);
    viewSource4 = view;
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
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDownView'", CountDownView.class);
  }

  @Override
  public void unbind() {
    PayStateActivity target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the anonymous classes, which capture target.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
  }
}
