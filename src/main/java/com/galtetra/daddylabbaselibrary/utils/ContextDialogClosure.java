/*
 * AroundClosure that runs AppUtils.saveImageToLocal with the context, string and callback stored
 * in its constructor state, which ends with the join point. run ignores its own argument and reads
 * that stored state.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.base.ResultCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextDialogClosure extends AroundClosure {
    public ContextDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        Context context = (Context) args[0];
        String toSaveString = (String) args[1];
        ResultCallback callback = (ResultCallback) args[2];
        JoinPoint joinPoint = (JoinPoint) args[3];
        AppUtils.saveImageToLocal(context, toSaveString, callback);
        return null;
    }
}
