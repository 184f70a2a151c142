/*
 * ButterKnife binding for MallCommentActivity: looks up the refresh layout and the comment list in
 * the root view and stores them on the activity, then sets both fields back to null on unbind.
 */
package com.galtetra.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallCommentActivity_ViewBinding implements Unbinder {
  private MallCommentActivity target;

  public MallCommentActivity_ViewBinding(MallCommentActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mall_smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mall_comment_recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallCommentActivity target = this.target;
    // Unbinding twice is refused, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
