/*
 * Removes the attached image from the reply dialog, mirroring UgcArticleNewActivity$4 for
 * replyDialog. onClick makes a join point from onClickStaticPart and the view, wraps it with the
 * listener and view in UgcArticleNewActivity$7$AjcClosure1, and passes it to
 * AntiShakeAspect.aroundClick. handleClick runs only if the advice proceeds.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$7 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final UgcArticleNewActivity activity;

    UgcArticleNewActivity$7(UgcArticleNewActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // The click body runs through the aspect's around advice
            aspect.aroundClick(new UgcArticleNewActivity$7$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the advice or from handleClick leaves onClick as is, through
            // rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    static final void handleClick(UgcArticleNewActivity$7 ajc$this, View v, JoinPoint joinPoint) {
        // imgPath changes before replyDialog is touched, so it is cleared even if a null
        // replyDialog then throws a NullPointerException.
        ajc$this.activity.imgPath = "";
        // The preview is hidden and takes no layout space.
        ajc$this.activity.replyDialog.rlImage.setVisibility(View.GONE);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$7.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$7", "android.view.View", "v", "", "void"), 475);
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
