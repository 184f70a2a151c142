package com.galtetra;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MainActivityCallAdvice extends AroundClosure {
    public MainActivityCallAdvice(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] state) {
        // Reads this.state, not the argument; slot 2 is unboxed, and slots 0 to 3 must
        // match.
        Object[] state1=this.state;
        MainActivity.runDownloadApk((MainActivity) state1[0], (Context) state1[1], Conversions.intValue(state1[2]), (JoinPoint) state1[3]);
        return null;
    }

}
