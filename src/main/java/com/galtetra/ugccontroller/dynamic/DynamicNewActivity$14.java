/*
 * Deletes the current post after confirmation. A click goes through AntiShakeAspect, and the body
 * only opens a titled confirm dialog warning that the post's comments are removed with it. The
 * actual deleteDynamic call waits for the confirm handler in DynamicNewActivity$14$1.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.ugcentity.DynamicV2Entity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$14 implements View.OnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final DynamicNewActivity outer;
  /**
   * Read when the user confirms, so the deleted id comes from this captured entity rather than
   * from the activity's field.
   */
  final DynamicV2Entity dynamicEntity;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$14.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$14", "android.view.View", "v", "", "void"), 1046);
  }

  DynamicNewActivity$14(DynamicNewActivity activity, DynamicV2Entity entity) {
    this.outer = activity;
    this.dynamicEntity = entity;
  }

  static final void onClick_aroundBody0(DynamicNewActivity$14 listener, View view, JoinPoint joinPoint) {
    DialogUtils.showTitledConfirm(listener.outer.mContext, "确认删除该动态吗？", "删除后动态下的评论也将一并删除并无法回复", new DynamicNewActivity$14$1(listener));
  }

  @Override
  public void onClick(View view) {
    try {
      // The state order here must match what the closure's run casts: listener, view, join point.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
      Object[] args = { this, view, joinPoint };
      // the aspect decides whether the wrapped click body runs
      aspect.aroundClick(new DynamicNewActivity$14$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
