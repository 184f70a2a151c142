/*
 * Binds AbountActivity's four views from the inflated layout and routes clicks on the update text
 * and both link rows to onViewClicked. The constructor fails fast if a required view is missing.
 * unbind reverses every assignment and may be called only once.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.R;

public class AbountActivity_ViewBinding implements Unbinder {
  private AbountActivity target;

  private View viewTvUpdate;

  private View viewRlPersonal;

  private View viewRlLaw;

  public AbountActivity_ViewBinding(final AbountActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    viewTvUpdate = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal' and method 'onViewClicked'");
    target.rlPersonal = Utils.castView(view, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    viewRlPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_law, "field 'rlLaw' and method 'onViewClicked'");
    target.rlLaw = Utils.castView(view, R.id.rl_law, "field 'rlLaw'", RelativeLayout.class);
    viewRlLaw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AbountActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvUpdate = null;
    target.rlPersonal = null;
    target.rlLaw = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    viewTvUpdate.setOnClickListener(null);
    viewTvUpdate = null;
    viewRlPersonal.setOnClickListener(null);
    viewRlPersonal = null;
    viewRlLaw.setOnClickListener(null);
    viewRlLaw = null;
  }
}
