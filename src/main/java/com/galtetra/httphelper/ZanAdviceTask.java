/*
 * Around-closure that LoginCheckAspect runs to continue the five-argument zan call. It reads the
 * six-element state built there, in the order context, id, type, zan, callback, joinPoint, and
 * calls zanAdvice, which in turn calls the six-argument zan.
 */
package com.galtetra.httphelper;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.http.Callback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure handed to LoginCheckAspect. Running it performs the five-argument zan body.
 */
public class ZanAdviceTask extends AroundClosure {
    public ZanAdviceTask(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        Object[] args = this.state;
        DynamicRetrofitHelper.zanAdvice((Context) args[0], Conversions.intValue(args[1]), (String) args[2], Conversions.booleanValue(args[3]), (Callback) args[4],(JoinPoint) args[5]);
        return null;
    }
}
