/*
 * Binds the spinner and btn ids to ToolsActivity's fields, each checked against its expected
 * widget class, with no click listeners; unbind nulls both fields and throws IllegalStateException
 * if called again.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.R;

public class ToolsActivity_ViewBinding implements Unbinder {
  private ToolsActivity target;

  @UiThread
  public ToolsActivity_ViewBinding(ToolsActivity target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.btn = null;
  }
}
