/*
 * Connects SearchOrderActivity's annotated fields and click handler to the inflated layout. The
 * constructor resolves each required view by id, casts it, and routes clicks on the back, search
 * and delete views to the single onViewClicked method. The three clickable views are kept in
 * fields so unbind can detach their listeners.
 */
package com.galtetra.mallcontroller.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.mall.view.flowlayout.TagFlowLayout;

public class SearchOrderActivity_ViewBinding implements Unbinder {
  private SearchOrderActivity target;

  private View viewImageBack;

  private View viewTvSearch;

  private View viewImageDelete;

  @UiThread
  public SearchOrderActivity_ViewBinding(final SearchOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so a layout lacking a bound id
    // fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onViewClicked'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    viewImageBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to onViewClicked,
    // which tells the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlHistoryArea = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistoryArea'", LinearLayout.class);
    target.recentFlowLayout = Utils.findRequiredViewAsType(source, R.id.recent_flowlayout, "field 'recentFlowLayout'", TagFlowLayout.class);
    // The delete image has no field; only its listener is bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onViewClicked'");
    viewImageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.editText = null;
    target.tvSearch = null;
    target.mLlHistoryArea = null;
    target.recentFlowLayout = null;

    // Listeners are removed so the views no longer reference the activity.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewImageDelete.setOnClickListener(null);
    viewImageDelete = null;
  }
}
