/*
 * Finds RightChooseActivity's seven views and assigns them to its fields. The two refund-option
 * rows also get debounced click listeners that call onViewClicked. Those two views are kept in
 * this object so that unbind can detach their listeners as well as clearing the activity's fields.
 */
package com.galtetra.mall.activity.aftermarket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class RightChooseActivity_ViewBinding implements Unbinder {
  private RightChooseActivity target;

  /**
   * These references are held only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View rlOnlyRefundView;

  private View rlNotOnlyRefundView;

  @UiThread
  public RightChooseActivity_ViewBinding(final RightChooseActivity target, View source) {
    this.target = target;

    View view;
    target.itemGrid = Utils.findRequiredViewAsType(source, R.id.item_grid, "field 'itemGrid'", ImageView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tvSkuName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The lookup and the type cast are done in separate steps, so the same View is available both
    // for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.rl_only_refund, "field 'rlOnlyRefund' and method 'onViewClicked'");
    target.rlOnlyRefund = Utils.castView(view, R.id.rl_only_refund, "field 'rlOnlyRefund'", RelativeLayout.class);
    rlOnlyRefundView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it. A
    // quick double tap therefore does not open the refund page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_only_refund, "field 'rlNotOnlyRefund' and method 'onViewClicked'");
    target.rlNotOnlyRefund = Utils.castView(view, R.id.rl_not_only_refund, "field 'rlNotOnlyRefund'", RelativeLayout.class);
    rlNotOnlyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightChooseActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGrid = null;
    target.tvSkuName = null;
    target.tvSku = null;
    target.tvCount = null;
    target.rlOnlyRefund = null;
    target.rlNotOnlyRefund = null;
    target.llSku = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity through target.
    rlOnlyRefundView.setOnClickListener(null);
    rlOnlyRefundView = null;
    rlNotOnlyRefundView.setOnClickListener(null);
    rlNotOnlyRefundView = null;
  }
}
