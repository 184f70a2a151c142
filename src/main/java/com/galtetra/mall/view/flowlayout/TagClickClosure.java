/*
 * Holds a tag click's listener, view and join point so the anti-shake aspect can run the
 * TagFlowLayout$1 click body later.
 */
package com.galtetra.mall.view.flowlayout;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TagClickClosure extends AroundClosure {
    public TagClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold the listener, view and join point in that order, or these
        // casts fail.
        TagFlowLayout$1.dispatchClick((TagFlowLayout$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
