/*
 * An AspectJ around-closure that, when run, passes the captured activity (state[0]) and join point
 * (state[1]) to handleToBuyAspect, ignores run's arguments and returns null.
 */
package com.galtetra.mall.activity.gooddetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MallGoodDetailClosureTwo extends AroundClosure {

    public MallGoodDetailClosureTwo(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MallGoodDetailActivity.handleToBuyAspect((MallGoodDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
