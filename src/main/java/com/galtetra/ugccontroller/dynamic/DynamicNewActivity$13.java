/*
 * Toggles following the post's author from the toolbar button. Clicks pass through AntiShakeAspect
 * like the other listeners. The body branches on the entity's current_user_star: when already
 * following, it asks for confirmation before unfollowing; otherwise it follows at once. Both paths
 * end in MineRetrofitHelper.star, whose success callbacks restyle the button and flip the flag.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.ugcentity.DynamicV2Entity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$13 implements View.OnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final DynamicNewActivity outer;
  /**
   * The entity captured at construction. The flag read below is the one the success callbacks set,
   * so the toggle tracks the last successful request.
   */
  final DynamicV2Entity dynamicEntity;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$13.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$13", "android.view.View", "v", "", "void"), 920);
  }

  DynamicNewActivity$13(DynamicNewActivity activity, DynamicV2Entity entity) {
    this.outer = activity;
    this.dynamicEntity = entity;
  }

  static final void onClick_aroundBody0(DynamicNewActivity$13 listener, View view, JoinPoint joinPoint) {
    if (listener.dynamicEntity.current_user_star) {
      // The dialog text names the author. Only the confirm button is given a listener,
      // DynamicNewActivity$13$1, which sends the unfollow request.
      DialogUtils.showConfirmDialog(listener.outer.mContext, "", "确定要取消关注" + listener.dynamicEntity.user_info.name + "吗？", "取消关注", "取消", new DynamicNewActivity$13$1(listener), null, true);
    } else {
      MineRetrofitHelper.star(listener.outer.mContext, listener.dynamicEntity.user_id, true, new DynamicNewActivity$13$2(listener));
    }
  }

  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
      Object[] args = { this, view, joinPoint };
      // the aspect decides whether the wrapped click body runs
      aspect.aroundClick(new DynamicNewActivity$13$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
