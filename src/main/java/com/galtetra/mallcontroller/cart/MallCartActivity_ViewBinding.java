/*
 * Connects the cart activity's fields to views in source: the refresh layout, the list, the settle
 * and delete areas and the empty-cart views. Clicks from five views go to the activity's
 * onViewClicked. The constructor needs the cart layout to be present already. unbind must follow
 * it exactly once; it nulls the thirteen fields and removes the five listeners, so the activity is
 * no longer reachable through its views.
 */
package com.galtetra.mallcontroller.cart;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallCartActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, which is how a repeated unbind is
   * detected and rejected.
   */
  private MallCartActivity target;

  /**
   * These five references exist only so unbind can remove listeners; viewGotoMall is the sole
   * handle on the go-to-mall view, which has no activity field.
   */
  private View viewSelectAllSettle;

  private View viewSelectAllDel;

  private View viewSettle;

  private View viewDelete;

  private View viewGotoMall;

  public MallCartActivity_ViewBinding(final MallCartActivity target, View source) {
    this.target = target;

    View view;
    target.cartRefreshView = Utils.findRequiredViewAsType(source, R.id.cartRefreshView, "field 'cartRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cartRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlSettlementArea = Utils.findRequiredViewAsType(source, R.id.rl_settlement, "field 'rlSettlementArea'", RelativeLayout.class);
    // Fetched as a plain View first so one lookup serves both the typed field and the stored
    // listener reference; a view of another type makes castView throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.cb_settle, "field 'selectAllSettle' and method 'onViewClicked'");
    target.selectAllSettle = Utils.castView(view, R.id.cb_settle, "field 'selectAllSettle'", TextView.class);
    viewSelectAllSettle = view;
    // After one click, the debouncing listener ignores further clicks until the main thread runs
    // its posted re-enable, so tapping twice quickly reaches onViewClicked once. All five
    // listeners call that same method, so the view passed in is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSettle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_settle_postage, "field 'tvPostage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_settle, "field 'btnSettle' and method 'onViewClicked'");
    target.btnSettle = Utils.castView(view, R.id.btn_settle, "field 'btnSettle'", Button.class);
    viewSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDeleteArea = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDeleteArea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_delete, "field 'selectAllDel' and method 'onViewClicked'");
    target.selectAllDel = Utils.castView(view, R.id.cb_delete, "field 'selectAllDel'", TextView.class);
    viewSelectAllDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlEmptyCart = Utils.findRequiredViewAsType(source, R.id.rl_empty_cart, "field 'rlEmptyCart'", LinearLayout.class);
    target.mLlPost = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'mLlPost'", LinearLayout.class);
    target.mTvShopActivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_shop_notice, "field 'mTvShopActivityDesc'", TextView.class);
    // Bound only for its click, so no activity field is set for this view.
    view = Utils.findRequiredView(source, R.id.tv_goto_mall, "method 'onViewClicked'");
    viewGotoMall = view;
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

    // Each anonymous listener captured the final target, so clearing it stops a view that outlives
    // unbind from holding the activity.
    viewSelectAllSettle.setOnClickListener(null);
    viewSelectAllSettle = null;
    viewSettle.setOnClickListener(null);
    viewSettle = null;
    viewSelectAllDel.setOnClickListener(null);
    viewSelectAllDel = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewGotoMall.setOnClickListener(null);
    viewGotoMall = null;
  }
}
