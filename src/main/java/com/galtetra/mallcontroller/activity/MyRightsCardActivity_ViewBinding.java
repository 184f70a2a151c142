/*
 * Attaches MyRightsCardActivity's list and pull-to-refresh fields to views looked up by id under a
 * given root view, and unbind later sets those fields back to null.
 */
package com.galtetra.mallcontroller.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRightsCardActivity_ViewBinding implements Unbinder {
  private MyRightsCardActivity target;

  public MyRightsCardActivity_ViewBinding(MyRightsCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout without rv_content or mall_smartrefresh fails here instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mall_smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyRightsCardActivity target = this.target;
    // A null target marks the binding as already cleared, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
