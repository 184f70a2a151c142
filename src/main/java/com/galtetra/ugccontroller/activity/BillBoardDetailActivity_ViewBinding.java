/*
 * Binds the detail screen's six view fields from a root view, the decor view by default, and nulls
 * them on unbind. Every lookup is required, so a view that is missing or of the wrong type fails
 * at bind time, naming the field. Clearing target before the fields makes a second unbind throw
 * IllegalStateException.
 */
package com.galtetra.ugccontroller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.R;
import com.google.android.material.appbar.AppBarLayout;

public class BillBoardDetailActivity_ViewBinding implements Unbinder {
  private BillBoardDetailActivity target;

  public BillBoardDetailActivity_ViewBinding(BillBoardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillBoardDetailActivity_ViewBinding(BillBoardDetailActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // The layout id here is recyclerView, unlike the list screen's mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imgBackOpen = Utils.findRequiredViewAsType(source, R.id.imgBackOpen, "field 'imgBackOpen'", ImageView.class);
    target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tvBillName, "field 'tvBillName'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", Toolbar.class);
    // The layout id tvToolbar is bound to the field mTitle, the title that onOffsetChanged shows
    // and hides.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BillBoardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.mRecyclerView = null;
    target.imgBackOpen = null;
    target.tvBillName = null;
    target.mTitleBar = null;
    target.mTitle = null;
  }
}
