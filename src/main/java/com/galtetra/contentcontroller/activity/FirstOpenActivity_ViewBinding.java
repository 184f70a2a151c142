/*
 * Wires FirstOpenActivity's four clickable views to its viewClicked method through debouncing
 * click listeners and removes them again in unbind. The constructor stores the target, and target
 * doubles as the bound flag, so a second unbind throws IllegalStateException.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.R;

public class FirstOpenActivity_ViewBinding implements Unbinder {
  private FirstOpenActivity target;

  /**
   * The view fields keep the bound views only so unbind can remove their listeners.
   */
  private View view2131297526;

  private View view2131297527;

  private View view2131296921;

  private View view2131297558;

  @UiThread
  public FirstOpenActivity_ViewBinding(final FirstOpenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id; the description string names the
    // binding target in that failure message.
    view = Utils.findRequiredView(source, R.id.protocol_btn, "method 'viewClicked'");
    view2131297526 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; all four views pass the clicked
    // view as p0, and viewClicked tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.law_btn, "method 'viewClicked'");
    view2131297527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_account, "method 'viewClicked'");
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_main, "method 'viewClicked'");
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131297527.setOnClickListener(null);
    view2131297527 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
  }
}
