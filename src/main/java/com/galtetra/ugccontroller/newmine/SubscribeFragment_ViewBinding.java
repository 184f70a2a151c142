/*
 * Binds SubscribeFragment's five view fields from the layout root by id. Clicks on tv_all_topic
 * and tv_goto_topic go through debouncing listeners to onViewClicked. unbind nulls those fields,
 * removes both listeners, and throws if the binding was already released.
 */
package com.galtetra.ugccontroller.newmine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class SubscribeFragment_ViewBinding implements Unbinder {
  private SubscribeFragment target;

  private View viewTvAllTopic;

  private View viewTvGotoTopic;

  /**
   * Any id missing from source, or a view of a different class, makes Utils throw here, naming the
   * field in the message. Fields assigned before that point stay set on the target.
   */
  public SubscribeFragment_ViewBinding(SubscribeFragment target, View source) {
    this.target = target;

    View view;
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
    target.rlNone = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rlNone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_topic, "field 'tvGotoTopic' and method 'onViewClicked'");
    target.tvGotoTopic = Utils.castView(view, R.id.tv_goto_topic, "field 'tvGotoTopic'", TextView.class);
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
    SubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubscribeCount = null;
    target.tvAllTopic = null;
    target.recycleSubscribe = null;
    target.rlNone = null;
    target.tvGotoTopic = null;

    // Both listeners hold the constructor's target directly. They are detached here so they stop
    // calling into the fragment once the binding is released.
    viewTvAllTopic.setOnClickListener(null);
    viewTvAllTopic = null;
    viewTvGotoTopic.setOnClickListener(null);
    viewTvGotoTopic = null;
  }
}
