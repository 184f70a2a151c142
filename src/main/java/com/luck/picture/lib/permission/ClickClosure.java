/*
 * Closure that the around advice receives: when run, it ignores its arguments and calls
 * DialogClickListener.onClickAdvice with the listener, clicked view and join point stored at
 * construction.
 */
package com.luck.picture.lib.permission;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {

    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DialogClickListener.onClickAdvice((DialogClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
