/*
 * Binds NotifyManagerActivity's two toggle views into its fields and clears them on unbind. No
 * click listeners are set here, since the activity wires its rows itself.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.view.IosLikeToggleButton;

public class NotifyManagerActivity_ViewBinding implements Unbinder {
  private NotifyManagerActivity target;

  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target, View source) {
    this.target = target;

    target.statusBtn = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'statusBtn'", IosLikeToggleButton.class);
    target.statusBtn2 = Utils.findRequiredViewAsType(source, R.id.toggle_btn2, "field 'statusBtn2'", IosLikeToggleButton.class);
  }

  @Override
  public void unbind() {
    NotifyManagerActivity target = this.target;
    // Unbinding a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBtn = null;
    target.statusBtn2 = null;
  }
}
