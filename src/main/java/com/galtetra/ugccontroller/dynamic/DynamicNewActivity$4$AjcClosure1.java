/*
 * Around closure for this click. run reads the listener, view and join point from state and calls
 * DynamicNewActivity$4.onClick_aroundBody0, returning null.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicNewActivity$4$AjcClosure1 extends AroundClosure {
  public DynamicNewActivity$4$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    DynamicNewActivity$4.onClick_aroundBody0((DynamicNewActivity$4)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
    return null;
  }
}
