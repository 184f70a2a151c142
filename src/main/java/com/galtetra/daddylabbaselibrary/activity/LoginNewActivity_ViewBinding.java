/*
 * Binds the login screen's views from a source view hierarchy into fields of a LoginNewActivity,
 * and routes their clicks and the check box's changes back to the activity. The constructor looks
 * up each view by resource id and casts it to the field's type. For each view that gets a
 * listener, it also keeps its own reference so unbind can detach that listener later. unbind nulls
 * the target's fields and removes every listener installed here, and a second call throws.
 */
package com.galtetra.daddylabbaselibrary.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.daddylabbaselibrary.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private LoginNewActivity target;

  /**
   * Each of these holds a view that got a listener, so unbind can still reach it after the
   * target's own field is nulled. viewCbPassword has no matching field on the target at all.
   */
  private View viewGetCheckNum;

  private View viewLoginPhone;

  private View viewLoginPassNum;

  private View viewCbLaw;

  private View viewClear;

  private View viewForgetPassword;

  private View viewProtocol;

  private View viewTvLaw;

  private View viewLoginPolicy;

  private View viewGuestLogin;

  private View viewCbPassword;

  /**
   * source is the root searched for every id. A required view that is missing or of the wrong type
   * makes the Utils lookup throw, and the quoted description names the field or method in the
   * message.
   */
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // The view is fetched once as a plain View and then cast for the field, so the same instance
    // gets both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_check_num, "field 'tvGetCheckNum' and method 'onViewClicked'");
    target.tvGetCheckNum = Utils.castView(view, R.id.tv_get_check_num, "field 'tvGetCheckNum'", TextView.class);
    viewGetCheckNum = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every click handler here calls the same onViewClicked, so the passed view is the only
        // way to tell which one fired.
        target.onViewClicked(clicked);
      }
    });
    target.tvWarningPhone = Utils.findRequiredViewAsType(source, R.id.tv_warning_phone, "field 'tvWarningPhone'", TextView.class);
    target.edtCheckNum = Utils.findRequiredViewAsType(source, R.id.edt_check_num, "field 'edtCheckNum'", EditText.class);
    target.tvWarningCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_warning_check_num, "field 'tvWarningCheckNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_phone, "field 'tvLoginPhone' and method 'onViewClicked'");
    target.tvLoginPhone = Utils.castView(view, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
    viewLoginPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_passnum, "field 'tvLoginPassNum' and method 'onViewClicked'");
    target.tvLoginPassNum = Utils.castView(view, R.id.tv_login_passnum, "field 'tvLoginPassNum'", TextView.class);
    viewLoginPassNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLoginHead = Utils.findRequiredViewAsType(source, R.id.tv_login_head, "field 'tvLoginHead'", TextView.class);
    // These groups are bound only as ViewGroup and get no listeners, so unbind just nulls them.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", ViewGroup.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", ViewGroup.class);
    target.vGetCodeArea = Utils.findRequiredViewAsType(source, R.id.ll_get_code_area, "field 'vGetCodeArea'", ViewGroup.class);
    target.vClearArea = Utils.findRequiredViewAsType(source, R.id.ll_clear_area, "field 'vClearArea'", ViewGroup.class);
    // The check box uses a checked-change listener rather than a debounced click. onViewChecked
    // therefore sees every state change, including ones made from code through setChecked.
    view = Utils.findRequiredView(source, R.id.cb_law, "field 'cbLaw' and method 'onViewChecked'");
    target.cbLaw = Utils.castView(view, R.id.cb_law, "field 'cbLaw'", CheckBox.class);
    viewCbLaw = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onViewChecked(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_law, "field 'tvLaw' and method 'onViewClicked'");
    target.tvLaw = Utils.castView(view, R.id.tv_law, "field 'tvLaw'", TextView.class);
    viewTvLaw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_policy, "field 'tvLoginPolicy' and method 'onViewClicked'");
    target.tvLoginPolicy = Utils.castView(view, R.id.tv_login_policy, "field 'tvLoginPolicy'", TextView.class);
    viewLoginPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guest_login, "field 'tvGusetLogin' and method 'onViewClicked'");
    target.tvGusetLogin = Utils.castView(view, R.id.tv_guest_login, "field 'tvGusetLogin'", TextView.class);
    viewGuestLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // cb_password is bound for its click only: no target field is set, so viewCbPassword is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.cb_password, "method 'onViewClicked'");
    viewCbPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Takes and nulls the target first so a second call fails fast. It then nulls the activity's
   * fields and detaches the listeners, so the views no longer hold anonymous listeners that
   * reference the activity.
   */
  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.tvGetCheckNum = null;
    target.tvWarningPhone = null;
    target.edtCheckNum = null;
    target.tvWarningCheckNum = null;
    target.tvLoginPhone = null;
    target.tvLoginPassNum = null;
    target.tvLoginHead = null;
    target.ll1 = null;
    target.ll3 = null;
    target.vGetCodeArea = null;
    target.vClearArea = null;
    target.cbLaw = null;
    target.imgClear = null;
    target.tvForgetPassword = null;
    target.tvProtocol = null;
    target.tvLaw = null;
    target.tvLoginPolicy = null;
    target.tvGusetLogin = null;

    // Listeners are detached through the binding's own references because the target's fields were
    // just nulled above.
    viewGetCheckNum.setOnClickListener(null);
    viewGetCheckNum = null;
    viewLoginPhone.setOnClickListener(null);
    viewLoginPhone = null;
    viewLoginPassNum.setOnClickListener(null);
    viewLoginPassNum = null;
    ((CompoundButton) viewCbLaw).setOnCheckedChangeListener(null);
    viewCbLaw = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewTvLaw.setOnClickListener(null);
    viewTvLaw = null;
    viewLoginPolicy.setOnClickListener(null);
    viewLoginPolicy = null;
    viewGuestLogin.setOnClickListener(null);
    viewGuestLogin = null;
    viewCbPassword.setOnClickListener(null);
    viewCbPassword = null;
  }
}
