/*
 * Click listener that, once the AntiShakeAspect check lets a click through, calls the activity's
 * showCommentTag. The body uses neither the view nor the join point.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$15 implements View.OnClickListener {
  /**
   * Built once in ajc$preClinit from the static block and shared by every click of this listener.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final DynamicNewActivity outer;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$15.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$15", "android.view.View", "v", "", "void"), 1061);
  }

  DynamicNewActivity$15(DynamicNewActivity activity) {
    this.outer = activity;
  }

  static final void onClick_aroundBody0(DynamicNewActivity$15 listener, View view, JoinPoint joinPoint) {
    listener.outer.showCommentTag();
  }

  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
      Object[] args = { this, view, joinPoint };
      // the aspect decides whether the wrapped click body runs
      aspect.aroundClick(new DynamicNewActivity$15$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Throws the given Throwable unchanged, checked or not. Its return type only exists so callers
   * can write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
