/*
 * Binds the tv_time view of a WaitResultActivity to its tvTime field, failing if source lacks that
 * view, and unbind nulls it; a second unbind throws because target is already cleared.
 */
package com.galtetra.mall.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class WaitResultActivity_ViewBinding implements Unbinder {
  private WaitResultActivity target;

  public WaitResultActivity_ViewBinding(WaitResultActivity target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
