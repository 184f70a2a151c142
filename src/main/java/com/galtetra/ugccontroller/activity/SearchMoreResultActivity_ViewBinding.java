/*
 * Connects the activity's annotated fields and click handler to its views, searching either a
 * given root view or the window's decor view. Each lookup is required, so a layout that lacks one
 * of the ids fails at bind time. The three click targets all route to onViewClick through
 * debouncing listeners. unbind clears the fields and listeners, and it can run only once for each
 * binding.
 */
package com.galtetra.ugccontroller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMoreResultActivity_ViewBinding implements Unbinder {
  private SearchMoreResultActivity target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View imgCloseView;
  private View imageBackView;
  private View tvSearchView;

  public SearchMoreResultActivity_ViewBinding(SearchMoreResultActivity target) {
    // Uses the decor view as the search root, so the whole window layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMoreResultActivity_ViewBinding(final SearchMoreResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mall_smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mEtWord = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEtWord'", EditText.class);
    // img_close is both a field and a click target, so it is looked up once, cast for the field
    // and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mIvClear' and method 'onViewClick'");
    target.mIvClear = Utils.castView(view, R.id.img_close, "field 'mIvClear'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap on
    // search does not load twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchMoreResultActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.mEtWord = null;
    target.mIvClear = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
