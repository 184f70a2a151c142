/*
 * Handles the reply button on the dynamic detail screen. onClick builds an AspectJ join point and
 * hands an AjcClosure1 to AntiShakeAspect.aroundClick, and only when that aspect runs the closure
 * does onClick_aroundBody0 do the work. It sends users without a stored token to login, logs two
 * analytics events, and encodes the comment box into text plus mention ids. It then either uploads
 * the picked image and replies with its URL, or replies with text only. All state is read from and
 * written to the outer activity, including its reusable reply loading dialog.
 */
package com.galtetra.ugccontroller.dynamic;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.dialog.ImageUploader;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$11 implements View.OnClickListener {
  /**
   * Static description of the onClick execution, built once in ajc$preClinit when the class
   * initialises and reused for each click's join point.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final DynamicNewActivity outer;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$11.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$11", "android.view.View", "v", "", "void"), 591);
  }

  DynamicNewActivity$11(DynamicNewActivity activity) {
    this.outer = activity;
  }

  /**
   * Click body, reached only through the closure's run. It is static so the closure can pass in
   * the listener it holds as state.
   */
  static final void onClick_aroundBody0(DynamicNewActivity$11 listener, View view, JoinPoint joinPoint) {
    // Reads TOKEN from the "GalteTra" preferences. When no token is stored, the lookup returns its
    // default, which matches here, so a logged-out user is routed to pre-login and nothing below
    // runs.
    if ("".equals(PrefsHelper.getInstance(listener.outer.getApplicationContext(), "GalteTra").get("TOKEN", ""))) {
      AppRouter.navigatePreLoginDefault();
      return;
    }
    // One property map feeds both events. The content fields come from the activity's
    // dynamicEntity, and the position number is fixed at 0 on this screen.
    HashMap<String, Object> properties = new HashMap<>();
    properties.put("cms_page_type", "详情页");
    properties.put("cms_content_type", "动态");
    properties.put("cms_content_id", listener.outer.dynamicEntity.id);
    properties.put("cms_publish_time", listener.outer.dynamicEntity.write_time_str);
    properties.put("cms_author_name", listener.outer.dynamicEntity.user_info.name);
    properties.put("cms_position_number", 0);
    EventTracker.trackObjectMap(properties, TrackEvents.cmsCommentButtonClick);
    // The submit event is sent here, before the upload and empty-text checks below, so it is
    // logged whichever branch follows.
    EventTracker.trackObjectMap(properties, TrackEvents.cmsCommentSubmit);
    // [0] is the comment text, [1] a JSON array of ids
    String[] encoded = TextSpanHelper.encodeSpanText(listener.outer.replyDialog.edtComment);
    // fastjson turns the id array into a list. For example, "[12,40]" gives [12, 40], which the
    // loop unboxes into ids, and an empty array gives a zero-length ids.
    List<Integer> list = JSON.parseArray(encoded[1], Integer.class);

    int[] ids = new int[list.size()];
    if (list.size() > 0)
      for (int i = 0; i < list.size(); i++) {
        ids[i] = list.get(i);
      }
    // A shown image preview makes the reply go out with the image, and the
    // empty-text check below is skipped.
    if (listener.outer.replyDialog.rlImage.getVisibility() == View.VISIBLE) {
      // The loading dialog is created once and kept on the activity, so later replies just show it
      // again. This listener dismisses it only on upload failure.
      if (listener.outer.uploadingDialogReply == null) {
        listener.outer.uploadingDialogReply = DialogUtils.showLoadingDialog(listener.outer.mContext, "回复中...");
      } else {
        listener.outer.uploadingDialogReply.show();
      }

      // reply with the uploaded image once the upload succeeds
      ImageUploader.newUploader().uploadFile(listener.outer.mContext, listener.outer.imgPath, "", (success, url) -> {
        // The callback captures encoded and ids, so the reply uses the text and mentions as they
        // were at click time, with url as the image.
        if (success) {
          listener.outer.replySomeOne(encoded[0], url, ids);
        } else {
          listener.outer.uploadingDialogReply.dismiss();
          ToastUtils.showShort("图片上传失败");
        }
      });
      return;
    }
    // Text-only path: an empty comment box shows a prompt toast and sends nothing.
    if (TextUtils.isEmpty(listener.outer.replyDialog.edtComment.getText())) {
      ToastUtils.showShort("请输入回复");
      return;
    }
    // Passes an empty image URL, unlike the upload branch, which passes the uploaded one.
    listener.outer.replySomeOne(encoded[0], "", ids);
  }

  @Override
  public void onClick(View view) {
    try {
      // The args order must match the state indices the closure's run casts: listener at 0, view
      // at 1, join point at 2.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
      Object[] args = { this, view, joinPoint };
      // the aspect decides whether the wrapped click body runs
      aspect.aroundClick(new DynamicNewActivity$11$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Any Throwable from the aspect or the body, checked or not, is rethrown unchanged. rethrow
      // never returns, so the throw keyword only satisfies the compiler.
      throw rethrow(throwable);
    }
  }

  /**
   * The unchecked cast to the inferred type parameter lets a checked exception leave onClick
   * without a throws clause.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
