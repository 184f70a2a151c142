/*
 * Looks up AfterMarketActivity's three views in the inflated layout and stores them in the
 * activity's fields. unbind clears those fields again.
 */
package com.galtetra.mall.activity.aftermarket;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterMarketActivity_ViewBinding implements Unbinder {
  private AfterMarketActivity target;

  @UiThread
  public AfterMarketActivity_ViewBinding(AfterMarketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type. The quoted
    // field name is used in that error message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNoorder = Utils.findRequiredViewAsType(source, R.id.rl_noorder, "field 'rlNoorder'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterMarketActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.rlNoorder = null;
  }
}
