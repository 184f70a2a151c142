/*
 * Attaches the search activity's layout views to its fields and routes their clicks to one
 * handler. The constructor looks up each required view in the source view, casts it to the field's
 * type and stores it on the target. Clickable views also get a debouncing listener that forwards
 * to onViewClick. Those clickable views are kept here as well, because unbind() needs them to
 * detach the listeners. unbind() must be called once, after construction, and it nulls every field
 * it set.
 */
package com.galtetra.mall.activity.search;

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

import com.galtetra.daddylabbaselibrary.view.FlowLayout;
import com.galtetra.mall.R;
import com.galtetra.mall.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class SearchProductActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  private SearchProductActivity target;
  /**
   * Each of these view fields keeps a clickable view so unbind() can remove its listener even
   * though the target's own fields are already nulled by then.
   */
  private View viewTvSearch;
  private View viewIvCategory;
  private View viewMoreHistory;
  private View viewSaleNum;
  private View viewOrderByPrice;
  private View viewComprehensive;
  private View viewNewProduct;
  private View viewImageBack;

  /**
   * Lookups run in layout-id order and stop at the first failure: a missing id or a wrong widget
   * type throws IllegalStateException, so the target is left partly bound.
   */
  public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
    this.target = target;
    View view;
    // The quoted description is used only in the exception message when the id is absent or the
    // view is not an EditText.
    target.editComment = Utils.findRequiredViewAsType(source,R.id.edt_comment,"field 'editComment'",EditText.class);
    // The view is found once and then cast separately, because the same instance is needed both
    // for the field and for the listener.
    view = Utils.findRequiredView(source,R.id.tv_search,"field 'tvSearch' and method 'onViewClick'");
    target.tvSearch = Utils.castView(view,R.id.tv_search,"field 'tvSearch'",TextView.class);
    this.viewTvSearch = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // finished dispatching, so a double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onViewClick; the target tells the source apart by the
        // passed view's id.
        target.onViewClick(v);
      }
    });
    target.imageDelete = Utils.findRequiredViewAsType(source,R.id.image_delete,"field 'imageDelete'",ImageView.class);
    target.recentFlowLayout = Utils.findRequiredViewAsType(source,R.id.recent_flowlayout,"field 'recentFlowLayout'",TagFlowLayout.class);
    target.hotFlowLayout = Utils.findRequiredViewAsType(source,R.id.hot_flowlayout,"field 'hotFlowLayout'",FlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source,R.id.ll_history,"field 'llHistory'",LinearLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source,R.id.ll_hot,"field 'llHot'",LinearLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source,R.id.product_recycle,"field 'mRvContent'",RecyclerView.class);
    target.mNoContent = Utils.findRequiredViewAsType(source,R.id.rl_no_result,"field 'mNoContent'",RelativeLayout.class);
    target.mLlResult = Utils.findRequiredViewAsType(source,R.id.ll_result,"field 'mLlResult'",LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source,R.id.swipeRefresh,"field 'smartRefreshLayout'",SmartRefreshLayout.class);
    view = Utils.findRequiredView(source,R.id.iv_category,"field 'mIvCategory' and method 'onViewClick'");
    target.mIvCategory = Utils.castView(view,R.id.iv_category,"field 'mIvCategory'",ImageView.class);
    this.viewIvCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.rd_sale_num,"field 'mTvSaleNum' and method 'onViewClick'");
    target.mTvSaleNum = Utils.castView(view,R.id.rd_sale_num,"field 'mTvSaleNum'",TextDrawable.class);
    this.viewSaleNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.rd_shopping,"field 'mTvOrderByPrice' and method 'onViewClick'");
    target.mTvOrderByPrice = Utils.castView(view,R.id.rd_shopping,"field 'mTvOrderByPrice'",TextDrawable.class);
    this.viewOrderByPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.tv_comprehensive,"field 'mTvOrderByComprehensive' and method 'onViewClick'");
    target.mTvOrderByComprehensive = Utils.castView(view,R.id.tv_comprehensive,"field 'mTvOrderByComprehensive'",TextDrawable.class);
    this.viewComprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.tv_new_product,"field 'mTvOrderByProduct' and method 'onViewClick'");
    target.mTvOrderByProduct = Utils.castView(view,R.id.tv_new_product,"field 'mTvOrderByProduct'",TextDrawable.class);
    this.viewNewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_more_history,"field 'mIvMoreHistory' and method 'onViewClick'");
    target.mIvMoreHistory = Utils.castView(view,R.id.iv_more_history,"field 'mIvMoreHistory'",ImageView.class);
    this.viewMoreHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // ivClear is bound without a click listener, so any clear behaviour must be wired elsewhere.
    target.ivClear = Utils.findRequiredViewAsType(source,R.id.img_close,"field 'ivClear'",ImageView.class);
    // image_back has no field on the target; it is looked up only to receive click forwarding, and
    // it is still stored here for unbind().
    view = Utils.findRequiredView(source,R.id.image_back,"method 'onViewClick'");
    this.viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Releases the target's views and listeners so the activity no longer holds them after teardown.
   */
  @Override
  public void unbind() {
    SearchProductActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are, so a failure partway through still counts as
    // unbound.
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
    target.mTvSaleNum = null;
    target.mTvOrderByPrice = null;
    target.mTvOrderByComprehensive = null;
    target.mTvOrderByProduct = null;
    target.mIvMoreHistory = null;
    target.ivClear = null;

    // Removing each listener drops the anonymous class's reference to the target, so the views
    // cannot keep the activity alive.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvCategory.setOnClickListener(null);
    viewIvCategory = null;
    viewSaleNum.setOnClickListener(null);
    viewSaleNum = null;
    viewOrderByPrice.setOnClickListener(null);
    viewOrderByPrice = null;
    viewComprehensive.setOnClickListener(null);
    viewComprehensive = null;
    viewNewProduct.setOnClickListener(null);
    viewNewProduct = null;
    viewMoreHistory.setOnClickListener(null);
    viewMoreHistory = null;
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
