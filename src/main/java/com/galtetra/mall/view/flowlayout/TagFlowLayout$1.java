/*
 * Click listener that TagFlowLayout creates for each tag, holding the layout and the tag's
 * position. Each onClick builds a join point from a static part that is made once when the class
 * is first loaded. It then passes the listener, the view and that join point, wrapped in a
 * TagClickClosure, to AntiShakeAspect.aroundClick. Any Throwable that comes out of the advice is
 * rethrown wrapped in a RuntimeException.
 */
package com.galtetra.mall.view.flowlayout;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener of one tag. Its click body, dispatchClick, runs through the anti-shake advice
 * (TagClickClosure).
 */
class TagFlowLayout$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("TagFlowLayout.java", TagFlowLayout$1.class);
        // The static part describes a public void onClick(View v) on this class. It is built once
        // here and reused for every click.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.galtetra.mall.view.flowlayout.TagFlowLayout$1",
                        "android.view.View", "v", "", "void"), 0);
    }

    final TagFlowLayout layout;
    final int position;

    TagFlowLayout$1(TagFlowLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            AntiShakeAspect.aspectOf().aroundClick(new TagClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked throwables, so every Throwable from the advice,
            // checked or not, is wrapped before it leaves.
            throw new RuntimeException(throwable);
        }
    }

    static void dispatchClick(TagFlowLayout$1 listener, View v, JoinPoint joinPoint) {
        // Ignores the join point and uses the position captured at construction, which is the
        // index the tag had when the layout last rebuilt its tags.
        listener.layout.performTagClick(v, listener.position);
    }
}
