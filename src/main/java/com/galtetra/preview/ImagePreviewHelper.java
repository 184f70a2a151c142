package com.galtetra.preview;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;

/**
 * Opens the full-screen preview of a row of images from the tapped thumbnail, at that image.
 */
public class ImagePreviewHelper {

    public static void show(View view, AppCompatActivity activity, int position, String[] urls) {
        PhotoViewHelper.launchPhotoViewer(urls, activity, position);
    }
}
