/*
 * Invisible relay activity that asks for a set of permissions and reports the outcome to one
 * PermissionCallback. requestPermission stores the callback in a static field and starts the
 * activity with the permissions and request code as extras. onCreate checks what is already held.
 * The runtime dialog result arrives in onRequestPermissionsResult, and the overlay settings result
 * arrives in onActivityResult. Each path clears the static callback and finishes, with transitions
 * disabled, so a callback is used for at most one request.
 */
package com.luck.picture.lib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.luck.picture.lib.R;
import com.luck.picture.lib.tools.ToastUtils;
import com.luck.picture.lib.permission.callback.PermissionCallback;
import com.luck.picture.lib.permission.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Static because a callback cannot travel in the Intent; a second requestPermission call
     * before the first finishes overwrites it.
     */
    private static PermissionCallback permissionCallback;
    private String[] permissions;
    private int requestCode;
    // 更改权限申请结果回调 requestCode
    private int overlayRequestCode = 100;

    /**
     * The callback is stored before the activity starts, because onCreate finishes at once when it
     * is null.
     */
    public static void requestPermission(Context context, String[] permissions, int requestCode, PermissionCallback callback) {
        permissionCallback = callback;
        Intent intent = new Intent(context, PermissionActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context,
        // start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putStringArray("PARAMS_PERMISSION", permissions);
        bundle.putInt("PARAMS_REQUEST_CODE", requestCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The enter animation can only be suppressed when the caller is an Activity; other
        // contexts get the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            permissions = bundle.getStringArray("PARAMS_PERMISSION");
            // A missing request code falls back to 1001.
            requestCode = bundle.getInt("PARAMS_REQUEST_CODE", 1001);
        }
        // Finishing here reports nothing to the callback; for example, a request code of -1 closes
        // the activity silently.
        if (permissions == null || requestCode < 0 || permissionCallback == null) {
            finish();
            return;
        }
        checkAndRequest();
    }

    private void checkAndRequest() {
        // When PermissionUtil reports every permission as already held, the caller gets
        // onAllGranted without any prompt.
        if (PermissionUtil.hasPermissions(this, permissions)) {
            permissionCallback.onAllGranted();
            finish();
            return;
        }

        List<String> realRequestPermissions = new ArrayList<>();
        String overlayPermission = null;

        // 过滤到需要特殊权限申请的权限
        for (String permission : permissions) {
            // The overlay "permission" is the settings action string, not a runtime permission, so
            // it is split out. Below API 23 it is dropped and neither asked for nor reported.
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(permission)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    overlayPermission = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
                }
            } else {
                realRequestPermissions.add(permission);
            }
        }
        // 有需要额外申请的权限
        if (!TextUtils.isEmpty(overlayPermission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The package: URI opens the overlay settings page for this app rather than the
                // general list.
                intent.setData(Uri.parse("package:" + getPackageName()));
                try {
                    // If the settings screen cannot be started, a hint is shown and the request is
                    // reported as denied.
                    startActivityForResult(intent, overlayRequestCode);
                } catch (Exception e) {
                    ToastUtils.s(this, "请在设置-应用-示例应用-权限中开启相关权限。");
                    e.printStackTrace();
                    List<String> deniedList = new ArrayList<>();
                    deniedList.add(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    permissionCallback.onDenied(1001, deniedList);
                    permissionCallback = null;
                    finish();
                }
            }
        }else if (realRequestPermissions.size() > 0) {
            // Runtime permissions are requested only when no overlay request is pending. For
            // example, {CAMERA, ACTION_MANAGE_OVERLAY_PERMISSION} on API 30 opens only the overlay
            // settings screen, and CAMERA is not requested in this pass.
            ActivityCompat.requestPermissions(this, realRequestPermissions.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback may already have been cleared, for instance by an earlier result path; the
        // activity then just closes.
        if (permissionCallback == null) {
            finish();
            return;
        }
        if (PermissionUtil.isAllGranted(grantResults)) {
            // 全部都已授权
            permissionCallback.onAllGranted();
        } else {
            // 是否需要去设置里强制开启权限
            boolean needSettings = PermissionUtil.isNeedSettings(this, permissions);
            if (!needSettings) {
                // 请求的所有权限和返回的结果不一致，可能存在Bug
                if (permissions.length != grantResults.length) {
                    permissionCallback = null;
                    finish();
                    return;
                }
                // 拒绝的权限
                List<String> deniedList = new ArrayList<>();
                // Pairs each permission with its result by index. For example, [CAMERA,
                // RECORD_AUDIO] with results [GRANTED, DENIED] gives deniedList [RECORD_AUDIO].
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        deniedList.add(permissions[i]);
                    }
                }
                permissionCallback.onDenied(requestCode, deniedList);
            } else {
                // 需要去设置里强制开启权限
                List<String> settingsList = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    // Only on exactly API 23 is the overlay entry judged by canDrawOverlays
                    // instead of the rationale check.
                    if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(permissions[i]) && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                        // Android 6.0 上单独检查悬浮窗权限
                        if (!Settings.canDrawOverlays(this)) {
                            settingsList.add(permissions[i]);
                        }
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        // Only denied permissions that no longer show a rationale are added.
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            settingsList.add(permissions[i]);
                        }
                    }
                }
                permissionCallback.onNeedSettings(requestCode, settingsList);
            }
        }
        // Clearing the static callback after any outcome keeps it from being invoked again and
        // stops it holding a reference after the activity is gone.
        permissionCallback = null;
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 悬浮窗权限申请结果
        if (requestCode == overlayRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                permissionCallback.onAllGranted();
            } else {
                List<String> settingsList = new ArrayList<>();
                settingsList.add(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The overlay denial is reported with the fixed code 1001, not the code the caller
                // passed in.
                permissionCallback.onDenied(1001, settingsList);
            }
        }
        // This runs for every activity result, whether or not the request code matched.
        permissionCallback = null;
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish makes every exit path above leave without a closing animation.
        overridePendingTransition(0, 0);
    }
}
