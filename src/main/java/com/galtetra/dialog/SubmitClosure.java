/*
 * Carries the arguments of SubmitManager.submit through the login-check advice and replays them
 * into doSubmit when the advice proceeds.
 */
package com.galtetra.dialog;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SubmitClosure extends AroundClosure {
    public SubmitClosure(Object[] state) {
      super(state);
    }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
        // Indices follow the state array built in submit; topicId arrives boxed and is unboxed
        // here.
        SubmitManager.doSubmit((SubmitManager) state[0],(Context) state[1],(List) state[2],(String[]) state[3],Conversions.intValue(state[4]),(JoinPoint) state[5] );
      return null;
    }
}
