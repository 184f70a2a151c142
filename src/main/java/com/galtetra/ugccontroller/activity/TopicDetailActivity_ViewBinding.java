/*
 * Binds TopicDetailActivity's view fields by resource id, routes seven clickable views to
 * onViewClick, and undoes all of it in unbind. The two-argument constructor looks each view up
 * under source and fails with the given field description if a view is missing or of the wrong
 * type. For each clickable view it also keeps the raw View in a private field, so unbind can
 * remove the listener later. unbind can run only once, and a second call throws.
 */
package com.galtetra.ugccontroller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * This and the following View fields exist only so unbind can detach their click listeners.
   */
  private View fabView;

  private View subscribeView;

  private View backOpenView;

  private View shareOpenView;

  private View backCloseView;

  private View shareCloseView;

  private View submitCloseView;

  /**
   * Uses the activity's decor view as the lookup root, so the content view must already be set.
   */
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.includeToolbarOpen = Utils.findRequiredView(source, R.id.include_toolbar_open, "field 'includeToolbarOpen'");
    target.includeToolbarClose = Utils.findRequiredView(source, R.id.include_toolbar_close, "field 'includeToolbarClose'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The fab is declared as a plain View, so no cast is needed; it is assigned both to the
    // activity field and to fabView.
    view = Utils.findRequiredView(source, R.id.add, "field 'fab' and method 'onViewClick'");
    target.fab = view;
    fabView = view;
    // All clickable views share onViewClick, which tells them apart by view id. The debouncing
    // listener keeps a rapid double tap from being handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvDescriptionTopic = Utils.findRequiredViewAsType(source, R.id.tv_description_topic, "field 'tvDescriptionTopic'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivBg'", ImageView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.tvTopicCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_count, "field 'tvTopicCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onViewClick'");
    // Lookup and cast are split for clickable views: the raw view gets the listener, and the typed
    // view goes into the field.
    target.tvSubscribe = Utils.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_open, "field 'imgBackOpen' and method 'onViewClick'");
    target.imgBackOpen = Utils.castView(view, R.id.img_back_open, "field 'imgBackOpen'", ImageView.class);
    backOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_open, "field 'imgShareOpen' and method 'onViewClick'");
    target.imgShareOpen = Utils.castView(view, R.id.img_share_open, "field 'imgShareOpen'", ImageView.class);
    shareOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back_close, "field 'imageBackClose' and method 'onViewClick'");
    target.imageBackClose = Utils.castView(view, R.id.image_back_close, "field 'imageBackClose'", ImageView.class);
    backCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvTopicNameClose = Utils.findRequiredViewAsType(source, R.id.tv_topic_name_close, "field 'tvTopicNameClose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_close, "field 'tvShareClose' and method 'onViewClick'");
    target.tvShareClose = Utils.castView(view, R.id.tv_share_close, "field 'tvShareClose'", TextView.class);
    shareCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_close, "field 'tvSubmitClose' and method 'onViewClick'");
    target.tvSubmitClose = Utils.castView(view, R.id.tv_submit_close, "field 'tvSubmitClose'", TextView.class);
    submitCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.cstl, "field 'tabLayout'", CustomSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // Clearing target first makes any second unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity stops holding views after unbinding.
    target.appBar = null;
    target.includeToolbarOpen = null;
    target.includeToolbarClose = null;
    target.toolbar = null;
    target.fab = null;
    target.tvDescriptionTopic = null;
    target.ivBg = null;
    target.tvTopicName = null;
    target.tvTopicCount = null;
    target.tvSubscribe = null;
    target.imgBackOpen = null;
    target.imgShareOpen = null;
    target.imageBackClose = null;
    target.tvTopicNameClose = null;
    target.tvShareClose = null;
    target.tvSubmitClose = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each clickable view has its listener removed before its reference is dropped.
    fabView.setOnClickListener(null);
    fabView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    backOpenView.setOnClickListener(null);
    backOpenView = null;
    shareOpenView.setOnClickListener(null);
    shareOpenView = null;
    backCloseView.setOnClickListener(null);
    backCloseView = null;
    shareCloseView.setOnClickListener(null);
    shareCloseView = null;
    submitCloseView.setOnClickListener(null);
    submitCloseView = null;
  }
}
