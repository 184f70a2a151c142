package com.galtetra.aop.permission.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galtetra.aop.permission.PermissionActivity;

/**
 * Permission checks against the system.
 */
public class PermissionUtils {

    /**
     * True when every given permission is granted (and for none given).
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when one of the permissions was asked for before and denied with "never ask again": it
     * is not granted and the system no longer asks to explain it. The activity keeps which
     * permissions it asked for in PermissionActivity's preferences.
     */
    public static boolean isPermanentlyDenied(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && PermissionActivity.wasRequested(activity, permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
