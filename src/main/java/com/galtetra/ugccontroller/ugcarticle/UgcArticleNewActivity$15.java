/*
 * Hands the article's first associated tool to the activity's clickView when clicked, after
 * AntiShakeAspect's around advice. The join-point static part is built once at class load. onClick
 * wraps the listener, the view and a new join point in an OnClickClosure, whose run calls
 * onClick_aroundBody0.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.ugcentity.ArticleV2Entity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$15 implements View.OnClickListener {
    final ArticleV2Entity articleV2Entity;
    final UgcArticleNewActivity activity;

    static {
        initJoinPoint();
    }

    /**
     * This must run before the first onClick because makeJP reads onClickJoinPoint.
     */
    private static void initJoinPoint() {
        Factory builder = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$15.class);
        onClickJoinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$15", "android.view.View", "v", "", "void"), 1122);
    }

    UgcArticleNewActivity$15(UgcArticleNewActivity activity, ArticleV2Entity articleV2Entity) {
        this.activity = activity;
        this.articleV2Entity = articleV2Entity;
    }

    static final void onClick_aroundBody0(UgcArticleNewActivity$15 onClickListener, View view, JoinPoint joinPoint) {
        // This needs a non-null association and a non-empty tool_ary. An empty list makes get(0)
        // throw IndexOutOfBoundsException inside the advice.
        onClickListener.activity.clickView(onClickListener.articleV2Entity.association.tool_ary.get(0));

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
            // clickView is reached only if the advice proceeds through the closure.
            aspectInstance.aroundClick(new UgcArticleNewActivity$15$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
