/*
 * ButterKnife binding for MallAddCommentActivity. The constructor looks up the RecyclerView and
 * the submit TextView in the given root view and stores them on the activity. It also wires the
 * submit view's click to onViewClicked through a debouncing listener. unbind clears the activity's
 * view fields and the listener, and may be called only once.
 */
package com.galtetra.mall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class MallAddCommentActivity_ViewBinding implements Unbinder {
  private MallAddCommentActivity target;

  private View viewTvSubmit;

  public MallAddCommentActivity_ViewBinding(final MallAddCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scomment_recyclew, "field 'mRecyclerView'", RecyclerView.class);
    // The message strings name the field and method; Utils puts them into the error it raises when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The view is kept here only so unbind can remove its click listener.
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MallAddCommentActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvSubmit = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
