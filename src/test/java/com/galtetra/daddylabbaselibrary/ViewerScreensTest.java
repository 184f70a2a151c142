package com.galtetra.daddylabbaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.galtetra.daddylabbaselibrary.activity.PhotoViewActivity;
import com.galtetra.daddylabbaselibrary.fragment.WebViewFragment;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.view.LoadingDialog;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The photo viewer page, the bridge web page fragment and the loading dialog, each opened the way the
 * app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerScreensTest {

    @Test
    public void photoViewerShowsThePickedImage() {
        Application app = RuntimeEnvironment.getApplication();
        String[] urls = {"https://cdn.example/a.jpg", "https://cdn.example/b.jpg"};
        PhotoViewHelper.launchPhotoViewer(urls, app, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), started.getComponent().getClassName());

        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, PhotoViewer.INSTANCE.getCurrentPosition());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue("the viewer is laid over the page", content.getChildCount() > 0);
    }

    @Test
    public void webFragmentLoadsItsUrl() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", "https://h5.example/page");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertNotNull(fragment.webView);
        assertEquals("https://h5.example/page", shadowOf(fragment.webView).getLastLoadedUrl());
    }

    @Test
    public void loadingDialogShowsItsSpinner() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(host);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.dialog_progress_img));
    }
}
