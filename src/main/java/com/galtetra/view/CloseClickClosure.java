/*
 * Closes the popup when its close image is clicked. The click is routed through
 * AntiShakeAspect.aroundClick with a CloseClickClosure whose run calls onClickBody.
 */
package com.galtetra.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickClosure extends AroundClosure {
    public CloseClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes must match the array order built in CloseClickListener.onClick; the args
        // parameter is ignored.
        CloseClickListener.onClickBody((CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
