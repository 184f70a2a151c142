/*
 * Connects SubscribeActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field, and wires tv_all_topic and tv_goto_topic to onViewClicked
 * through ButterKnife's debouncing listener. unbind undoes this by nulling those fields and
 * removing both listeners. The one-argument constructor uses the window's decor view as the root,
 * so the content view must already be set.
 */
package com.galtetra.ugccontroller.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  private View viewTvAllTopic;

  private View viewTvGotoTopic;

  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field or method given in the message
    // string if the id is missing or the view has another type.
    target.tvSubscribeCount = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_count, "field 'tvSubscribeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_topic, "field 'tvAllTopic' and method 'onViewClicked'");
    target.tvAllTopic = Utils.castView(view, R.id.tv_all_topic, "field 'tvAllTopic'", TextView.class);
    viewTvAllTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleSubscribe = Utils.findRequiredViewAsType(source, R.id.recycle_subscribe, "field 'recycleSubscribe'", RecyclerView.class);
    target.rlNone = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rlNone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_topic, "method 'onViewClicked'");
    viewTvGotoTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubscribeCount = null;
    target.tvAllTopic = null;
    target.recycleSubscribe = null;
    target.rlNone = null;

    viewTvAllTopic.setOnClickListener(null);
    viewTvAllTopic = null;
    viewTvGotoTopic.setOnClickListener(null);
    viewTvGotoTopic = null;
  }
}
