/*
 * Binds the views of the activity's layout into its fields, looking each one up by id under a root
 * view and casting it to the field's type. Five of them also get click listeners that all forward
 * to the activity's onViewClicked. unbind reverses this: it clears the activity's fields, detaches
 * those five listeners and drops its own references. It can run only once per binding.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class UgcArticleNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private UgcArticleNewActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View viewEdtComment;

  private View viewBackImg;

  private View viewBackImg1;

  private View viewTvCommentBottom;

  private View viewIcShare;

  /**
   * Binds against the window's decor view, so the activity's content must already be set. Each
   * required lookup throws if its id is absent under that root.
   */
  public UgcArticleNewActivity_ViewBinding(UgcArticleNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UgcArticleNewActivity_ViewBinding(final UgcArticleNewActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.imgTouxiangComment = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.img_touxiang_comment, "field 'imgTouxiangComment'", ImageView.class);
    // The description string names both the field and the method; it appears only in the error
    // thrown when the view is missing.
    view = Utils.findRequiredView(source, com.galtetra.app.R.id.edt_comment, "field 'edtComment' and method 'onViewClicked'");
    // castView throws if the found view is not of the requested class, so a layout change of view
    // type fails at bind time.
    target.edtComment = Utils.castView(view, com.galtetra.app.R.id.edt_comment, "field 'edtComment'", TextView.class);
    viewEdtComment = view;
    // The debouncing listener filters repeated clicks before doClick forwards them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view reaches the same onViewClicked, which receives the clicked view and
        // has to tell the five apart by it.
        target.onViewClicked(v);
      }
    });
    target.back = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.back, "field 'back'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.galtetra.app.R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, com.galtetra.app.R.id.back_img, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.galtetra.app.R.id.back_img_1, "field 'backImg1' and method 'onViewClicked'");
    target.backImg1 = Utils.castView(view, com.galtetra.app.R.id.back_img_1, "field 'backImg1'", ImageView.class);
    viewBackImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.galtetra.app.R.id.tv_comment_bottom, "field 'tvCommentBottom' and method 'onViewClicked'");
    // The bottom comment view must be a TextDrawable, not a plain TextView, or the cast throws.
    target.tvCommentBottom = Utils.castView(view, com.galtetra.app.R.id.tv_comment_bottom, "field 'tvCommentBottom'", TextDrawable.class);
    viewTvCommentBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two bottom views are bound without listeners; any click handling for them is set
    // elsewhere.
    target.tvLikeBottom = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.tv_like_bottom, "field 'tvLikeBottom'", TextDrawable.class);
    target.tvShareBottom = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.tv_share_bottom, "field 'tvShareBottom'", TextDrawable.class);
    view = Utils.findRequiredView(source, com.galtetra.app.R.id.ic_share, "field 'icShare' and method 'onViewClicked'");
    target.icShare = Utils.castView(view, com.galtetra.app.R.id.ic_share, "field 'icShare'", ImageView.class);
    viewIcShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.nest_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.rl_tool, "field 'rlToolbar'", RelativeLayout.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.article_title, "field 'tvArticleTitle'", TextDrawable.class);
    target.ivAuthorHead = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.image_round, "field 'ivAuthorHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSubTime = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.tv_time, "field 'tvSubTime'", TextView.class);
    // Last lookup; the non-clickable fields are bound only if every earlier required lookup
    // succeeded.
    target.rlHead = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UgcArticleNewActivity target = this.target;
    // A second unbind on the same binding throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbinding.
    target.recyclerView = null;
    target.llComment = null;
    target.imgTouxiangComment = null;
    target.edtComment = null;
    target.back = null;
    target.backImg = null;
    target.backImg1 = null;
    target.tvTitle = null;
    target.backLayout = null;
    target.tvCommentBottom = null;
    target.tvLikeBottom = null;
    target.tvShareBottom = null;
    target.icShare = null;
    target.nestedScrollView = null;
    target.rlToolbar = null;
    target.tvArticleTitle = null;
    target.ivAuthorHead = null;
    target.tvName = null;
    target.tvSubTime = null;
    target.rlHead = null;

    // Listeners are detached before the stored views are dropped, so those views no longer hold
    // listeners that point back to the activity.
    viewEdtComment.setOnClickListener(null);
    viewEdtComment = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewBackImg1.setOnClickListener(null);
    viewBackImg1 = null;
    viewTvCommentBottom.setOnClickListener(null);
    viewTvCommentBottom = null;
    viewIcShare.setOnClickListener(null);
    viewIcShare = null;
  }
}
