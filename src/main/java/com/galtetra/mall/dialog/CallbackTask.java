/*
 * When the aspect proceeds, run unpacks state as Context, ShareData, Callback and JoinPoint, in
 * that order, passes them to DialogHelper.showShareDialog and returns null, ignoring its own args.
 */
package com.galtetra.mall.dialog;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.http.Callback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallbackTask extends AroundClosure {
    public CallbackTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DialogHelper.showShareDialog((Context) state[0], (DialogHelper.ShareData) state[1], (Callback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
