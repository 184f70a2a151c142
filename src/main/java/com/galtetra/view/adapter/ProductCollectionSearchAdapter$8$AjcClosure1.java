/*
 * Keeps the out-of-stock row listener, the clicked view and the join point so AntiShakeAspect's
 * advice can call ProductCollectionSearchAdapter$8's click body; run reads only stored state.
 */
package com.galtetra.view.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductCollectionSearchAdapter$8$AjcClosure1 extends AroundClosure {
    public ProductCollectionSearchAdapter$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        ProductCollectionSearchAdapter$8.onClickAroundBody0((ProductCollectionSearchAdapter$8)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
        return null;
    }
}
