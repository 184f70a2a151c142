/*
 * Assigns MyOrderActivity's tab layout and pager fields from views found by id in the given root
 * view, throwing if either is missing or of the wrong type; unbind nulls both fields and throws if
 * the bindings were already cleared.
 */
package com.galtetra.mallcontroller.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.cstl, "field 'tabLayout'", CustomSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_order_type, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
