/*
 * Connects MineNewUgcFragment to its inflated layout. The constructor looks up each view by id in
 * source and stores it in the fragment field of the matching type. Clickable views also get a
 * debouncing listener, and every one of those listeners calls the single target.onViewClicked(v),
 * so the fragment must tell them apart by v.getId(). Each clickable view is also kept in one of
 * this class's view* fields so that unbind can detach its listener. unbind clears the fragment's
 * fields and the listeners, and a binding can be released only once.
 */
package com.galtetra.ugccontroller.newmine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.view.AvatarView;
import com.galtetra.view.HeadZoomScrollView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class MineNewUgcFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks the binding as already
   * released, which is what the check in unbind relies on.
   */
  private MineNewUgcFragment target;

  /**
   * Each view* field holds a view that received a click listener. It is kept only so unbind can
   * remove that listener, so views without a click handler have no field in this class.
   */
  private View viewIvBg;

  private View viewToLogin;

  private View viewIvAvatar;

  private View viewTvGuanzhu;

  private View viewTvFensi;

  private View viewTvGotoDetail;

  private View viewRlMySubscribe;

  private View viewTvGo;

  private View viewRlSample;

  private View viewRlReportOpion;

  private View viewTvGotoTopic;

  private View viewLlLike;

  private View viewLlComment;

  private View viewLlDynamic;

  private View viewIvSettingWhite;

  private View viewIvSettingGrey;

  private View viewLlMyOrder;

  private View viewLlCart;

  private View viewLlCoupon;

  private View viewRlCommentConvention;

  private View viewRlRecommandToFriends;

  private View viewRlSetting;

  private View viewRlAddGroup;

  /**
   * The lookups run in order. The first id missing from source, or a view of an unexpected class,
   * makes Utils throw with the quoted description. Fields assigned before that point stay set on
   * the target. source must be the root of a hierarchy that contains every id used below.
   */
  public MineNewUgcFragment_ViewBinding(MineNewUgcFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup feeds the fragment field, the view* field and
    // the listener.
    View view;
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the uncast view is still needed for the listener and the view* field.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    viewIvBg = view;
    // The anonymous listener captures the constructor's target parameter, not this.target. It
    // therefore keeps calling the fragment after this.target is nulled, until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login, "field 'tvToLogin' and method 'onViewClicked'");
    target.tvToLogin = Utils.castView(view, R.id.to_login, "field 'tvToLogin'", TextView.class);
    viewToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView checks the found view against AvatarView, so a layout declaring another class for
    // iv_avatar fails here at bind time rather than on first use.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", AvatarView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in a single call and
    // installs no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextDrawable.class);
    target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tvProfile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onViewClicked'");
    target.tvGuanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    viewTvGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fensi, "field 'tvFensi' and method 'onViewClicked'");
    target.tvFensi = Utils.castView(view, R.id.tv_fensi, "field 'tvFensi'", TextView.class);
    viewTvFensi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_detail, "field 'tvGotoDetail' and method 'onViewClicked'");
    target.tvGotoDetail = Utils.castView(view, R.id.tv_goto_detail, "field 'tvGotoDetail'", TextDrawable.class);
    viewTvGotoDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCountDynamic = Utils.findRequiredViewAsType(source, R.id.tv_count_dynamic, "field 'tvCountDynamic'", TextDrawable.class);
    target.tvCountComment = Utils.findRequiredViewAsType(source, R.id.tv_count_comment, "field 'tvCountComment'", TextDrawable.class);
    // The field name and the id differ: tvCountZan is bound to tv_count_like. Renaming either side
    // must keep this pairing, because only the id decides which view is found.
    target.tvCountZan = Utils.findRequiredViewAsType(source, R.id.tv_count_like, "field 'tvCountZan'", TextDrawable.class);
    target.rlNoneSubscribe = Utils.findRequiredViewAsType(source, R.id.rl_none_subscribe, "field 'rlNoneSubscribe'", RelativeLayout.class);
    target.recycleTopic = Utils.findRequiredViewAsType(source, R.id.recycle_topic, "field 'recycleTopic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_subscribe, "field 'rlMySubscribe' and method 'onViewClicked'");
    target.rlMySubscribe = Utils.castView(view, R.id.rl_my_subscribe, "field 'rlMySubscribe'", RelativeLayout.class);
    viewRlMySubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlTop is found by ll_top and cast to RelativeLayout, so the element with that id must be a
    // RelativeLayout or a subclass of it, or the cast throws.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'rlTop'", RelativeLayout.class);
    target.headScroll = Utils.findRequiredViewAsType(source, R.id.headScroll, "field 'headScroll'", HeadZoomScrollView.class);
    target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", Toolbar.class);
    target.tvNameCeter = Utils.findRequiredViewAsType(source, R.id.tv_name_ceter, "field 'tvNameCeter'", TextDrawable.class);
    target.tvAddChat = Utils.findRequiredViewAsType(source, R.id.tv_add_chat, "field 'tvAddChat'", TextDrawable.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvSample = Utils.findRequiredViewAsType(source, R.id.tv_sample, "field 'tvSample'", TextDrawable.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sample, "field 'rlSample' and method 'onViewClicked'");
    // rlSample is cast to LinearLayout despite its prefix, so the layout element with id rl_sample
    // must be a LinearLayout.
    target.rlSample = Utils.castView(view, R.id.rl_sample, "field 'rlSample'", LinearLayout.class);
    viewRlSample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tdMall and flMallOperate are stored as plain View with no cast, so any view class in the
    // layout satisfies them.
    target.tdMall = Utils.findRequiredView(source, R.id.td_mall, "field 'tdMall'");
    target.flMallOperate = Utils.findRequiredView(source, R.id.fl_mall_operate, "field 'flMallOperate'");
    target.mRlPersonalInfo = Utils.findRequiredViewAsType(source, R.id.pl_info, "field 'mRlPersonalInfo'", RelativeLayout.class);
    // The field mYijian is bound to rl_report_opion. The description string names the field, and
    // that text is what the exception message shows if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_report_opion, "field 'mYijian' and method 'onViewClicked'");
    target.mYijian = Utils.castView(view, R.id.rl_report_opion, "field 'mYijian'", RelativeLayout.class);
    viewRlReportOpion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are bound for clicks only. The fragment gets no field for them, the
    // binding keeps the only reference, and unbind has nothing to null on the fragment for these
    // ids.
    view = Utils.findRequiredView(source, R.id.tv_goto_topic, "method 'onViewClicked'");
    viewTvGotoTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
    viewLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onViewClicked'");
    viewLlDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both setting icons forward to the same onViewClicked, which can only tell the white and grey
    // variants apart by id.
    view = Utils.findRequiredView(source, R.id.iv_setting_white, "method 'onViewClicked'");
    viewIvSettingWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_grey, "method 'onViewClicked'");
    viewIvSettingGrey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onViewClicked'");
    viewLlMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cart, "method 'onViewClicked'");
    viewLlCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment_convention, "method 'onViewClicked'");
    viewRlCommentConvention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recommand_to_friends, "method 'onViewClicked'");
    viewRlRecommandToFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_group, "method 'onViewClicked'");
    viewRlAddGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment's references to views and detaches every listener installed by the
   * constructor. A second call throws IllegalStateException because target was already cleared by
   * the first.
   */
  @Override
  public void unbind() {
    // The field is cleared before any per-field nulling runs, so the binding counts as released
    // even if a later step throws.
    MineNewUgcFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned on the fragment, so it no longer holds the old
    // view hierarchy. Click-only views never had a fragment field and do not appear in this block.
    target.ivBg = null;
    target.tvToLogin = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvProfile = null;
    target.tvGuanzhu = null;
    target.tvFensi = null;
    target.tvZan = null;
    target.tvGotoDetail = null;
    target.tvCountDynamic = null;
    target.tvCountComment = null;
    target.tvCountZan = null;
    target.rlNoneSubscribe = null;
    target.recycleTopic = null;
    target.rlMySubscribe = null;
    target.rlTop = null;
    target.headScroll = null;
    target.rlTool = null;
    target.tvNameCeter = null;
    target.tvAddChat = null;
    target.ivLogo = null;
    target.tvSample = null;
    target.tvIntegral = null;
    target.tvGo = null;
    target.rlSample = null;
    target.tdMall = null;
    target.flMallOperate = null;
    target.mRlPersonalInfo = null;
    target.mYijian = null;

    // Each listener holds the fragment directly, so removing it is what actually stops clicks from
    // reaching onViewClicked. The view* field is nulled only after its listener has been cleared.
    viewIvBg.setOnClickListener(null);
    viewIvBg = null;
    viewToLogin.setOnClickListener(null);
    viewToLogin = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvGuanzhu.setOnClickListener(null);
    viewTvGuanzhu = null;
    viewTvFensi.setOnClickListener(null);
    viewTvFensi = null;
    viewTvGotoDetail.setOnClickListener(null);
    viewTvGotoDetail = null;
    viewRlMySubscribe.setOnClickListener(null);
    viewRlMySubscribe = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
    viewRlSample.setOnClickListener(null);
    viewRlSample = null;
    viewRlReportOpion.setOnClickListener(null);
    viewRlReportOpion = null;
    viewTvGotoTopic.setOnClickListener(null);
    viewTvGotoTopic = null;
    viewLlLike.setOnClickListener(null);
    viewLlLike = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewLlDynamic.setOnClickListener(null);
    viewLlDynamic = null;
    viewIvSettingWhite.setOnClickListener(null);
    viewIvSettingWhite = null;
    viewIvSettingGrey.setOnClickListener(null);
    viewIvSettingGrey = null;
    viewLlMyOrder.setOnClickListener(null);
    viewLlMyOrder = null;
    viewLlCart.setOnClickListener(null);
    viewLlCart = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewRlCommentConvention.setOnClickListener(null);
    viewRlCommentConvention = null;
    viewRlRecommandToFriends.setOnClickListener(null);
    viewRlRecommandToFriends = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewRlAddGroup.setOnClickListener(null);
    viewRlAddGroup = null;
  }
}
