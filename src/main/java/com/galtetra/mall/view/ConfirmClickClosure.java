/*
 * Holds a confirm click's listener, view and join point so the anti-shake aspect can run the real
 * click body later.
 */
package com.galtetra.mall.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmClickClosure extends AroundClosure {
    public ConfirmClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots must stay in the order onClick packs them: listener, view, join point.
        ConfirmClickListener.dispatchClick((ConfirmClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
