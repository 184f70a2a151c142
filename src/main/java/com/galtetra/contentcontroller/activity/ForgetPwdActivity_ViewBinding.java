/*
 * Binds the four views ForgetPwdActivity uses into its fields, failing if a required id is absent
 * or of the wrong type. The get-code and confirm views both forward taps to the single
 * onViewClicked handler. unbind nulls the fields and detaches both listeners.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View viewGetCheckNum;

  private View viewLoginPhone;

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_check_num, "field 'tvGetCheckNum' and method 'onViewClicked'");
    target.tvGetCheckNum = Utils.castView(view, R.id.tv_get_check_num, "field 'tvGetCheckNum'", TextView.class);
    // The view is kept separately so unbind can still reach it after the activity's field is
    // nulled.
    viewGetCheckNum = view;
    // The debouncing listener suppresses a rapid repeat tap, so a double tap cannot send two
    // codes.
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
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Bindings can be cleared once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneHint = null;
    target.tvGetCheckNum = null;
    target.edtCheckNum = null;
    target.tvLoginPhone = null;

    // Detaching the listeners drops the views' references to the activity.
    viewGetCheckNum.setOnClickListener(null);
    viewGetCheckNum = null;
    viewLoginPhone.setOnClickListener(null);
    viewLoginPhone = null;
  }
}
