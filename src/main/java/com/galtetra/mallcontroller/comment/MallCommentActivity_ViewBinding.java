/*
 * Connects MallCommentActivity's two view fields to the views with matching ids under the given
 * source view, and sets them back to null on unbind. The constructor fails through
 * Utils.findRequiredViewAsType if a required view is missing or has another type.
 */
package com.galtetra.mallcontroller.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallCommentActivity_ViewBinding implements Unbinder {
  private MallCommentActivity target;

  @UiThread
  public MallCommentActivity_ViewBinding(MallCommentActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mall_smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mall_comment_recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCommentActivity target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
