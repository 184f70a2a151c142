/*
 * Binds an InputDialogFragment's views to its fields and its click handler. The constructor looks
 * up four views from the source layout into the target's fields and attaches debounced click
 * listeners to four more views. All four listeners forward to target.viewClicked. The clicked
 * views are kept in fields so that unbind can later detach their listeners. unbind clears both the
 * target's fields and this object's own references, and may run only once.
 */
package com.galtetra.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class InputDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null here marks the bindings as already cleared.
   */
  private InputDialogFragment target;

  private View viewAddImg;

  private View viewAddAt;

  private View viewDel;

  private View viewSend;

  public InputDialogFragment_ViewBinding(final InputDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mImageViewArea = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'mImageViewArea'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'imageView'", ImageView.class);
    target.ivGifTag = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGifTag'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'editText'", EditText.class);
    // A required lookup throws if the id is absent; the string names the member in that error.
    view = Utils.findRequiredView(source, R.id.iv_add_img, "method 'viewClicked'");
    viewAddImg = view;
    // Repeated clicks in quick succession are dropped. The clicked view is passed on, so
    // viewClicked can tell the four buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_at, "method 'viewClicked'");
    viewAddAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'viewClicked'");
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_send, "method 'viewClicked'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InputDialogFragment target = this.target;
    // A second unbind fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewArea = null;
    target.imageView = null;
    target.ivGifTag = null;
    target.editText = null;

    // Clearing each listener stops these views from holding listeners that reference the target.
    viewAddImg.setOnClickListener(null);
    viewAddImg = null;
    viewAddAt.setOnClickListener(null);
    viewAddAt = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
