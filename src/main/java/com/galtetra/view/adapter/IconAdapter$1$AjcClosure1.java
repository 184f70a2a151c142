/*
 * Carries the arguments of an IconAdapter$1 click as an AroundClosure. When the advice proceeds,
 * run unpacks the listener, view and join point from state slots 0 to 2, matching the order
 * onClick packs them, and calls the click body.
 */
package com.galtetra.view.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IconAdapter$1$AjcClosure1 extends AroundClosure {
    public IconAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        IconAdapter$1.onClick_aroundBody0((IconAdapter$1) state[0], view, joinPoint);
        return null;
    }
}
