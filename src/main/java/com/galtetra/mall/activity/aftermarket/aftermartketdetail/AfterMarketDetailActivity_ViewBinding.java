/*
 * Binds AfterMarketDetailActivity's view fields to views in its layout and wires seven clickable
 * views to the activity's onClickView. The constructor looks up each view by id and casts it to
 * the field's declared type. For every clickable view it also keeps the view in a field of its
 * own, so unbind can detach the listener later. unbind reverses this once: it nulls every bound
 * field on the activity, clears the seven listeners and forgets the target, so a second call
 * throws.
 */
package com.galtetra.mall.activity.aftermarket.aftermartketdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.mall.R;
import com.galtetra.mall.view.LineView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class AfterMarketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  private AfterMarketDetailActivity target;

  /**
   * This field and the six below it exist only so unbind can reach the views that were given
   * listeners; nothing else in this class reads them.
   */
  private View historyContractView;

  private View addressMoreView;

  private View expressView;

  private View historyContract1View;

  private View contractView;

  private View editView;

  private View cancelRightView;

  /**
   * source is the view tree to search, and target is the activity whose fields are filled. A
   * missing required view aborts the constructor partway, leaving the earlier fields set and the
   * earlier listeners attached.
   */
  public AfterMarketDetailActivity_ViewBinding(AfterMarketDetailActivity target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent from source or the view has the wrong class; the
    // quoted description names the field in that error.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextDrawable.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    // One local variable is reused for each clickable view: the view is looked up once, cast into
    // the activity field, saved for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_history_contract, "field 'rlHistoryContract' and method 'onClickView'");
    target.rlHistoryContract = Utils.castView(view, R.id.rl_history_contract, "field 'rlHistoryContract'", RelativeLayout.class);
    historyContractView = view;
    // Each of the seven DebouncingOnClickListeners calls the same onClickView from doClick,
    // passing the clicked view as its only argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'tvReceiverPhone'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'tvReceiverAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llAddressMore' and method 'onClickView'");
    target.llAddressMore = Utils.castView(view, R.id.ll_more, "field 'llAddressMore'", RelativeLayout.class);
    addressMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_express, "field 'llExpress' and method 'onClickView'");
    target.llExpress = Utils.castView(view, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    expressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextDrawable.class);
    target.tvExpressDetail = Utils.findRequiredViewAsType(source, R.id.tv_express_detail, "field 'tvExpressDetail'", TextDrawable.class);
    target.tvExpress_time = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tvExpress_time'", TextView.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    target.tvRefundSum = Utils.findRequiredViewAsType(source, R.id.tv_refund_sum, "field 'tvRefundSum'", TextView.class);
    target.tvRefundMethodSum = Utils.findRequiredViewAsType(source, R.id.tv_refund_method_sum, "field 'tvRefundMethodSum'", TextView.class);
    target.tvRefundMethod = Utils.findRequiredViewAsType(source, R.id.tv_refund_method, "field 'tvRefundMethod'", TextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", LineView.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tvStep3'", TextView.class);
    target.tvLineTime1 = Utils.findRequiredViewAsType(source, R.id.tv_linetime1, "field 'tvLineTime1'", TextView.class);
    target.tvLineTime2 = Utils.findRequiredViewAsType(source, R.id.tv_linetime2, "field 'tvLineTime2'", TextView.class);
    target.tvLineTime3 = Utils.findRequiredViewAsType(source, R.id.tv_linetime3, "field 'tvLineTime3'", TextView.class);
    // A second history-contract view, bound the same way as rlHistoryContract and sent to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.rl_history_contract1, "field 'rlHistoryContract1' and method 'onClickView'");
    target.rlHistoryContract1 = Utils.castView(view, R.id.rl_history_contract1, "field 'rlHistoryContract1'", RelativeLayout.class);
    historyContract1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.itemGrid = Utils.findRequiredViewAsType(source, R.id.item_grid, "field 'itemGrid'", ImageView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tvSkuName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_refund_way, "field 'tvRefundWay'", TextView.class);
    target.tvReceiveState = Utils.findRequiredViewAsType(source, R.id.tv_receive_state, "field 'tvReceiveState'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_count, "field 'tvRefundCount'", TextView.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClickView'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClickView'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_right, "field 'tvCancelRight' and method 'onClickView'");
    target.tvCancelRight = Utils.castView(view, R.id.tv_cancel_right, "field 'tvCancelRight'", TextView.class);
    cancelRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target before the field is cleared, so the activity's view fields can still be
    // nulled after this.target is set to null.
    AfterMarketDetailActivity target = this.target;
    // Clearing this.target first makes any later unbind stop here, before it can dereference the
    // listener fields that are nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor filled, so the activity no longer points into
    // the unbound layout.
    target.tvStatus = null;
    target.tvCountDown = null;
    target.rlHistoryContract = null;
    target.llAddress = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvReceiverAddress = null;
    target.llAddressMore = null;
    target.llExpress = null;
    target.tvExpress = null;
    target.tvExpressDetail = null;
    target.tvExpress_time = null;
    target.llRefund = null;
    target.tvRefundSum = null;
    target.tvRefundMethodSum = null;
    target.tvRefundMethod = null;
    target.lineView = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
    target.tvLineTime1 = null;
    target.tvLineTime2 = null;
    target.tvLineTime3 = null;
    target.rlHistoryContract1 = null;
    target.itemGrid = null;
    target.tvSkuName = null;
    target.tvSku = null;
    target.tvRefundWay = null;
    target.tvReceiveState = null;
    target.tvRefundReason = null;
    target.tvRefundCount = null;
    target.tvRefundPrice = null;
    target.tvSubmitTime = null;
    target.tvRefundNum = null;
    target.tvContract = null;
    target.tvEdit = null;
    target.tvCancelRight = null;

    // Detaching each listener releases the anonymous listener from its view, and with it the
    // activity reference that the listener captured.
    historyContractView.setOnClickListener(null);
    historyContractView = null;
    addressMoreView.setOnClickListener(null);
    addressMoreView = null;
    expressView.setOnClickListener(null);
    expressView = null;
    historyContract1View.setOnClickListener(null);
    historyContract1View = null;
    contractView.setOnClickListener(null);
    contractView = null;
    editView.setOnClickListener(null);
    editView = null;
    cancelRightView.setOnClickListener(null);
    cancelRightView = null;
  }
}
