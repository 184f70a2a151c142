/*
 * Wraps a captured call as an AspectJ around-closure: the constructor keeps the argument array as
 * state, and run replays it into CameraHelper.openGalleryFragment.
 */
package com.galtetra.daddylabbaselibrary.utils;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * AspectJ 环绕通知闭包，执行被织入的 CameraHelper 方法
 */
public class FragmentAspectInvoker extends AroundClosure {
    public FragmentAspectInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        // Expects six slots: helper, Fragment, two boxed ints, a boxed boolean, join point;
        // Conversions unboxes the primitives and the run argument is ignored.
        CameraHelper.openGalleryFragment((CameraHelper)state[0],(Fragment)state[1],Conversions.intValue(state[2]),Conversions.intValue(state[3]),Conversions.booleanValue(state[4]),(JoinPoint) state[5]);
        return null;
    }
}
