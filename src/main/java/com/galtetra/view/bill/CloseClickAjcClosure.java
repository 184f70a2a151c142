/*
 * Wraps a click so AspectJ around advice can invoke it later; run() unpacks the stored listener,
 * view and join point and calls the click body.
 */
package com.galtetra.view.bill;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickAjcClosure extends AroundClosure {
   public CloseClickAjcClosure(Object[] args) {
       super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      CloseClickListener.onClickAroundBody((CloseClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
