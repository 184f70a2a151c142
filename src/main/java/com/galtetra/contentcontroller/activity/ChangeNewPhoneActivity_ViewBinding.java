/*
 * Connects ChangeNewPhoneActivity's layout to its fields and its click handler. The constructor
 * assigns the four bound views, and the submit and get-code views also get a debouncing click
 * listener that forwards to onViewClicked, which branches on view id. unbind reverses all of this.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class ChangeNewPhoneActivity_ViewBinding implements Unbinder {
  private ChangeNewPhoneActivity target;

  private View loginPhoneView;

  private View getCheckNumView;

  public ChangeNewPhoneActivity_ViewBinding(final ChangeNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The looked-up view fills the field and is also kept in loginPhoneView, so unbind can detach
    // its listener later.
    view = Utils.findRequiredView(source, R.id.tv_login_phone, "field 'tvLoginPhone' and method 'onViewClicked'");
    target.tvLoginPhone = Utils.castView(view, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two edit fields get no listener here; the activity adds its own text watchers to them.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_check_num, "field 'tvGetCheckNum' and method 'onViewClicked'");
    target.tvGetCheckNum = Utils.castView(view, R.id.tv_get_check_num, "field 'tvGetCheckNum'", TextView.class);
    getCheckNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editCheckNum = Utils.findRequiredViewAsType(source, R.id.edt_check_num, "field 'editCheckNum'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeNewPhoneActivity target = this.target;
    // Copying target to a local lets the method clear this.target at once and still null the
    // activity's fields; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginPhone = null;
    target.edtPhone = null;
    target.tvGetCheckNum = null;
    target.editCheckNum = null;

    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    getCheckNumView.setOnClickListener(null);
    getCheckNumView = null;
  }
}
