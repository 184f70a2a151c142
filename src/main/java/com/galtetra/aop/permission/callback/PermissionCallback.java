package com.galtetra.aop.permission.callback;

import java.util.List;

/**
 * Outcome of one request made through PermissionActivity.
 */
public interface PermissionCallback {
    /** every permission was granted */
    void onGranted();

    /** some permissions were denied for good ("never ask again"); they can only be given in settings */
    void onRationale(int requestCode, List<String> permissions);

    /** some permissions were denied this time */
    void onDenied(int requestCode, List<String> permissions);
}
