/*
 * Carries DispatchClickListener's tap into AntiShakeAspect. run unpacks the state array in the
 * order onClick built it (listener, view, join point) and calls dispatchClick. It ignores the args
 * it is given and returns null, because onClick is void.
 */
package com.galtetra.mall.activity.aftermarket.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        JoinPoint joinPoint = (JoinPoint) state[2];
        DispatchClickListener.dispatchClick((DispatchClickListener) state[0], (View) state[1], joinPoint);
        return null;
    }
}
