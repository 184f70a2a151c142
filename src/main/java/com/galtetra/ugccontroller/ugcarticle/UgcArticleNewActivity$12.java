/*
 * Routes a click through AntiShakeAspect's around advice and then asks the owning activity to show
 * its comment tag. The join-point static part is built once at class load. onClick wraps the
 * listener, the view and a new join point in an OnClickClosure, whose run calls
 * onClick_aroundBody0.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$12 implements View.OnClickListener {
    final UgcArticleNewActivity activity;

    static {
        initJoinPoint();
    }

    /**
     * This must run before any onClick because makeJP reads onClickJoinPoint; the static block
     * runs it at class load.
     */
    private static void initJoinPoint() {
        Factory builder = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$12.class);
        onClickJoinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$12", "android.view.View", "v", "", "void"), 1013);
    }

    UgcArticleNewActivity$12(UgcArticleNewActivity activity) {
        this.activity = activity;
    }

    static final void onClick_aroundBody0(UgcArticleNewActivity$12 clickListener, View view, JoinPoint joinPoint) {
        // The listener holds only the activity, so no article data is read here.
        clickListener.activity.showCommentTag();
    }

    /**
     * No initializer here: one would run after the static block and overwrite the join point it
     * set.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AntiShakeAspect aspectInstance = AntiShakeAspect.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            // The body runs only if the advice proceeds, and the state order listener, view, join
            // point must match the closure's casts.
            aspectInstance.aroundClick(new UgcArticleNewActivity$12$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the advice's throwable propagates unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
