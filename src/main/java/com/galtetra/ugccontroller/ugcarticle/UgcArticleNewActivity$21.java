/*
 * Dismisses the dialog from the activity's builderBaby, the same action UgcArticleNewActivity$20
 * takes. onClick makes a join point from onClickStaticPart and the view, wraps it with the
 * listener and view in UgcArticleNewActivity$21$AjcClosure1, and calls
 * AntiShakeAspect.aroundClick. handleClick runs only if that advice proceeds.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$21 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final UgcArticleNewActivity activity;

    UgcArticleNewActivity$21(UgcArticleNewActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // The click body runs through the aspect's around advice
            aspect.aroundClick(new UgcArticleNewActivity$21$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets checked exceptions out of onClick unchanged, even though onClick
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    static final void handleClick(UgcArticleNewActivity$21 ajc$this, View v, JoinPoint joinPoint) {
        // A null builderBaby or a null dialog from getDialog throws a NullPointerException, which
        // propagates.
        ajc$this.activity.builderBaby.getDialog().dismiss();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$21.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$21", "android.view.View", "v", "", "void"), 1288);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // This runs after the null field initializer, so onClickStaticPart keeps the value set
        // here.
        ajc$preClinit();
    }
}
