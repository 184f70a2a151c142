/*
 * Defines an AspectJ around-closure that carries the listener, the clicked view and the join point
 * in its state array, and runs the quantity-increase logic when the aspect invokes it.
 */
package com.galtetra.mall.activity.gooddetail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickJoinPointClosure extends AroundClosure {
    public ClickJoinPointClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        QuantityIncreaseListener.onIncreaseClick((QuantityIncreaseListener) state[0], (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
