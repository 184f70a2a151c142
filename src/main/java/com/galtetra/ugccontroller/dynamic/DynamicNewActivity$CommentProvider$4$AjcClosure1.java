/*
 * Holds the state packed by DynamicNewActivity$CommentProvider$4.onClick. run ignores its argument
 * and casts slots 0, 1 and 2 to listener, view and join point before calling onClick_aroundBody0.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicNewActivity$CommentProvider$4$AjcClosure1 extends AroundClosure {
	public DynamicNewActivity$CommentProvider$4$AjcClosure1(Object[] objects) {
		super(objects);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DynamicNewActivity$CommentProvider$4.onClick_aroundBody0((DynamicNewActivity$CommentProvider$4) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
