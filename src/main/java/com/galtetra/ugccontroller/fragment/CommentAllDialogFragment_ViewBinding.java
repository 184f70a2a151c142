/*
 * Binds the views of a CommentAllDialogFragment under a source view to that fragment's fields. It
 * routes clicks on the close, sort and comment-entry views to the fragment's single viewClicked
 * handler. The clickable views are kept in private fields so that unbind can detach their
 * listeners after clearing the target's fields, and unbind may run only once.
 */
package com.galtetra.ugccontroller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class CommentAllDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private CommentAllDialogFragment target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View bivCloseView;

  private View sortView;

  private View commentView;

  public CommentAllDialogFragment_ViewBinding(final CommentAllDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.td_title, "field 'mTvTitle'", TextDrawable.class);
    view = Utils.findRequiredView(source, R.id.biv_close, "field 'mIvClose' and method 'viewClicked'");
    target.mIvClose = Utils.castView(view, R.id.biv_close, "field 'mIvClose'", BigAreaImageView.class);
    bivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'viewClicked'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    sortView = view;
    // Sort taps go through the same debounced handler, so a double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClicked(clickedView);
      }
    });
    // The avatar is bound as a field only, with no click handler.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_touxiang_comment, "field 'avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edt_comment, "field 'mTvComment' and method 'viewClicked'");
    target.mTvComment = Utils.castView(view, R.id.edt_comment, "field 'mTvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommentAllDialogFragment target = this.target;
    // Clearing target first means any later call finds null and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mTvSort = null;
    target.avatar = null;
    target.mTvComment = null;

    // Each listener captures target, so removing it releases the fragment from the view.
    bivCloseView.setOnClickListener(null);
    bivCloseView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
