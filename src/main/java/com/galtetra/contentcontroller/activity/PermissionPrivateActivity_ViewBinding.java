/*
 * Binds four views of PermissionPrivateActivity's layout when constructed. The two "go" text views
 * are stored in the activity's fields, and they and the two description views get debounced click
 * listeners that all forward to the activity's single viewClicked handler. unbind undoes this
 * once: it nulls the activity's fields and detaches every listener. Because unbind clears target
 * first, a second call throws. The constructor needs the inflated layout under source, since each
 * findRequiredView throws when its id is not found.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class PermissionPrivateActivity_ViewBinding implements Unbinder {
  private PermissionPrivateActivity target;

  /**
   * Held only so unbind can detach the listener; the same view is also exposed to the activity as
   * mTvCameraGo.
   */
  private View viewCameraGo;

  private View viewStorageGo;

  /**
   * The description views get no activity field, so these references are the only handle unbind
   * has for removing their listeners.
   */
  private View viewCameraDescInfo;

  private View viewStorageDescInfo;

  public PermissionPrivateActivity_ViewBinding(final PermissionPrivateActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_camera_go, "field 'mTvCameraGo' and method 'viewClicked'");
    target.mTvCameraGo = Utils.castView(view, R.id.tv_camera_go, "field 'mTvCameraGo'", TextView.class);
    viewCameraGo = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // and re-enabled on the main thread, so a double tap reaches viewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_storage_go, "field 'mTvStorageGo' and method 'viewClicked'");
    target.mTvStorageGo = Utils.castView(view, R.id.tv_storage_go, "field 'mTvStorageGo'", TextView.class);
    viewStorageGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    // Bound for its click only; viewClicked must tell the four sources apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.tv_camera_desc_info, "method 'viewClicked'");
    viewCameraDescInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_storage_desc_info, "method 'viewClicked'");
    viewStorageDescInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionPrivateActivity target = this.target;
    // Nulling target before anything else makes any repeated unbind fail fast instead of touching
    // already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCameraGo = null;
    target.mTvStorageGo = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    viewCameraGo.setOnClickListener(null);
    viewCameraGo = null;
    viewStorageGo.setOnClickListener(null);
    viewStorageGo = null;
    viewCameraDescInfo.setOnClickListener(null);
    viewCameraDescInfo = null;
    viewStorageDescInfo.setOnClickListener(null);
    viewStorageDescInfo = null;
  }
}
