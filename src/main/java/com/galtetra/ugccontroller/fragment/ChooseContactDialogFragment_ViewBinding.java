/*
 * Binds the views of a ChooseContactDialogFragment, found under a source view, to that fragment's
 * fields and wires click handling for three of them. The constructor looks up each view by id,
 * casts it to the field's type, and keeps each clickable view in a private field. unbind later
 * uses those fields to remove the listeners. It clears the target's fields and the listeners in
 * one pass, and it must run at most once per binding.
 */
package com.galtetra.ugccontroller.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class ChooseContactDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, so null means the bindings are
   * already cleared.
   */
  private ChooseContactDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View tvSearchView;

  private View bivCloseView;

  private View imgCloseView;

  public ChooseContactDialogFragment_ViewBinding(final ChooseContactDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'editText'", EditText.class);
    // A required lookup fails if the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.td_title, "field 'mTvTitle'", TextDrawable.class);
    // Close clicks go to viewClicked, while the search and clear views both go to onViewClicked,
    // each receiving the clicked view.
    view = Utils.findRequiredView(source, R.id.biv_close, "field 'mIvClose' and method 'viewClicked'");
    target.mIvClose = Utils.castView(view, R.id.biv_close, "field 'mIvClose'", BigAreaImageView.class);
    bivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.img_close, "field 'mIvClear'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'mLlNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseContactDialogFragment target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.editText = null;
    target.mTvSearch = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mIvClear = null;
    target.mLlNull = null;

    // Removing each listener drops the anonymous class that captures target, so the view no longer
    // keeps the fragment reachable.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    bivCloseView.setOnClickListener(null);
    bivCloseView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
