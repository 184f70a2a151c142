/*
 * An around closure that passes the captured $2 listener, view and join point to
 * UgcArticleNewActivity$2.handleClick when the advice proceeds.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UgcArticleNewActivity$2$OnClickClosure extends AroundClosure {

    public UgcArticleNewActivity$2$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array is read instead of args, in the order listener, view, join point, or the
        // casts fail.
        UgcArticleNewActivity$2.handleClick((UgcArticleNewActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
