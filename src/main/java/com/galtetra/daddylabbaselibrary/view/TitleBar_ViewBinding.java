/*
 * Fills and clears TitleBar's five @BindView fields for ButterKnife: the constructor looks each id
 * up in source and assigns it, and unbind sets them back to null; unbind can run only once per
 * binding.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.daddylabbaselibrary.R;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  public TitleBar_ViewBinding(TitleBar target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is missing or the view has a
    // different type; the quoted field name is used in that error message.
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextDrawable.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextDrawable.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextDrawable.class);
    target.mDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mDivider'");
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TitleBar target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mDivider = null;
    target.mRoot = null;
  }
}
