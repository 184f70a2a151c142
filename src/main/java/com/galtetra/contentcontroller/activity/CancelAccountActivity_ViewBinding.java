/*
 * Connects the two clickable views of CancelAccountActivity's layout to its viewClicked method,
 * and undoes that in unbind. The constructor looks up each required view, keeps it in a field and
 * attaches a debouncing listener that forwards the clicked view. Because both views call the same
 * method, viewClicked tells them apart by id.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  private View goMainView;

  private View cancelAccountView;

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_go_main, "method 'viewClicked'");
    goMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_account, "method 'viewClicked'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here instead of touching view fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    goMainView.setOnClickListener(null);
    goMainView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}
