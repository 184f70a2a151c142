/*
 * Wires the search button and close icon of TopicChooseActivity to onViewClick through
 * ButterKnife's debouncing listener, keeping both views so unbind can detach them. No activity
 * fields are assigned here; the activity reaches its other views through its data binding. unbind
 * nulls target first, so calling it twice throws IllegalStateException. The one-argument
 * constructor takes the window's decor view as the root, so the content view must already be set.
 */
package com.galtetra.ugccontroller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class TopicChooseActivity_ViewBinding implements Unbinder {
  private TopicChooseActivity target;

  private View viewTvSearch;

  private View viewImgClose;

  public TopicChooseActivity_ViewBinding(TopicChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicChooseActivity_ViewBinding(final TopicChooseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TopicChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
