package com.galtetra.view.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original item click body from the around advice.
 */
public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] aState) {
        super(aState);
    }

    @Override
    public Object run(Object[] objects) {
        // The slots must stay in the order listener, view, join point, as
        // ItemClickListener.onClick fills them.
        ItemClickListener.onClickBody((ItemClickListener) state[0],  (View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
