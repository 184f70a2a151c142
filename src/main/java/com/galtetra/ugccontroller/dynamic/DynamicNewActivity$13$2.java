/*
 * Success callback for a follow request. It switches the toolbar button to the followed look, with
 * the followed label, grey text and grey add icon, and sets current_user_star, so the next click
 * asks to unfollow instead. Failures do nothing.
 */
package com.galtetra.ugccontroller.dynamic;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.http.Callback2;

class DynamicNewActivity$13$2 implements Callback2<String> {
  final DynamicNewActivity$13 outer;

  DynamicNewActivity$13$2(DynamicNewActivity$13 listener) {
    this.outer = listener;
  }

  @Override
  public void onSuccess(String result) {
    this.outer.outer.tvToolSubscribe.setText("已关注");
    this.outer.outer.tvToolSubscribe.setTextColor(Color.parseColor("#FFA0A0A0"));
    Drawable drawable = this.outer.outer.mContext.getDrawable(R.mipmap.ic_add_grey);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    this.outer.outer.tvToolSubscribe.setCompoundDrawables(drawable, null, null, null);
    this.outer.dynamicEntity.current_user_star = true;
  }

  @Override
  public void onFail(String message) {}
}
