/*
 * Binds MainActivity's views for ButterKnife. The constructor finds each view in source by id and
 * writes it into the activity's fields. It gives the clickable ones a DebouncingOnClickListener
 * that forwards to onViewClicked. It keeps its own references to the seven clickable views so
 * unbind can detach their listeners later. unbind clears the activity fields and those references
 * and can run only once; a second call throws IllegalStateException.
 */
package com.galtetra;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.view.widget.HomeBottomTabLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other view
   * fields below.
   */
  private View tabCommunityView;

  private View tabArticleView;

  private View tabMallView;

  private View tabMineView;

  private View panelBgMaskView;

  private View bottomTabContainerView;

  private View toolButtonView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Optional lookup: if the layout has no fragmentContent, the field is set to null instead of
    // throwing.
    target.fragmentContent = Utils.findOptionalViewAsType(source, R.id.fragmentContent, "field 'fragmentContent'", FrameLayout.class);
    View view;
    // Required lookup: it throws, quoting this description, when the id is absent, so a layout
    // mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.tab_community, "field 'tabCommunity' and method 'onViewClicked'");
    target.tabCommunity = Utils.castView(view, R.id.tab_community, "field 'tabCommunity'", HomeBottomTabLayout.class);
    tabCommunityView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view calls the same handler and passes itself, so the handler gets the
        // clicked view as p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_article, "field 'tabArticle' and method 'onViewClicked'");
    target.tabArticle = Utils.castView(view, R.id.tab_article, "field 'tabArticle'", HomeBottomTabLayout.class);
    tabArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mall, "field 'tabMall' and method 'onViewClicked'");
    target.tabMall = Utils.castView(view, R.id.tab_mall, "field 'tabMall'", HomeBottomTabLayout.class);
    tabMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "field 'tabMine' and method 'onViewClicked'");
    target.tabMine = Utils.castView(view, R.id.tab_mine, "field 'tabMine'", HomeBottomTabLayout.class);
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.panelDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'panelDesc'", TextDrawable.class);
    view = Utils.findRequiredView(source, R.id.fl_mask, "field 'panelBgMask' and method 'onViewClicked'");
    target.panelBgMask = view;
    panelBgMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn, "field 'mLlBottomTabContainer' and method 'onViewClicked'");
    target.mLlBottomTabContainer = Utils.castView(view, R.id.ll_btn, "field 'mLlBottomTabContainer'", ViewGroup.class);
    bottomTabContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLlBottomLine is not clickable, so it gets no listener, and unbind only clears the field.
    target.mLlBottomLine = Utils.findRequiredView(source, R.id.v_line, "field 'mLlBottomLine'");
    // btn_tool has a listener but no activity field, so only toolButtonView holds a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.btn_tool, "method 'onViewClicked'");
    toolButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other writes, so the guard above rejects any later call.
    this.target = null;

    target.fragmentContent = null;
    target.tabCommunity = null;
    target.tabArticle = null;
    target.tabMall = null;
    target.tabMine = null;
    target.panelDesc = null;
    target.panelBgMask = null;
    target.mLlBottomTabContainer = null;
    target.mLlBottomLine = null;

    // Removing each listener drops the views' reference to the activity through that listener.
    tabCommunityView.setOnClickListener(null);
    tabCommunityView = null;
    tabArticleView.setOnClickListener(null);
    tabArticleView = null;
    tabMallView.setOnClickListener(null);
    tabMallView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
    panelBgMaskView.setOnClickListener(null);
    panelBgMaskView = null;
    bottomTabContainerView.setOnClickListener(null);
    bottomTabContainerView = null;
    toolButtonView.setOnClickListener(null);
    toolButtonView = null;
  }
}
