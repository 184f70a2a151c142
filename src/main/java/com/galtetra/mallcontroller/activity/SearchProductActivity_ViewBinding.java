/*
 * Attaches the search screen's views to fields of the activity and sends clicks on seven of them
 * to the activity's onViewClick. The constructor looks up each view in source by id and stores
 * sixteen of them in activity fields. It keeps its own reference to every clickable view so that
 * unbind can later remove the listeners. unbind nulls the activity fields and detaches the
 * listeners, and can run successfully only once per constructor call.
 */
package com.galtetra.mallcontroller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.FlowLayout;
import com.galtetra.mall.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchProductActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which nulls it first; a second unbind call then fails the
   * null check.
   */
  private SearchProductActivity target;

  /**
   * Kept only so unbind can detach the click listener; the other view fields below do the same,
   * and viewBack is the only reference held to the back button.
   */
  private View viewSearch;

  private View viewCategory;

  private View viewOrderByPrice;

  private View viewOrderByComprehensive;

  private View viewOrderByProduct;

  private View viewMoreHistory;

  private View viewBack;

  /**
   * The activity's layout must already be in source. Each required lookup throws
   * IllegalStateException, quoting the field or method text, when the id is absent. castView
   * throws the same way when the view is not the stated type, so a layout change fails here rather
   * than later as a null.
   */
  public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
    this.target = target;

    View view;
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'editComment'", EditText.class);
    // Looked up as a plain View first so that one lookup serves both the typed field and the
    // stored reference used for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    // After one click, the debouncing listener ignores further clicks until the main thread runs
    // its posted re-enable, so a quick double tap reaches onViewClick once. Every listener here
    // calls that same method, so the clicked view is the only thing that tells the seven apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.recentFlowLayout = Utils.findRequiredViewAsType(source, R.id.recent_flowlayout, "field 'recentFlowLayout'", TagFlowLayout.class);
    target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.hot_flowlayout, "field 'hotFlowLayout'", FlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.product_recycle, "field 'mRvContent'", RecyclerView.class);
    target.mNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'mNoContent'", RelativeLayout.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_category, "field 'mIvCategory' and method 'onViewClick'");
    target.mIvCategory = Utils.castView(view, R.id.iv_category, "field 'mIvCategory'", ImageView.class);
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_shopping, "field 'mTvOrderByPrice' and method 'onViewClick'");
    target.mTvOrderByPrice = Utils.castView(view, R.id.rd_shopping, "field 'mTvOrderByPrice'", TextView.class);
    viewOrderByPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'mTvOrderByComprehensive' and method 'onViewClick'");
    target.mTvOrderByComprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'mTvOrderByComprehensive'", TextView.class);
    viewOrderByComprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_product, "field 'mTvOrderByProduct' and method 'onViewClick'");
    target.mTvOrderByProduct = Utils.castView(view, R.id.tv_new_product, "field 'mTvOrderByProduct'", TextView.class);
    viewOrderByProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_history, "field 'mTvMoreHistory' and method 'onViewClick'");
    target.mTvMoreHistory = Utils.castView(view, R.id.tv_more_history, "field 'mTvMoreHistory'", TextView.class);
    viewMoreHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back button is bound only for its click, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * After this the activity's sixteen view fields are null, so any later use of them in the
   * activity would dereference null.
   */
  @Override
  public void unbind() {
    SearchProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editComment = null;
    target.tvSearch = null;
    target.imageDelete = null;
    target.recentFlowLayout = null;
    target.hotFlowLayout = null;
    target.llHistory = null;
    target.llHot = null;
    target.mRvContent = null;
    target.mNoContent = null;
    target.mLlResult = null;
    target.smartRefreshLayout = null;
    target.mIvCategory = null;
    target.mTvOrderByPrice = null;
    target.mTvOrderByComprehensive = null;
    target.mTvOrderByProduct = null;
    target.mTvMoreHistory = null;

    // Each anonymous listener captured the final target, so clearing it stops a view that outlives
    // this call from keeping the activity reachable.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewOrderByPrice.setOnClickListener(null);
    viewOrderByPrice = null;
    viewOrderByComprehensive.setOnClickListener(null);
    viewOrderByComprehensive = null;
    viewOrderByProduct.setOnClickListener(null);
    viewOrderByProduct = null;
    viewMoreHistory.setOnClickListener(null);
    viewMoreHistory = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
