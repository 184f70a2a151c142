/*
 * Topic link listener. After the AntiShakeAspect check, it opens the topic chooser when the
 * activity's tvHowmuch label shows the go-look text. Otherwise it opens the detail page for the
 * entity's topic_id. The label's displayed text is the only signal of which case applies.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.ugccontroller.activity.TopicChooseActivity;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugcentity.DynamicV2Entity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$17 implements View.OnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final DynamicNewActivity outer;
  final DynamicV2Entity dynamicEntity;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$17.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$17", "android.view.View", "v", "", "void"), 1161);
  }

  DynamicNewActivity$17(DynamicNewActivity activity, DynamicV2Entity entity) {
    this.outer = activity;
    this.dynamicEntity = entity;
  }

  static final void onClick_aroundBody0(DynamicNewActivity$17 listener, View view, JoinPoint joinPoint) {
    // An exact text comparison. If the label is given other wording, every click falls through to
    // the topic detail launch.
    if (listener.outer.tvHowmuch.getText().equals("去看看")) {
      TopicChooseActivity.launch();
    } else {
      // Uses the topic_id of the entity captured when this listener was built.
      TopicDetailActivity.launch(listener.dynamicEntity.topic_id);
    }
  }

  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
      Object[] args = { this, view, joinPoint };
      // the aspect decides whether the wrapped click body runs
      aspect.aroundClick(new DynamicNewActivity$17$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
