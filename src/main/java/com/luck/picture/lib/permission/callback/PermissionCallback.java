/*
 * Outcome of a PermissionActivity request: every permission granted, some denied, or some needing
 * settings.
 */
package com.luck.picture.lib.permission.callback;

import java.util.List;

public interface PermissionCallback {
    // 成功
    void onAllGranted();

    void onDenied(int requestCode,List<String> deniedList);

    void onNeedSettings(int requestCode,List<String> neverList);
}
