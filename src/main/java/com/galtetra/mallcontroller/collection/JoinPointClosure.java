package com.galtetra.mallcontroller.collection;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure of the favourites screen's edit button: hands the click back to its body.
 */
public class JoinPointClosure extends AroundClosure {

    public JoinPointClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state is the array built in GoodsCollectionActivity$2.onClick: listener, view, join
        // point.
        GoodsCollectionActivity$2.onClick_aroundBody0((GoodsCollectionActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
