/*
 * Holds the listener, view and join point packed by DynamicNewActivity$7.onClick. run ignores its
 * argument and hands state slots 0, 1 and 2 to onClick_aroundBody0.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicNewActivity$7$AjcClosure1 extends AroundClosure {
	public DynamicNewActivity$7$AjcClosure1(Object[] objects) {
		super(objects);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DynamicNewActivity$7.onClick_aroundBody0((DynamicNewActivity$7) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
