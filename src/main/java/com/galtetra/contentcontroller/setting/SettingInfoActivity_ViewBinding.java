/*
 * Binds SettingInfoActivity's views from a source view, wires six clickable rows to its
 * onViewClicked, and undoes all of it in unbind. The constructor looks up each required view by
 * resource id and stores it on the target's fields. For clickable rows it also keeps the view in a
 * private field so unbind can detach the listener later. Every listener forwards to the same
 * target.onViewClicked, so the activity tells rows apart by view id.
 */
package com.galtetra.contentcontroller.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class SettingInfoActivity_ViewBinding implements Unbinder {
  private SettingInfoActivity target;

  /**
   * Click-bound views are held here, apart from the target's fields, so unbind can remove their
   * listeners; headView, birthdayView and areaView have no target field at all.
   */
  private View userNameView;

  private View sexChoiceView;

  private View signView;

  private View headView;

  private View birthdayView;

  private View areaView;

  public SettingInfoActivity_ViewBinding(final SettingInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    // The view is fetched once and reused for both the field cast and the listener; Utils puts the
    // description string in its error if the id is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'llUserName' and method 'onViewClicked'");
    target.llUserName = Utils.castView(view, R.id.ll_user_name, "field 'llUserName'", ViewGroup.class);
    userNameView = view;
    // DebouncingOnClickListener ignores further clicks briefly after one is handled, so a quick
    // double tap on the row runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex_choice, "field 'llSexChoice' and method 'onViewClicked'");
    target.llSexChoice = Utils.castView(view, R.id.ll_sex_choice, "field 'llSexChoice'", ViewGroup.class);
    sexChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSexChoice = Utils.findRequiredViewAsType(source, R.id.tv_sex_choice, "field 'tvSexChoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", ViewGroup.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirthDaySetting = Utils.findRequiredViewAsType(source, R.id.tv_birthday_setting, "field 'tvBirthDaySetting'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area_setting, "field 'tvArea'", TextView.class);
    // These three ids are bound only for their click listener; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.cons_head, "method 'onViewClicked'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_birthday, "method 'onViewClicked'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_area, "method 'onViewClicked'");
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingInfoActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvUserId = null;
    target.llUserName = null;
    target.tvUserName = null;
    target.llSexChoice = null;
    target.tvSexChoice = null;
    target.llSign = null;
    target.tvBirthDaySetting = null;
    target.tvArea = null;

    // Removing each listener drops the view's link to the anonymous listener, which holds the
    // activity through the captured target.
    userNameView.setOnClickListener(null);
    userNameView = null;
    sexChoiceView.setOnClickListener(null);
    sexChoiceView = null;
    signView.setOnClickListener(null);
    signView = null;
    headView.setOnClickListener(null);
    headView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    areaView.setOnClickListener(null);
    areaView = null;
  }
}
