package com.galtetra.mall.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Every closure built here must carry the adapter at index 0 and the join point at index 1.
 */
public class AspectAdviceInvoker extends AroundClosure {

    public AspectAdviceInvoker(Object[] objects) {
        super(objects);
    }

    // Runs the advised body with the target and join point kept in the closure state.
    @Override
    public Object run(Object[] args) {
        // That order is required: a different layout makes the casts below throw
        // ClassCastException.
        Object[] state = this.state;
        GoodDetailSwiperAdapter object = (GoodDetailSwiperAdapter) state[0];
        JoinPoint joinPointObject = (JoinPoint) state[1];
        GoodDetailSwiperAdapter.collectAdvice(object, joinPointObject);
        return null;
    }
}
