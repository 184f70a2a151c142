/*
 * AspectJ around-closure that ignores its argument and calls MainActivity$8.onLaterClick with the
 * target, View and JoinPoint held in state slots 0 to 2.
 */
package com.galtetra;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivity8ClickAdvice extends AroundClosure {
    public MainActivity8ClickAdvice(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state1=this.state;
        MainActivity$8.onLaterClick((MainActivity$8) state1[0], (View) state1[1], (JoinPoint) state1[2]);
        return null;
    }

}
