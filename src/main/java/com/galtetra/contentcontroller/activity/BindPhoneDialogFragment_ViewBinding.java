/*
 * Connects BindPhoneDialogFragment's annotated fields to views in the inflated layout and sends
 * clicks on its four clickable views to viewClicked. The constructor looks up each view by id, and
 * Utils fails if a required view is missing or has the wrong type. The binding keeps its own
 * references to the clickable views so unbind can detach their listeners. unbind works only once:
 * it nulls target first and throws IllegalStateException on a second call.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.R;

public class BindPhoneDialogFragment_ViewBinding implements Unbinder {
  private BindPhoneDialogFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewGetCheckNum;

  private View viewBind;

  private View viewCancel;

  /**
   * The dismiss icon has no field in the fragment, so this is the only reference to it.
   */
  private View viewDismiss;

  @UiThread
  public BindPhoneDialogFragment_ViewBinding(final BindPhoneDialogFragment target, View source) {
    this.target = target;

    View view;
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCheckNum = Utils.findRequiredViewAsType(source, R.id.edit_check_num, "field 'editCheckNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_check_num, "field 'tvGetCheckNum' and method 'viewClicked'");
    target.tvGetCheckNum = Utils.castView(view, R.id.tv_get_check_num, "field 'tvGetCheckNum'", TextView.class);
    viewGetCheckNum = view;
    // DebouncingOnClickListener ignores clicks that come in before it re-enables itself on the
    // main thread, so a quick double tap on a button reaches viewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    target.tvWarningPhone = Utils.findRequiredViewAsType(source, R.id.tv_warning_phone, "field 'tvWarningPhone'", TextView.class);
    target.tvWarningCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_warning_check_num, "field 'tvWarningCheckNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'viewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'viewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'viewClicked'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneDialogFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editCheckNum = null;
    target.tvGetCheckNum = null;
    target.tvWarningPhone = null;
    target.tvWarningCheckNum = null;
    target.tvBind = null;
    target.tvCancel = null;

    // Clearing the listeners means the views no longer reference this binding or the fragment.
    viewGetCheckNum.setOnClickListener(null);
    viewGetCheckNum = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
