/*
 * Bridges AntiShakeAspect.aroundClick to CheckBoxClickListener.onClickBody by carrying the click's
 * listener, view and join point.
 */
package com.galtetra.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckBoxClickClosure extends AroundClosure {
    public CheckBoxClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes must match the array order built in CheckBoxClickListener.onClick; the args
        // parameter is ignored.
        CheckBoxClickListener.onClickBody((CheckBoxClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
