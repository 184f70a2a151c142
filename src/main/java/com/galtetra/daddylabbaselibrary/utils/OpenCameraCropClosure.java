/*
 * AroundClosure standing for the body of the permission-wrapped
 * CameraHelper.openCameraCrop(Activity). When run is called it unpacks its stored state and calls
 * the static openCameraCrop, which goes on to the wrapped openGalleryCrop.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenCameraCropClosure extends AroundClosure {
    public OpenCameraCropClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The state order is helper, activity, join point, matching the array packed in
        // CameraHelper.openCameraCrop(Activity).
        Object[] args = this.state;
        CameraHelper helper = (CameraHelper) args[0];
        Activity context = (Activity) args[1];
        JoinPoint joinPoint = (JoinPoint) args[2];
        CameraHelper.openCameraCrop(helper, context, joinPoint);
        return null;
    }
}
