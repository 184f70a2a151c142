/*
 * Binds CommentSuccessActivity.mRecyclerView to the comment_continue_recycle view under the given
 * root, failing if that view is missing, and clears it on unbind. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.galtetra.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class CommentSuccessActivity_ViewBinding implements Unbinder {
  private CommentSuccessActivity target;

  public CommentSuccessActivity_ViewBinding(CommentSuccessActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_continue_recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
