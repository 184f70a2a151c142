/*
 * Connects ChangePhoneNumberActivity's layout to its four view fields. Clicks on the get-code and
 * submit views go through debouncing listeners to OnViewClicked, which picks the action by view
 * id. The code entry field is the view with id edt_phone, and unbind clears the fields and
 * detaches both listeners.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumberActivity target;

  private View getCheckNumView;

  private View loginPhoneView;

  public ChangePhoneNumberActivity_ViewBinding(final ChangePhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // The display view and the entry view get no click listener; the activity attaches its own
    // text watcher to the entry field.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_check_num, "field 'tvGetCheckNum' and method 'OnViewClicked'");
    target.tvGetCheckNum = Utils.castView(view, R.id.tv_get_check_num, "field 'tvGetCheckNum'", TextView.class);
    getCheckNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The same found view fills tvLoginPhone and is kept in loginPhoneView, so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_login_phone, "field 'tvLoginPhone' and method 'OnViewClicked'");
    target.tvLoginPhone = Utils.castView(view, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNumberActivity target = this.target;
    // Bindings can be cleared only once, and a repeat call throws. The local copy of target lets
    // the fields be nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.editCode = null;
    target.tvGetCheckNum = null;
    target.tvLoginPhone = null;

    getCheckNumView.setOnClickListener(null);
    getCheckNumView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
  }
}
