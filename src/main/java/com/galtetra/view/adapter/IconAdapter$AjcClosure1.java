/*
 * Closure for IconAdapter's own onClick. run reads the adapter, view and join point from state
 * slots 0 to 2 and calls IconAdapter.onClick_aroundBody0 when the AntiShakeAspect advice proceeds.
 */
package com.galtetra.view.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IconAdapter$AjcClosure1 extends AroundClosure {
    public IconAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        IconAdapter.onClick_aroundBody0((IconAdapter) state[0], view, joinPoint);
        return null;
    }
}
