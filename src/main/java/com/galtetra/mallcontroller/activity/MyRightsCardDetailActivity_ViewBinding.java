/*
 * Wires MyRightsCardDetailActivity's four display fields and the tv_btn click to views found under
 * a root view. unbind nulls those fields and removes the click listener.
 */
package com.galtetra.mallcontroller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class MyRightsCardDetailActivity_ViewBinding implements Unbinder {
  private MyRightsCardDetailActivity target;

  /**
   * Kept only so unbind can detach the listener it installs.
   */
  private View tvBtnView;

  public MyRightsCardDetailActivity_ViewBinding(final MyRightsCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'mTvTime'", TextView.class);
    target.mTvRightsCardName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvRightsCardName'", TextView.class);
    target.mIvRightsCardImg = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIvRightsCardImg'", ImageView.class);
    target.mTvKnown = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvKnown'", TextView.class);
    // The button is looked up only for its click handler, so it gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    tvBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyRightsCardDetailActivity target = this.target;
    // A null target means unbind already ran; a repeat call throws instead of touching cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvRightsCardName = null;
    target.mIvRightsCardImg = null;
    target.mTvKnown = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
