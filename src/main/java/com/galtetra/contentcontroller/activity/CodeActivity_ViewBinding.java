/*
 * Binds CodeActivity's tvPhone, verifyCodeView and btnGetCode to views in the given layout, and
 * sends clicks on the button to OnViewClicked through a debouncing listener. unbind clears those
 * fields and the listener. A second call to unbind throws IllegalStateException because target is
 * already null.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.R;
import com.galtetra.view.VerifyCodeView;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  /**
   * Kept only so unbind can remove the button's click listener.
   */
  private View viewGetCode;

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'OnViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.verifyCodeView = null;
    target.btnGetCode = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
  }
}
