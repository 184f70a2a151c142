/*
 * Shares the current post. A click passes the AntiShakeAspect check, then the body works out a
 * cover image URL from the entity. It passes the post's id, content, cover and author details,
 * along with tracking labels, to ShareHelper.shareDynamic.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.dialog.ShareHelper;
import com.galtetra.ugcentity.DynamicV2Entity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$20 implements View.OnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final DynamicNewActivity outer;
  final DynamicV2Entity dynamicEntity;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$20.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$20", "android.view.View", "v", "", "void"), 1241);
  }

  DynamicNewActivity$20(DynamicNewActivity activity, DynamicV2Entity entity) {
    this.outer = activity;
    this.dynamicEntity = entity;
  }

  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
      Object[] args = { this, view, joinPoint };
      // the aspect decides whether the wrapped click body runs
      aspect.aroundClick(new DynamicNewActivity$20$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  static final void onClick_aroundBody0(DynamicNewActivity$20 listener, View view, JoinPoint joinPoint) {
    String[] urls;
    // Starts empty, so another feed type, a null url list or a missing video_info still shares,
    // just without a cover.
    String imageUrl = "";
    // cover image: first picture for picture posts, first frame for videos
    if (listener.dynamicEntity.feed_data_type == 0) {
      if (listener.dynamicEntity.c_data_urls != null) {
        // c_data_urls is comma-separated. For example, "a.jpg,b.jpg" splits into two entries and
        // the cover becomes "a.jpg".
        urls = listener.dynamicEntity.c_data_urls.split(",");
        if (urls.length > 0) {
          imageUrl = urls[0];
        }
      }
    } else if (listener.dynamicEntity.feed_data_type == 1 && listener
      .dynamicEntity.video_info != null) {
      imageUrl = listener.dynamicEntity.video_info.first_img;
    }

    // The expert name falls back to empty and the expert flag to false when the author has no
    // expert record. The last array carries the page, content type, author name and position
    // labels also used by the reply click's tracking.
    ShareHelper.shareDynamic(listener.outer.mContext, listener.dynamicEntity.id, listener.dynamicEntity.content, imageUrl, listener.dynamicEntity.user_info.avator, listener.dynamicEntity.user_info.name, listener.dynamicEntity.user_info.expert != null ? listener.dynamicEntity.user_info.expert.expert_name : "", listener.dynamicEntity.user_info.is_official, listener.dynamicEntity.user_info.expert != null && listener.dynamicEntity.user_info.expert.is_expert, listener.dynamicEntity.user_id, new String[] { "详情页", "动态", listener.dynamicEntity.user_info.name, "0" });
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
