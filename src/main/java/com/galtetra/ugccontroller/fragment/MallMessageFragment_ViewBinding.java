/*
 * Binds MallMessageFragment's view fields to views found by resource id under a given root. It
 * also sends clicks on the clear-unread view to the fragment's onViewClicked through a debouncing
 * listener. The constructor looks up each required view and fails if one is missing or has the
 * wrong type. It keeps the clickable view so that unbind can detach its listener. unbind nulls the
 * fragment's fields and this binder's references, and it works only once: a second call throws.
 */
package com.galtetra.ugccontroller.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.TextDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallMessageFragment_ViewBinding implements Unbinder {
  private MallMessageFragment target;

  private View tvClearUnreadView;

  public MallMessageFragment_ViewBinding(final MallMessageFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.smartRecycle, "field 'mRecyclerView'", RecyclerView.class);
    target.tvUnReadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnReadNum'", TextDrawable.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_unread, "field 'tvClearUnread' and method 'onViewClicked'");
    target.tvClearUnread = Utils.castView(view, R.id.tv_clear_unread, "field 'tvClearUnread'", TextDrawable.class);
    // This view is kept apart from the target's field so unbind can still clear its listener after
    // the field is nulled.
    tvClearUnreadView = view;
    // The debouncing listener drops repeated clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'mLlNull'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MallMessageFragment target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvUnReadNum = null;
    target.tvClearUnread = null;
    target.mLlNull = null;
    target.tvContent = null;

    tvClearUnreadView.setOnClickListener(null);
    tvClearUnreadView = null;
  }
}
