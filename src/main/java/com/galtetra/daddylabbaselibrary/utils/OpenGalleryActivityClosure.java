/*
 * AroundClosure for the private CameraHelper.openGallery(Activity, int, int, boolean). Its run
 * unpacks the constructor state and calls the static openGalleryActivity, which opens the picker.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OpenGalleryActivityClosure extends AroundClosure {
    public OpenGalleryActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Indexes 0 to 5 must match the array packed by that wrapper; Conversions unboxes the
        // count, mode and flag.
        Object[] args = this.state;
        CameraHelper helper = (CameraHelper) args[0];
        Activity context = (Activity) args[1];
        int maxSelectNum = Conversions.intValue(args[2]);
        int chooseMode = Conversions.intValue(args[3]);
        boolean isGif = Conversions.booleanValue(args[4]);
        JoinPoint joinPoint = (JoinPoint) args[5];
        CameraHelper.openGalleryActivity(helper, context, maxSelectNum, chooseMode, isGif, joinPoint);
        return null;
    }
}
