package com.galtetra.daddylabbaselibrary.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which phone ROM runs the app, for StatusBarUtils' dark status bar: 1 MIUI, 2 Flyme, 3 any other
 * ROM on Android M or later, 0 otherwise.
 */
public class RomUtils {

    public static int getRomType() {
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            return 1;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return 2;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 0;
    }

    /**
     * MIUI 9 and later, which also honour the system light status bar flag.
     */
    public static boolean isNewMiui() {
        String code = getSystemProperty("ro.miui.ui.version.code");
        try {
            return !TextUtils.isEmpty(code) && Integer.parseInt(code) >= 7;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
