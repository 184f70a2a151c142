/*
 * Checks the main screen's update notice. showNotifyDialog is given a version and a log list, the
 * dialog must show that version, and tapping update must swap it for a storage-permission
 * explanation instead of starting a download. The main screen is reached through the router, as in
 * the tab test. Dialogs are read from ShadowDialog's latest-dialog record, so the order in which
 * dialogs are shown decides which one each assertion sees.
 */
package com.galtetra.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galtetra.host.Tap;
import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.contententity.UpdateEntity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's update notice (its own class: the home tabs are one instance per process):
 * "update now" goes through the storage permission advice before any download starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainUpdateDialogTest {

    @Test
    public void updateNowAsksForStorageBeforeDownloading() {
        CacheManager.getInstance().clear();
        // The route puts its intent on the application's shadow, and the activity is built from
        // that intent.
        UgcRouterProxy.goMainDefault();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        UpdateEntity.DataBean update = new UpdateEntity.DataBean();
        update.version = "v9.9.9";
        update.update_logs = Arrays.asList("新功能");
        main.showNotifyDialog(main, update);
        // At this point the most recently shown dialog is the update notice.
        Dialog updateDialog = ShadowDialog.getLatestDialog();
        assertEquals("v9.9.9", ((TextView) updateDialog.findViewById(R.id.tv_version)).getText().toString());

        Tap.tap(updateDialog.findViewById(R.id.tv_update));
        // Drains the looper so the permission request triggered by the tap has shown its dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // storage is not granted here: the advice explains first, and nothing downloads yet
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("为了更方便安全的存储安装包，请您开启\"存储权限\"", shadowOf(rationale).getMessage().toString());
        // The update notice closes when the explanation appears.
        assertFalse(updateDialog.isShowing());
    }
}
