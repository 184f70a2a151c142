/*
 * Success callback for an unfollow request. It resets the activity's toolbar follow button to the
 * not-followed look (follow label, green text, green add icon) and clears current_user_star, so
 * the next click follows again. Failures change nothing.
 */
package com.galtetra.ugccontroller.dynamic;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.http.Callback2;

class DynamicNewActivity$13$1$1 implements Callback2<String> {
  final DynamicNewActivity$13$1 outer;

  DynamicNewActivity$13$1$1(DynamicNewActivity$13$1 listener) {
    this.outer = listener;
  }

  @Override
  public void onSuccess(String result) {
    this.outer.outer.outer.tvToolSubscribe.setText("关注");
    this.outer.outer.outer.tvToolSubscribe.setTextColor(Color.parseColor("#FF15C690"));
    Drawable drawable = this.outer.outer.outer.mContext.getDrawable(R.mipmap.ic_add_green);
    // setCompoundDrawables draws nothing unless bounds are set first, so the icon's own minimum
    // size is used.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    this.outer.outer.outer.tvToolSubscribe.setCompoundDrawables(drawable, null, null, null);
    this.outer.outer.dynamicEntity.current_user_star = false;
  }

  @Override
  public void onFail(String message) {}
}
