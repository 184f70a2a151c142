/*
 * AspectJ around-closure that ignores its argument and calls MainActivity$7.onForceUpdateClick
 * with the target, View and JoinPoint held in state slots 0 to 2.
 */
package com.galtetra;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivity7ClickAdvice extends AroundClosure {
    public MainActivity7ClickAdvice(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state1=this.state;
        MainActivity$7.onForceUpdateClick((MainActivity$7) state1[0], (View) state1[1], (JoinPoint) state1[2]);
        return null;
    }

}
