/*
 * Opens PhotoViewActivity the way the app does, through PhotoViewHelper.launchPhotoViewer, and
 * checks that the viewer starts on the picked index and lays its views over the page. It also
 * shows a LoadingDialog on a plain host activity and checks that its spinner view is there.
 */
package com.galtetra.daddylabbaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.galtetra.daddylabbaselibrary.activity.PhotoViewActivity;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.view.LoadingDialog;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The photo viewer page and the loading dialog, each opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerScreensTest {

    @Test
    public void photoViewerShowsThePickedImage() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] urls = {"https://cdn.example/a.jpg", "https://cdn.example/b.jpg"};
        // Index 1 picks the second URL. The helper starts the screen from the page, so the intent
        // is read from the page's shadow.
        PhotoViewHelper.launchPhotoViewer(urls, page, 1);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), started.getComponent().getClassName());

        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, started).setup().get();
        // Runs anything posted during setup before PhotoViewer's shared INSTANCE is asked for its
        // position.
        ShadowLooper.idleMainLooper();
        assertEquals(1, PhotoViewer.INSTANCE.getCurrentPosition());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue("the viewer is laid over the page", content.getChildCount() > 0);
    }

    @Test
    public void loadingDialogShowsItsSpinner() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog is given a resumed activity so it has a window to show in.
        LoadingDialog dialog = new LoadingDialog(host);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.dialog_progress_img));
    }
}
