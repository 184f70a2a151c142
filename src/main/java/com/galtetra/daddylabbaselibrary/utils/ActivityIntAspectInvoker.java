/*
 * Wraps a captured call as an AspectJ around-closure: the constructor keeps the argument array as
 * state, and run replays it into CameraHelper.openCameraMode.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ 环绕通知闭包，执行被织入的 CameraHelper 方法
 */
public class ActivityIntAspectInvoker extends AroundClosure {
    public ActivityIntAspectInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        // The two int slots arrive boxed and are unboxed by Conversions.intValue; the array passed
        // to run is ignored in favour of the stored state, and null is returned.
        CameraHelper.openCameraMode((CameraHelper)state[0],(Activity)state[1],Conversions.intValue(state[2]),Conversions.intValue(state[3]),(JoinPoint) state[4]);
        return null;
    }
}
