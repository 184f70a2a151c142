/*
 * Loads a URL into an ImageView through the shared ImageRequest builder with roundedCorners(12),
 * taking the context from the view itself.
 */
package com.galtetra.mall.activity.order.adapter;

import android.widget.ImageView;

import com.galtetra.daddylabbaselibrary.utils.ImageRequest;

public class RoundImageLoader {
    public static void loadRoundImage(ImageView imageView, String url) {
        ImageRequest.builder().into(imageView).roundedCorners(12).setUrl(url).setContext(imageView.getContext()).build().loadBitmap();
    }
}
