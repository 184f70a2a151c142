/*
 * Drives two permission trampoline activities, the picture library's and the app's own. Each test
 * starts the request through a static requestPermission call and takes the intent that the
 * application recorded. It builds the activity from that intent with create() alone. It then
 * checks which single callback fired and that the screen is finishing. The shared calls list
 * records every callback as a string. The tests compare it whole, so an extra or repeated callback
 * fails them as surely as a wrong one.
 */
package com.galtetra.mallcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import com.luck.picture.lib.permission.PermissionActivity;
import com.luck.picture.lib.permission.callback.PermissionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The permission trampoline screen: it asks once, tells its caller, and closes. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {

    /**
     * A fresh list for each test, since JUnit makes a new instance per test method. Entries keep
     * callback order, and the request code and lists are rendered into them.
     */
    private final List<String> calls = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onAllGranted() {
            calls.add("granted");
        }

        @Override
        public void onDenied(int requestCode, List<String> deniedList) {
            calls.add("denied " + requestCode + " " + deniedList);
        }

        @Override
        public void onNeedSettings(int requestCode, List<String> neverList) {
            calls.add("settings " + requestCode);
        }
    };

    /**
     * Only create() runs, so the checks in onCreate happen without resuming the screen. The
     * callback is the instance field, so results land in calls.
     */
    private ActivityController<PermissionActivity> request() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionActivity.requestPermission(app, new String[]{Manifest.permission.CAMERA}, 7, callback);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PermissionActivity.class, started).create();
    }

    @Test
    public void grantedPermissionIsReportedAtOnce() {
        // The camera is already granted before the screen is created, so the grant is expected
        // during create() with no system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionActivity activity = request().get();
        assertEquals(List.of("granted"), calls);
        assertTrue(activity.isFinishing());
    }

    /** The app's own trampoline (storage before an update download): a request the system cancels grants nothing. */
    @Test
    public void cancelledRequestOfTheAppsTrampolineIsNotReportedAsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's trampoline takes a different callback interface, with onRationale in place of
        // onNeedSettings. It records into the same list format.
        com.galtetra.aop.permission.PermissionActivity.requestPermission(app, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001,
                new com.galtetra.aop.permission.callback.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        calls.add("granted");
                    }

                    @Override
                    public void onRationale(int requestCode, List<String> permissions) {
                        calls.add("settings " + requestCode);
                    }

                    @Override
                    public void onDenied(int requestCode, List<String> permissions) {
                        calls.add("denied " + requestCode + " " + permissions);
                    }
                });
        com.galtetra.aop.permission.PermissionActivity activity = Robolectric.buildActivity(
                com.galtetra.aop.permission.PermissionActivity.class, shadowOf(app).getNextStartedActivity()).create().get();
        // Empty permission and result arrays stand for a request the system cancelled. This must
        // be reported as a denial with an empty list, not as a grant.
        activity.onRequestPermissionsResult(1001, new String[0], new int[0]);
        assertEquals(List.of("denied 1001 []"), calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalThatCannotBeAskedAgainSendsTheCallerToSettings() {
        PermissionActivity activity = request().get();
        // Confirms that the screen really passed the camera permission on to the system request
        // before the result is fed back.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // This denial is reported through onNeedSettings with code 7, and neither onDenied nor
        // onAllGranted is called.
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("settings 7"), calls);
        assertTrue(activity.isFinishing());
    }
}
