/*
 * Binds UgcManagerActivity's back icon and left title from its layout by ID. unbind() clears them
 * again and throws if called a second time.
 */
package com.galtetra.ugccontroller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class UgcManagerActivity_ViewBinding implements Unbinder {
  private UgcManagerActivity target;

  public UgcManagerActivity_ViewBinding(UgcManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UgcManagerActivity_ViewBinding(UgcManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view found is not of the
    // given class.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UgcManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvLeftTitle = null;
  }
}
