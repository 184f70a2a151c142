/*
 * Around-closure that LoginCheckAspect runs to continue the six-argument zan call. It unboxes the
 * seven-element state built there, at indexes 0 to 6, and calls zanPostEventAdvice, which sends
 * the like request. It returns null because that method is void.
 */
package com.galtetra.httphelper;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.http.Callback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ZanPostEventAdviceTask extends AroundClosure {
    public ZanPostEventAdviceTask(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        Object[] args = this.state;
        DynamicRetrofitHelper.zanPostEventAdvice((Context) args[0], Conversions.intValue(args[1]), (String) args[2], Conversions.booleanValue(args[3]), (Callback) args[4], Conversions.booleanValue(args[5]),(JoinPoint) args[6]);
        return null;
    }
}
