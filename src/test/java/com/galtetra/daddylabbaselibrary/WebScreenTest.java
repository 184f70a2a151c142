package com.galtetra.daddylabbaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galtetra.daddylabbaselibrary.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bridge web page fragment, hosted the way the home activity tab hosts it: its url argument is
 * loaded into its web view.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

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
}
