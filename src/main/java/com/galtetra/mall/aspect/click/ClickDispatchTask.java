/*
 * When the aspect proceeds, run unpacks state as ClickListener, View and JoinPoint, calls
 * ClickListener.dispatchClick, ignores its own args and returns null.
 */
package com.galtetra.mall.aspect.click;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickDispatchTask extends AroundClosure {
    public ClickDispatchTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClickListener.dispatchClick((ClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
