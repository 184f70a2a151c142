/*
 * Binds PhoneNewActivity's tvPhone field and routes its two buttons to onViewClick through
 * debouncing listeners; unbind nulls the field, removes both listeners and may run only once, a
 * second call throwing IllegalStateException.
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

public class PhoneNewActivity_ViewBinding implements Unbinder {
  private PhoneNewActivity target;

  private View view2131297681;

  private View view2131297564;

  @UiThread
  public PhoneNewActivity_ViewBinding(final PhoneNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view class and fails if tv_phone is not a TextView.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_number, "method 'onViewClick'");
    view2131297681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code_login, "method 'onViewClick'");
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so its bound field can still be
    // nulled afterwards.
    PhoneNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    // With listeners removed the buttons no longer call back into the activity.
    view2131297681.setOnClickListener(null);
    view2131297681 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
  }
}
