/*
 * Carries star's arguments through LoginCheckAspect as an AspectJ around closure. run unboxes the
 * state stored at construction and calls doStar, ignoring the args passed to run itself.
 */
package com.galtetra.httphelper;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.http.Callback2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StarClosure extends AroundClosure {
    public StarClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MineRetrofitHelper.doStar((Context) state[0], Conversions.intValue(state[1]), Conversions.booleanValue(state[2]), (Callback2) state[3], (JoinPoint) state[4]);
        return null;
    }
}
