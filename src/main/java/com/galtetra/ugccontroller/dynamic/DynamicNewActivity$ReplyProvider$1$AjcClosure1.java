/*
 * Holds the state packed by DynamicNewActivity$ReplyProvider$1.onClick. run ignores its argument
 * and casts slots 0, 1 and 2 to listener, view and join point for onClick_aroundBody0.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicNewActivity$ReplyProvider$1$AjcClosure1 extends AroundClosure {
	public DynamicNewActivity$ReplyProvider$1$AjcClosure1(Object[] objects) {
		super(objects);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DynamicNewActivity$ReplyProvider$1.onClick_aroundBody0((DynamicNewActivity$ReplyProvider$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
