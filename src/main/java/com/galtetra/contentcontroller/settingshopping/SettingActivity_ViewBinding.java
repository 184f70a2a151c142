/*
 * Wires SettingActivity's layout to the activity: the constructor looks up each required view in
 * source, stores four of them in the activity's fields and gives thirteen clickable rows a
 * debounced listener that forwards to onViewClicked. It keeps its own reference to each clickable
 * row only so unbind can remove those listeners later. unbind reverses everything once: it nulls
 * the activity fields, detaches each listener and clears its own references, and a second call
 * throws.
 */
package com.galtetra.contentcontroller.settingshopping;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  private SettingActivity target;

  /**
   * These row references exist only so unbind can detach the listeners set in the constructor.
   */
  private View viewAccountSecurity;

  private View viewPersonalInformation;

  private View viewAbout;

  private View viewMoreTools;

  private View viewLoginOut;

  private View viewPrivateSecurity;

  private View viewAddressManager;

  private View viewClearCache;

  private View viewPersonalList;

  private View viewPersonalListSdk;

  private View viewPersonalShort;

  private View viewRollbackProtocol;

  private View viewViewPersonal;

  /**
   * findRequiredView throws if an id is missing from source, and the description string names the
   * field or method in that error, so a layout lacking any of these rows fails at bind time.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    target.vToolsLine = Utils.findRequiredView(source, R.id.v_line_more_tools, "field 'vToolsLine'");
    // rl_more_tools both fills vTools and gets a click listener, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.rl_more_tools, "field 'vTools' and method 'onViewClicked'");
    target.vTools = view;
    viewMoreTools = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_out, "field 'mLoginOut' and method 'onViewClicked'");
    // castView checks that the row is a RelativeLayout and throws otherwise, matching the
    // mLoginOut field type.
    target.mLoginOut = Utils.castView(view, R.id.rl_login_out, "field 'mLoginOut'", RelativeLayout.class);
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rows bound only for clicks are not stored on the activity; the binding keeps their only
    // reference.
    view = Utils.findRequiredView(source, R.id.rl_personal_information, "method 'onViewClicked'");
    viewPersonalInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_security, "method 'onViewClicked'");
    viewAccountSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private_security, "method 'onViewClicked'");
    viewPrivateSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_manager, "method 'onViewClicked'");
    viewAddressManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_list, "method 'onViewClicked'");
    viewPersonalList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_list_sdk, "method 'onViewClicked'");
    viewPersonalListSdk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_short, "method 'onViewClicked'");
    viewPersonalShort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rolback_protocol, "method 'onViewClicked'");
    viewRollbackProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_view_personal, "method 'onViewClicked'");
    viewViewPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it holding views after unbinding.
    target.tvCacheSize = null;
    target.vToolsLine = null;
    target.vTools = null;
    target.mLoginOut = null;

    // Each of the thirteen rows loses its listener and its reference; this relies on the
    // constructor having finished, or these fields would be null.
    viewMoreTools.setOnClickListener(null);
    viewMoreTools = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewPersonalInformation.setOnClickListener(null);
    viewPersonalInformation = null;
    viewAccountSecurity.setOnClickListener(null);
    viewAccountSecurity = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewPrivateSecurity.setOnClickListener(null);
    viewPrivateSecurity = null;
    viewAddressManager.setOnClickListener(null);
    viewAddressManager = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewPersonalList.setOnClickListener(null);
    viewPersonalList = null;
    viewPersonalListSdk.setOnClickListener(null);
    viewPersonalListSdk = null;
    viewPersonalShort.setOnClickListener(null);
    viewPersonalShort = null;
    viewRollbackProtocol.setOnClickListener(null);
    viewRollbackProtocol = null;
    viewViewPersonal.setOnClickListener(null);
    viewViewPersonal = null;
  }
}
