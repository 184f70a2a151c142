/*
 * Looks up PushActivity's RecyclerView, SmartRefreshLayout and TitleBar by id and assigns them to
 * its fields. unbind nulls those three fields and, since it clears target first, throws if called
 * again. No click listeners are attached, so there is nothing else to detach.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PushActivity_ViewBinding implements Unbinder {
  private PushActivity target;

  public PushActivity_ViewBinding(PushActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so
    // initViews can use these fields without null checks.
    target.pushRecycleView = Utils.findRequiredViewAsType(source, R.id.sience_recycleview, "field 'pushRecycleView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    PushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushRecycleView = null;
    target.smartRefreshLayout = null;
    target.titleBar = null;
  }
}
