/*
 * An AspectJ around-closure whose run ignores its arguments and hands the stored proxy, view and
 * join point to ClickListenerProxy.dispatchClick, then returns null.
 */
package com.galtetra.sampleinspect.click;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] objectState) {
        super(objectState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the state array order built in ClickListenerProxy.onClick: proxy,
        // view, then join point.
        ClickListenerProxy.dispatchClick((ClickListenerProxy) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
