/*
 * Carries RemoveItemClickListener's tap into AntiShakeAspect. run unpacks the state array in the
 * order onClick built it (listener, view, join point) and calls removeItemAdvice. It ignores its
 * args and returns null, because onClick returns nothing.
 */
package com.galtetra.mall.activity.aftermarket.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnDeleteClickClosure extends AroundClosure {
    public OnDeleteClickClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        JoinPoint joinPoint = (JoinPoint) state[2];
        RemoveItemClickListener.removeItemAdvice((RemoveItemClickListener)state[0], (View)state[1], joinPoint);
        return null;
    }
}
