/*
 * ButterKnife binding for MallCartActivity. The constructor assigns the cart's refresh layout,
 * list, settle area, delete area, empty-cart view, post row and notice text to the activity's
 * fields. Five views — the settle and delete select-all toggles, the settle and delete buttons and
 * the go-to-mall link — all send their clicks to the same onViewClicked method through debouncing
 * listeners, and onViewClicked tells them apart by view. Each clickable view is also kept in a
 * private field so that unbind can detach its listener. unbind clears every bound field, and it
 * may run only once per binding.
 */
package com.galtetra.mall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallCartActivity_ViewBinding implements Unbinder {
  private MallCartActivity target;

  private View viewCbSettle;

  private View viewBtnSettle;

  private View viewCbDelete;

  private View viewBtnDelete;

  private View viewTvGotoMall;

  public MallCartActivity_ViewBinding(final MallCartActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup checks both presence and type against the class given, and uses the
    // quoted text to name the field when it fails.
    target.cartRefreshView = Utils.findRequiredViewAsType(source, R.id.cartRefreshView, "field 'cartRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cartRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlSettlementArea = Utils.findRequiredViewAsType(source, R.id.rl_settlement, "field 'rlSettlementArea'", RelativeLayout.class);
    // The select-all controls are cast to TextView, not CheckBox, so whatever layout element sits
    // at cb_settle and cb_delete must be a TextView or subclass.
    view = Utils.findRequiredView(source, R.id.cb_settle, "field 'selectAllSettle' and method 'onViewClicked'");
    target.selectAllSettle = Utils.castView(view, R.id.cb_settle, "field 'selectAllSettle'", TextView.class);
    viewCbSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSettle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_settle_postage, "field 'tvPostage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_settle, "field 'btnSettle' and method 'onViewClicked'");
    // The settle control is the only one bound as a Button.
    target.btnSettle = Utils.castView(view, R.id.btn_settle, "field 'btnSettle'", Button.class);
    viewBtnSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDeleteArea = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDeleteArea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_delete, "field 'selectAllDel' and method 'onViewClicked'");
    target.selectAllDel = Utils.castView(view, R.id.cb_delete, "field 'selectAllDel'", TextView.class);
    viewCbDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlEmptyCart = Utils.findRequiredViewAsType(source, R.id.rl_empty_cart, "field 'rlEmptyCart'", LinearLayout.class);
    target.mLlPost = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'mLlPost'", LinearLayout.class);
    target.mTvShopActivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_shop_notice, "field 'mTvShopActivityDesc'", TextView.class);
    // tv_goto_mall has a click handler but no activity field, so it appears only in the listener
    // fields and not among the fields that unbind sets to null.
    view = Utils.findRequiredView(source, R.id.tv_goto_mall, "method 'onViewClicked'");
    viewTvGotoMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MallCartActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartRefreshView = null;
    target.mRecyclerView = null;
    target.rlSettlementArea = null;
    target.selectAllSettle = null;
    target.tvSettle = null;
    target.tvPostage = null;
    target.btnSettle = null;
    target.rlDeleteArea = null;
    target.selectAllDel = null;
    target.btnDelete = null;
    target.rlEmptyCart = null;
    target.mLlPost = null;
    target.mTvShopActivityDesc = null;

    // All five listeners are removed, so none of the anonymous click classes keeps the activity
    // alive after unbinding.
    viewCbSettle.setOnClickListener(null);
    viewCbSettle = null;
    viewBtnSettle.setOnClickListener(null);
    viewBtnSettle = null;
    viewCbDelete.setOnClickListener(null);
    viewCbDelete = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewTvGotoMall.setOnClickListener(null);
    viewTvGotoMall = null;
  }
}
