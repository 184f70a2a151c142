/*
 * Opens the article author's user page on click, after passing the click through AntiShakeAspect's
 * around advice. The static block builds one join-point static part per class. onClick packs this
 * listener, the view and a fresh join point into an OnClickClosure. When the advice proceeds, the
 * closure's run calls onClick_aroundBody0, which holds the click body.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugcentity.ArticleV2Entity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$11 implements View.OnClickListener {
    final ArticleV2Entity articleV2Entity;
    final UgcArticleNewActivity activity;

    static {
        initJoinPoint();
    }

    /**
     * This must run before the first onClick because makeJP reads onClickJoinPoint, and the static
     * block runs it at class load.
     */
    private static void initJoinPoint() {
        Factory builder = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$11.class);
        onClickJoinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$11", "android.view.View", "v", "", "void"), 923);
    }

    UgcArticleNewActivity$11(UgcArticleNewActivity activity, ArticleV2Entity articleV2Entity) {
        this.activity = activity;
        this.articleV2Entity = articleV2Entity;
    }

    static final void onClick_aroundBody0(UgcArticleNewActivity$11 clickListener, View view, JoinPoint joinPoint) {
        // author_id is read at click time from the entity given to the constructor.
        UserInfoActivity.laucher(clickListener.articleV2Entity.author_id);
    }

    /**
     * No initializer here: static initializers run in textual order, so a value given here would
     * overwrite the one the static block set.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AntiShakeAspect aspectInstance = AntiShakeAspect.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            // The body runs only if the advice proceeds through the closure, whose run casts the
            // state as listener, view, join point.
            aspectInstance.aroundClick(new UgcArticleNewActivity$11$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword just ends the catch block, and the original
            // throwable propagates unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
