/*
 * Blur that does nothing: init reports failure by returning false, and blur leaves destination
 * unchanged.
 */
package com.galtetra.daddylabbaselibrary.view.blurview;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 什么都不做的模糊
 */
public class NoOpBlur implements BlurImpl {
    @Override
    public boolean init(Context context, Bitmap bitmapToBlur, float radius) {
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public void blur(Bitmap src, Bitmap destination) {

    }
}
