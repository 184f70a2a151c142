/*
 * Connects SearchActivity's annotated fields to views in a layout: the constructor looks up each
 * required id, casts the view to the field's type and assigns it. The back, search, clear and
 * close views also get a click listener that forwards to onViewClicked. Those four views are kept
 * in fields so unbind can detach their listeners. unbind nulls the activity's view fields and may
 * run only once.
 */
package com.galtetra.ugccontroller.activity;

import android.view.View;
import android.view.ViewGroup;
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
import com.galtetra.mall.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View imageBackView;

  private View tvSearchView;

  private View tvClearView;

  private View imgCloseView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, views are looked up from the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a rapid double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotFlow = Utils.findRequiredViewAsType(source, R.id.hot_flow, "field 'hotFlow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlHistoryArea = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'mRlHistoryArea'", RelativeLayout.class);
    target.historyRecycleView = Utils.findRequiredViewAsType(source, R.id.history_recycleview, "field 'historyRecycleView'", TagFlowLayout.class);
    target.mLlHotSearchArea = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'mLlHotSearchArea'", LinearLayout.class);
    target.mLlSearchTagArea = Utils.findRequiredViewAsType(source, R.id.ll_search_tag, "field 'mLlSearchTagArea'", ViewGroup.class);
    target.mRlSearchResultArea = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'mRlSearchResultArea'", RelativeLayout.class);
    target.mRlSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycleview, "field 'mRlSearchRecyclerView'", RecyclerView.class);
    target.mTvMoreDynamic = Utils.findRequiredViewAsType(source, R.id.tv_more_dynamic, "field 'mTvMoreDynamic'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mIvClearSearchText' and method 'onViewClicked'");
    target.mIvClearSearchText = Utils.castView(view, R.id.img_close, "field 'mIvClearSearchText'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so its views can be released.
    target.imageBack = null;
    target.edtComment = null;
    target.tvSearch = null;
    target.hotFlow = null;
    target.tvClear = null;
    target.mRlHistoryArea = null;
    target.historyRecycleView = null;
    target.mLlHotSearchArea = null;
    target.mLlSearchTagArea = null;
    target.mRlSearchResultArea = null;
    target.mRlSearchRecyclerView = null;
    target.mTvMoreDynamic = null;
    target.mIvClearSearchText = null;

    // Listeners are detached before the saved views are dropped, so later clicks no longer reach
    // the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
