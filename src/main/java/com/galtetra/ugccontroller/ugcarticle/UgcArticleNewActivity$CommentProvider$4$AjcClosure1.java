/*
 * Closure passed to the aroundClick advice for a comment-row click; run unpacks the stored
 * listener, view and join point in that order and calls onClick_aroundBody0, returning null.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UgcArticleNewActivity$CommentProvider$4$AjcClosure1 extends AroundClosure {

    public UgcArticleNewActivity$CommentProvider$4$AjcClosure1(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object args[]) {
        Object state[] = this.state;
        UgcArticleNewActivity$CommentProvider$4.onClick_aroundBody0((UgcArticleNewActivity$CommentProvider$4)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
