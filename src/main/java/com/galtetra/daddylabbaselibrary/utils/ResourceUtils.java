/*
 * Looks up a mipmap resource id by name in the app's own package; getIdentifier returns 0 when no
 * such name exists.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.res.Resources;

import com.galtetra.BaseApplication;

public class ResourceUtils {
    public static int getMipmapId(String idName){
        Resources resource=BaseApplication.getApp().getResources();
        return resource.getIdentifier(idName,"mipmap", BaseApplication.getApp().getPackageName());
    }
}
