/*
 * Connects AfterMarketDetailActivity's view fields to the views of a given source and routes
 * clicks on seven of them to target.onClickView. Each field is looked up by id with ButterKnife's
 * Utils, which throws if a required view is absent or has the wrong type, so the layout must
 * contain every id listed here. The seven clickable views are also kept in private fields so that
 * unbind can take their listeners off after nulling the activity's fields. unbind may run only
 * once.
 */
package com.galtetra.mallcontroller.aftermartketdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.mall.view.LineView;

public class AfterMarketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private AfterMarketDetailActivity target;

  /**
   * Each of these seven fields keeps one clickable view so unbind can clear its click listener;
   * they are set only in the constructor.
   */
  private View viewMore;

  private View viewContract;

  private View viewCancel;

  private View viewExpress;

  private View viewExpressDetail;

  private View viewHistoryContract;

  private View viewWriteNum;

  /**
   * Binds fields in layout order; for each clickable view it first fetches a plain View, casts it
   * for the typed field, stores it for unbind and attaches a debouncing listener.
   */
  public AfterMarketDetailActivity_ViewBinding(final AfterMarketDetailActivity target, View source) {
    this.target = target;

    // Reused temporary for the clickable views; each assignment overwrites the previous one after
    // it has been saved to its own field.
    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'",TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'",TextView.class);
    target.tvStatusFinish = Utils.findRequiredViewAsType(source, R.id.tv_status_finish, "field 'tvStatusFinish'",TextView.class);
    target.tvMiddleContent = Utils.findRequiredViewAsType(source, R.id.tv_middle_content, "field 'tvMiddleContent'",TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'",LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'",TextView.class);
    target.tvReasonTime = Utils.findRequiredViewAsType(source, R.id.tv_reason_time, "field 'tvReasonTime'",TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'",LinearLayout.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'tvReceiverName'",TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.receiver_phone, "field 'tvReceiverPhone'",TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'tvReceiverAddress'",TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'",LinearLayout.class);
    // tv_more is both a field and a click source, so it goes through findRequiredView plus
    // castView instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClickView'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'",TextView.class);
    viewMore = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick; every clickable
    // view here calls the same onClickView, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'",LinearLayout.class);
    // tv_contract follows the same pattern as tv_more: typed field, saved view and a listener
    // forwarding to onClickView.
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClickView'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'",TextView.class);
    viewContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tv_cancel is the third click source feeding onClickView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickView'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'",TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The field is an ImageView but its id is item_grid; the id and the field name are matched
    // only through this line.
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.item_grid, "field 'roundImageView'",ImageView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tvSkuName'",TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'",TextView.class);
    target.tvReceiveState = Utils.findRequiredViewAsType(source, R.id.tv_receive_state, "field 'tvReceiveState'",TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'",TextView.class);
    target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_refund_count, "field 'tvRefundCount'",TextView.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'",TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'",TextView.class);
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'",TextView.class);
    target.tvRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_refund_way, "field 'tvRefundWay'",TextView.class);
    // The whole ll_express row is clickable, not just a text view.
    view = Utils.findRequiredView(source, R.id.ll_express, "field 'llExpress' and method 'onClickView'");
    target.llExpress = Utils.castView(view, R.id.ll_express, "field 'llExpress'",LinearLayout.class);
    viewExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tv_express_detail has its own listener, so onClickView may receive this view as well as
    // ll_express, each with its own id.
    view = Utils.findRequiredView(source, R.id.tv_express_detail, "field 'tvExpressDetail' and method 'onClickView'");
    target.tvExpressDetail = Utils.castView(view, R.id.tv_express_detail, "field 'tvExpressDetail'",TextView.class);
    viewExpressDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tvExpressTime'",TextView.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'",LinearLayout.class);
    // LineView is the app's own view class; findRequiredViewAsType checks the found view is of
    // that type.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'",LineView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'",TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'",TextView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tvLine3'",TextView.class);
    target.tvLineTime1 = Utils.findRequiredViewAsType(source, R.id.tv_linetime1, "field 'tvLineTime1'",TextView.class);
    target.tvLineTime2 = Utils.findRequiredViewAsType(source, R.id.tv_linetime2, "field 'tvLineTime2'",TextView.class);
    target.tvLineTime3 = Utils.findRequiredViewAsType(source, R.id.tv_linetime3, "field 'tvLineTime3'",TextView.class);
    // viewHis is bound as a plain View with no type check, since findRequiredView doesn't cast.
    target.viewHis = Utils.findRequiredView(source, R.id.view_his, "field 'viewHis'");
    target.tvRefundSum = Utils.findRequiredViewAsType(source, R.id.tv_refund_sum, "field 'tvRefundSum'",TextView.class);
    target.tvRefundMethod = Utils.findRequiredViewAsType(source, R.id.tv_refund_method, "field 'tvRefundMethod'",TextView.class);
    target.tvRefundMethidSum = Utils.findRequiredViewAsType(source, R.id.tv_refund_method_sum, "field 'tvRefundMethidSum'",TextView.class);
    // The history row, a RelativeLayout, is clickable as a whole.
    view = Utils.findRequiredView(source, R.id.rl_history_contract, "field 'rlHistoryContract' and method 'onClickView'");
    target.rlHistoryContract = Utils.castView(view, R.id.rl_history_contract, "field 'rlHistoryContract'",RelativeLayout.class);
    viewHistoryContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Id tv_write_num is stored in the field tvSecondAction, so searching by the id won't find the
    // field name.
    view = Utils.findRequiredView(source, R.id.tv_write_num, "field 'tvSecondAction' and method 'onClickView'");
    target.tvSecondAction = Utils.castView(view, R.id.tv_write_num, "field 'tvSecondAction'",TextView.class);
    viewWriteNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field target be cleared before the activity's fields are nulled.
    AfterMarketDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so the activity must not use them after
    // unbind.
    target.tvStatus = null;
    target.tvCountDown = null;
    target.tvStatusFinish = null;
    target.tvMiddleContent = null;
    target.llReason = null;
    target.tvReason = null;
    target.tvReasonTime = null;
    target.llAddress = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvReceiverAddress = null;
    target.llMore = null;
    target.tvMore = null;
    target.llThree = null;
    target.tvContract = null;
    target.tvCancel = null;
    target.tvSecondAction = null;
    target.roundImageView = null;
    target.tvSkuName = null;
    target.tvSku = null;
    target.tvReceiveState = null;
    target.tvRefundReason = null;
    target.tvRefundCount = null;
    target.tvRefundPrice = null;
    target.tvSubmitTime = null;
    target.tvRefundNum = null;
    target.tvRefundWay = null;
    target.llExpress = null;
    target.tvExpressDetail = null;
    target.tvExpressTime = null;
    target.llRefund = null;
    target.lineView = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.tvLine3 = null;
    target.tvLineTime1 = null;
    target.tvLineTime2 = null;
    target.tvLineTime3 = null;
    target.viewHis = null;
    target.tvRefundSum = null;
    target.tvRefundMethod = null;
    target.tvRefundMethidSum = null;
    target.rlHistoryContract = null;

    // Listeners are removed from the saved views because each anonymous listener holds a reference
    // to target, and the activity fields were already nulled.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewContract.setOnClickListener(null);
    viewContract = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewExpress.setOnClickListener(null);
    viewExpress = null;
    viewExpressDetail.setOnClickListener(null);
    viewExpressDetail = null;
    viewHistoryContract.setOnClickListener(null);
    viewHistoryContract = null;
    viewWriteNum.setOnClickListener(null);
    viewWriteNum = null;
  }
}
