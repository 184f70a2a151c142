package com.galtetra.daddylabbaselibrary.utils;

import androidx.fragment.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OpenCameraFragmentClosure extends AroundClosure {
    public OpenCameraFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Reads the constructor state, not run's argument. The order is helper, fragment, boxed
        // maxSelectNum, join point, as packed by CameraHelper.openCamera(Fragment, int).
        Object[] args = this.state;
        CameraHelper helper = (CameraHelper) args[0];
        Fragment fragment = (Fragment) args[1];
        int maxSelectNum = Conversions.intValue(args[2]);
        JoinPoint joinPoint = (JoinPoint) args[3];
        CameraHelper.openCamera(helper, fragment, maxSelectNum, joinPoint);
        return null;
    }
}
