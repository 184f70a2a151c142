/*
 * Holds a cancel click's listener, view and join point so the anti-shake aspect can run the real
 * click body later.
 */
package com.galtetra.mall.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure {
    public CancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots must stay in the order onClick packs them: listener, view, join point.
        CancelClickListener.dispatchClick((CancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
