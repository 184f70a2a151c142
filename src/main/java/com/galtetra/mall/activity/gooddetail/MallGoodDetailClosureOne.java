/*
 * An AspectJ around-closure that, when run, passes the captured activity (state[0]) and join point
 * (state[1]) to handleAddCartAspect, ignores run's arguments and returns null.
 */
package com.galtetra.mall.activity.gooddetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MallGoodDetailClosureOne extends AroundClosure {

    public MallGoodDetailClosureOne(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MallGoodDetailActivity.handleAddCartAspect((MallGoodDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
