/*
 * Wires PreLoginActivity's views to the activity. It finds cb_law and six clickable views and
 * assigns the checkbox to target.cbLaw. Checkbox changes are forwarded to onViewChecked, and
 * clicks to onViewClicked. Each view is kept in a field so unbind can remove its listener and then
 * drop the reference.
 */
package com.galtetra.daddylabbaselibrary.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.daddylabbaselibrary.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PreLoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks the bindings as already cleared.
   */
  private PreLoginActivity target;

  private View cbLawView;

  private View wechatLoginView;

  private View phoneLoginView;

  private View weiboLoginView;

  private View qqLoginView;

  private View protocolView;

  private View lawView;

  public PreLoginActivity_ViewBinding(final PreLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.cb_law, "field 'cbLaw' and method 'onViewChecked'");
    target.cbLaw = Utils.castView(view, R.id.cb_law, "field 'cbLaw'", CheckBox.class);
    cbLawView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards first, then reports the change to Sensors Data as a click.
        target.onViewChecked(p0, p1);
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);

      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_login, "method 'onViewClicked'");
    wechatLoginView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weibo, "method 'onViewClicked'");
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onViewClicked'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_law, "method 'onViewClicked'");
    lawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreLoginActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's field so the released CheckBox is no longer referenced.
    target.cbLaw = null;

    ((CompoundButton) cbLawView).setOnCheckedChangeListener(null);
    cbLawView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    lawView.setOnClickListener(null);
    lawView = null;
  }
}
