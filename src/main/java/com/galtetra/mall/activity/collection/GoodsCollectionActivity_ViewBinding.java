/*
 * Butter Knife binding for GoodsCollectionActivity. The constructor finds each view by id in the
 * source view and assigns the activity's fields. It also wires the cb checked-change listener to
 * onViewChecked and three click listeners to onViewClicked. It keeps the views that carry
 * listeners so unbind can null every field and detach every listener, after which the binding
 * cannot be used again.
 */
package com.galtetra.mall.activity.collection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class GoodsCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to refuse a second call.
   */
  private GoodsCollectionActivity target;

  /**
   * These views are kept only so unbind can detach the listeners set on them.
   */
  private View checkBoxView;

  private View cancelCollectView;

  private View toolbarImageView;

  private View gotoMallView;

  public GoodsCollectionActivity_ViewBinding(final GoodsCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlNoCollect = Utils.findRequiredViewAsType(source, R.id.rl_noCollect, "field 'rlNoCollect'", RelativeLayout.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    // cb is both a field and a listener source, so it is found once and then cast. The description
    // names both uses for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.cb, "field 'checkBox' and method 'onViewChecked'");
    target.checkBox = Utils.castView(view, R.id.cb, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onViewChecked(button, checked);
      }
    });
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_collect, "field 'contentRecyclerView'", RecyclerView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.rlCancelCollectArea = Utils.findRequiredViewAsType(source, R.id.rl_cancel_collect, "field 'rlCancelCollectArea'", RelativeLayout.class);
    target.tvChooseCount = Utils.findRequiredViewAsType(source, R.id.tv_choose_count, "field 'tvChooseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_collect, "method 'onViewClicked'");
    cancelCollectView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_toolbar_image is routed to onViewClicked as well, where no branch acts on it.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_image, "method 'onViewClicked'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_mall, "method 'onViewClicked'");
    gotoMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCollectionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.rlNoCollect = null;
    target.llCollect = null;
    target.checkBox = null;
    target.contentRecyclerView = null;
    target.mRoot = null;
    target.tvCollectCount = null;
    target.rlCancelCollectArea = null;
    target.tvChooseCount = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    cancelCollectView.setOnClickListener(null);
    cancelCollectView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    gotoMallView.setOnClickListener(null);
    gotoMallView = null;
  }
}
