package com.galtetra.daddylabbaselibrary.utils;

/**
 * The image loader most pages name: ImageRequest under the older name, so
 * ImageLoader.builder() and ImageLoader.ImageRequestBuilder are ImageRequest's.
 */
public class ImageLoader extends ImageRequest {

    private ImageLoader() {
        super(null, null, null, null, 0, null, false, null, null, null, null);
    }
}
