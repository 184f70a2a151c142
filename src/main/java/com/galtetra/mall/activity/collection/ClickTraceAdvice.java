/*
 * Lets AspectJ around advice run a click: run reads a GoodsCollectionActivity$2 instance, the
 * clicked view and the join point from the closure state, in that order, and passes them to
 * onClickBody.
 */
package com.galtetra.mall.activity.collection;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickTraceAdvice extends AroundClosure {

    public ClickTraceAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GoodsCollectionActivity$2.onClickBody((GoodsCollectionActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
