/*
 * Binds the report_recycler_view id to ReportDetailActivity.reportRecyclerView, failing if the
 * view is missing or is not a RecyclerView; unbind clears that field and throws
 * IllegalStateException if called a second time.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    this.target = target;

    target.reportRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recycler_view, "field 'reportRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportRecyclerView = null;
  }
}
