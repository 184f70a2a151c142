/*
 * Runs one runtime-permission request in its own activity. requestPermission stores the callback
 * and starts the activity with the permissions and request code as extras. onCreate then either
 * reports a grant at once or asks the system, and onRequestPermissionsResult sorts the answers and
 * calls at most one callback method. Every permission it asks for is recorded in private
 * preferences, which wasRequested and PermissionUtils.isPermanentlyDenied read.
 */
package com.galtetra.aop.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.galtetra.aop.permission.callback.PermissionCallback;
import com.galtetra.aop.permission.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Invisible activity that makes one permission request, reports it to the callback and finishes.
 * The callback is static because it cannot travel in an Intent; a second request replaces it.
 */
public class PermissionActivity extends Activity {
    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_REQUEST_CODE = "request_code";
    private static final String PREFS = "requested_permissions";

    private static PermissionCallback permissionCallback;

    public static void requestPermission(Context context, String[] permissions, int requestCode, PermissionCallback callback) {
        permissionCallback = callback;
        Intent intent = new Intent(context, PermissionActivity.class);
        // Needed because the context may be an application or service context, which can only
        // start an activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        context.startActivity(intent);
        // Only an Activity can override its transition; passing 0, 0 removes the animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Whether this app has asked for the permission before.
     */
    public static boolean wasRequested(Context context, String permission) {
        // The key is the permission string, so a permission that was never recorded reads as
        // false.
        return context.getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(permission, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        int requestCode = getIntent().getIntExtra(KEY_REQUEST_CODE, 0);
        // When the extra is missing or every permission is already held, the system is never asked
        // and no dialog appears.
        if (permissions == null || PermissionUtils.hasPermissions(this, permissions)) {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        List<String> never = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Marks the permission as asked before its result is checked, so wasRequested later
            // returns true even for a granted permission.
            getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(permissions[i], true).apply();
            // A missing result at index i counts as a denial rather than reading past the end of
            // grantResults.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // A denied permission for which the system no longer wants a rationale counts as
                // denied for good ("never ask again").
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    never.add(permissions[i]);
                }
            }
        }
        // Reads and clears the static callback, so this result is delivered only once and the
        // callback is not kept afterwards.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        if (callback != null) {
            // Empty arrays fall through to onDenied with an empty list: with permissions=[] both
            // lists stay empty, so this gives onDenied(code, []).
            if (denied.isEmpty() && permissions.length > 0) {
                callback.onGranted();
            } else if (!never.isEmpty()) {
                callback.onRationale(requestCode, never);
            } else {
                callback.onDenied(requestCode, denied);
            }
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish, so this invisible activity also closes without an exit
        // animation.
        overridePendingTransition(0, 0);
    }
}
