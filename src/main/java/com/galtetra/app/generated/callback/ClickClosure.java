/*
 * Lets the around advice resume the click: run ignores its parameter and unpacks the listener,
 * view and join point saved at construction, then calls dispatchClick.
 */
package com.galtetra.app.generated.callback;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objectes) {
        Object[] state = this.state;
        PositionClickListener.dispatchClick((PositionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
