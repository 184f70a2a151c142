/*
 * Attaches CouponActivity's four view fields to views found by id under the given root view, and
 * clears them again. The constructor must run after the layout has been inflated, and unbind is
 * meant to be called once.
 */
package com.galtetra.mall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;
import com.galtetra.mall.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the string names
    // the field in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.cstl, "field 'tabLayout'", CustomSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id._vp_video_type, "field 'viewPager'", ViewPager.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llNet = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.llMain = null;
    target.llNet = null;
  }
}
