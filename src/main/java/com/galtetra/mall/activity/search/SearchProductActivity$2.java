/*
 * Click listener for the search screen's clear icon, woven with AntiShakeAspect. Each click builds
 * an AspectJ join point from the static part describing onClick, then passes a closure of the
 * listener, view and join point to the aspect's aroundClick advice. clearEditText holds the click
 * body, emptying the activity's search field. Throwables from the advice leave through rethrow
 * unchanged.
 */
package com.galtetra.mall.activity.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.galtetra.aop.antishake.AntiShakeAspect;

class SearchProductActivity$2 implements View.OnClickListener {
    // Runs the click body through the AOP advice
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new SearchClickJoinPoint(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    SearchProductActivity$2(SearchProductActivity activity) {
        this.activity = activity;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SearchProductActivity.java", SearchProductActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.galtetra.mall.activity.search.SearchProductActivity$2",
                        "android.view.View", "v", "", "void"), 180);
    }

    final SearchProductActivity activity;
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Static initializers run in source order, so this runs after the null initializer at the
        // field declaration. It must stay below that field, or the built static part would be
        // overwritten with null.
        initStaticParts();
    }

    static final void clearEditText(SearchProductActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.editComment.setText("");
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
