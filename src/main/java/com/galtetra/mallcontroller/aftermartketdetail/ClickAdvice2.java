/*
 * AspectJ around-closure that replays a click: run forwards the saved state to
 * AfterMarketDetailActivity$2.onClickAroundBody and returns null.
 */
package com.galtetra.mallcontroller.aftermartketdetail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAdvice2 extends AroundClosure {
    public ClickAdvice2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state must hold the instance, clicked View and JoinPoint in that order, or a cast fails.
        AfterMarketDetailActivity$2.onClickAroundBody((AfterMarketDetailActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
