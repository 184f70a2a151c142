/*
 * Carries a click into AntiShakeAspect for AfterMarketDetailActivity$3. run unpacks the state
 * array as listener object, view and join point, in that order, and passes them to that class's
 * static cancelAndRefresh. It ignores its args and returns null.
 */
package com.galtetra.mall.activity.aftermarket.aftermartketdetail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailOtherClickClosure extends AroundClosure {
    public DetailOtherClickClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        JoinPoint joinPoint = (JoinPoint)state[2];
       AfterMarketDetailActivity$3.cancelAndRefresh((AfterMarketDetailActivity$3)state[0], (View)state[1], joinPoint);
        return null;
    }
}
