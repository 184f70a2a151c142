/*
 * Holds the state packed by DynamicNewActivity$6.onClick. run ignores its argument and casts state
 * slots 0, 1 and 2 to the listener, view and join point for onClick_aroundBody0.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicNewActivity$6$AjcClosure1 extends AroundClosure {
	public DynamicNewActivity$6$AjcClosure1(Object[] objects) {
		super(objects);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DynamicNewActivity$6.onClick_aroundBody0((DynamicNewActivity$6) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
