/*
 * Lets an AspectJ around-advice resume an intercepted search-page click: the constructor stores
 * the state array, and run() replays clearEditText with the stored target, clicked View and
 * JoinPoint.
 */
package com.galtetra.mall.activity.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchClickJoinPoint extends AroundClosure {
    public SearchClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] ajc$state = state;
        SearchProductActivity$2.clearEditText((SearchProductActivity$2) ajc$state[0], (View) ajc$state[1], (JoinPoint) ajc$state[2]);
        return null;
    }
}
