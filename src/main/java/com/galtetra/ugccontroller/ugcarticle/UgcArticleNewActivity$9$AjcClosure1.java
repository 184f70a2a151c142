/*
 * Closure with the listener, view and join point in state slots 0 to 2. run ignores its argument
 * array, calls UgcArticleNewActivity$9.onClick_aroundBody0 with those slots and returns null.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UgcArticleNewActivity$9$AjcClosure1 extends AroundClosure {
    public UgcArticleNewActivity$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UgcArticleNewActivity$9.onClick_aroundBody0((UgcArticleNewActivity$9) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
