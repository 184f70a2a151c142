/*
 * Wraps a captured call as an AspectJ around-closure: the constructor keeps the argument array as
 * state, and run replays it into CameraHelper.openCameraMax.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ 环绕通知闭包，执行被织入的 CameraHelper 方法
 */
public class ActivitySingleAspectInvoker extends AroundClosure {
    public ActivitySingleAspectInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        // Expects four slots in order: helper, Activity, a boxed int unboxed by Conversions, join
        // point; the array passed to run is ignored.
        CameraHelper.openCameraMax((CameraHelper)state[0],(Activity)state[1],Conversions.intValue(state[2]),(JoinPoint) state[3]);
        return null;
    }
}
