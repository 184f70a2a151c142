/*
 * Holds the state packed by DynamicNewActivity$8.onClick. run ignores its argument and passes
 * slots 0, 1 and 2, as listener, view and join point, to onClick_aroundBody0.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicNewActivity$8$AjcClosure1 extends AroundClosure {
	public DynamicNewActivity$8$AjcClosure1(Object[] objects) {
		super(objects);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DynamicNewActivity$8.onClick_aroundBody0((DynamicNewActivity$8) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
