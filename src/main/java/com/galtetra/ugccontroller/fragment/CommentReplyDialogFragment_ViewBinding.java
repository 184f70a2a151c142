/*
 * Butter Knife binding for CommentReplyDialogFragment. The constructor looks up the required views
 * in the inflated layout and writes them into the fragment's fields. It attaches debouncing click
 * listeners to the close, sort and input views, and all three call viewClicked. unbind clears
 * those fields and listeners and throws if it runs a second time.
 */
package com.galtetra.ugccontroller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class CommentReplyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to detect a repeated call.
   */
  private CommentReplyDialogFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View viewBivClose;

  private View viewTvSort;

  private View viewEdtComment;

  @UiThread
  public CommentReplyDialogFragment_ViewBinding(final CommentReplyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.td_title, "field 'mTvTitle'", TextDrawable.class);
    view = Utils.findRequiredView(source, R.id.biv_close, "field 'mIvClose' and method 'viewClicked'");
    target.mIvClose = Utils.castView(view, R.id.biv_close, "field 'mIvClose'", BigAreaImageView.class);
    viewBivClose = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach viewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'viewClicked'");
    target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextDrawable.class);
    viewTvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_touxiang_comment, "field 'avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edt_comment, "field 'mTvComment' and method 'viewClicked'");
    target.mTvComment = Utils.castView(view, R.id.edt_comment, "field 'mTvComment'", TextView.class);
    viewEdtComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyDialogFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mTvSort = null;
    target.avatar = null;
    target.mTvComment = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    viewBivClose.setOnClickListener(null);
    viewBivClose = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewEdtComment.setOnClickListener(null);
    viewEdtComment = null;
  }
}
