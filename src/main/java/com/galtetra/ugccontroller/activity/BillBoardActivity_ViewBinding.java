/*
 * Binds the list screen's view fields by looking up each id in a given root view, the window's
 * decor view by default, and clears them on unbind. Every lookup is required, so a view that is
 * missing or of another type fails at bind time, with the quoted field name in the message. unbind
 * drops the target first, so a second call throws IllegalStateException.
 */
package com.galtetra.ugccontroller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillBoardActivity_ViewBinding implements Unbinder {
  private BillBoardActivity target;

  public BillBoardActivity_ViewBinding(BillBoardActivity target) {
    // Without an explicit root, the whole activity window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BillBoardActivity_ViewBinding(BillBoardActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.imgBackOpen = Utils.findRequiredViewAsType(source, R.id.imgBackOpen, "field 'imgBackOpen'", ImageView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", TextView.class);
    // The layout id is smartRefresh, while the field and the message name smartRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.imageBg, "field 'imageBg'", ImageView.class);
    target.imgBackOpenHo = Utils.findRequiredViewAsType(source, R.id.imgBackOpenHo, "field 'imgBackOpenHo'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.imgBackOpen = null;
    target.tvToolbar = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.imageBg = null;
    target.imgBackOpenHo = null;
  }
}
