/*
 * Wraps a captured call as an AspectJ around-closure: the constructor stores the argument array as
 * state, and run hands it on to CameraHelper.openGalleryCrop.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ 环绕通知闭包，执行被织入的 CameraHelper 方法
 */
public class ActivityAspectInvoker extends AroundClosure {
    public ActivityAspectInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        // Slot order must be helper, Activity, join point; a different order fails here with
        // ClassCastException.
        CameraHelper.openGalleryCrop((CameraHelper)state[0],(Activity)state[1],(JoinPoint) state[2]);
        return null;
    }
}
