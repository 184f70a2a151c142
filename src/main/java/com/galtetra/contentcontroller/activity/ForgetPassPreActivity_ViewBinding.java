/*
 * Looks up the five views ForgetPassPreActivity uses and stores them in its fields, throwing if a
 * required id is missing from the layout or has the wrong type. The get-code and confirm views
 * both forward taps to onViewClicked, which tells them apart by id. unbind reverses all of this.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class ForgetPassPreActivity_ViewBinding implements Unbinder {
  private ForgetPassPreActivity target;

  private View viewLoginPhone;

  private View viewGetCheckNum;

  public ForgetPassPreActivity_ViewBinding(final ForgetPassPreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates and casts, failing with the quoted field name as
    // context.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_check_num, "field 'tvGetCheckNum' and method 'onViewClicked'");
    target.tvGetCheckNum = Utils.castView(view, R.id.tv_get_check_num, "field 'tvGetCheckNum'", TextView.class);
    // The raw view is kept so unbind can detach its listener after the activity's field has been
    // nulled.
    viewGetCheckNum = view;
    // The debouncing listener suppresses a rapid repeat tap, which keeps a double tap from sending
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtCheckNum = Utils.findRequiredViewAsType(source, R.id.edt_check_num, "field 'edtCheckNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_phone, "field 'tvLoginPhone' and method 'onViewClicked'");
    target.tvLoginPhone = Utils.castView(view, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
    viewLoginPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWarningPhone = Utils.findRequiredViewAsType(source, R.id.tv_warning_phone, "field 'tvWarningPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPassPreActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.tvGetCheckNum = null;
    target.edtCheckNum = null;
    target.tvLoginPhone = null;
    target.tvWarningPhone = null;

    // Listeners are detached so the views stop holding a reference back to the activity.
    viewGetCheckNum.setOnClickListener(null);
    viewGetCheckNum = null;
    viewLoginPhone.setOnClickListener(null);
    viewLoginPhone = null;
  }
}
