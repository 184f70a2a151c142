/*
 * Wraps one click so the anti-shake aspect can proceed with it later: run unpacks the saved state,
 * calls onClickAdvice and returns null.
 */
package com.galtetra.mallcontroller.right;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots must stay in the order onClick fills them: listener, then view, then join
        // point.
        RightNegotiationHistoryFragment$1.onClickAdvice((RightNegotiationHistoryFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
