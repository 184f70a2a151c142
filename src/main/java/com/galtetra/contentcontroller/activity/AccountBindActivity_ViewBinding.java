/*
 * Connects AccountBindActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, assigns it to the activity, and attaches debouncing listeners
 * that forward clicks on the edit-password, change-phone and cancel-account views to
 * onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View changePhoneView;

  private View cancelAccountView;

  private View editPasswordView;

  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, naming the field or method
    // in the message.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_password, "field 'rlEditPassword' and method 'onViewClicked'");
    target.rlEditPassword = Utils.castView(view, R.id.rl_edit_password, "field 'rlEditPassword'", RelativeLayout.class);
    editPasswordView = view;
    // Debouncing listeners ignore a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    target.btnWechat = Utils.findRequiredViewAsType(source, R.id.btn_wechat, "field 'btnWechat'", Button.class);
    target.btnWeibo = Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'btnWeibo'", Button.class);
    target.btnQq = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'btnQq'", Button.class);
    view = Utils.findRequiredView(source, R.id.rl_change_phone, "method 'onViewClicked'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_account, "method 'onViewClicked'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBindActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvPhone = null;
    target.rlEditPassword = null;
    target.llUserName = null;
    target.btnWechat = null;
    target.btnWeibo = null;
    target.btnQq = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    editPasswordView.setOnClickListener(null);
    editPasswordView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}
