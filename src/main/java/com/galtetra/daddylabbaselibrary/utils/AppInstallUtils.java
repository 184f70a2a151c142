package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app is installed on the device.
 */
public class AppInstallUtils {

    /**
     * True when the QQ app (com.tencent.mobileqq) is installed.
     */
    public static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
