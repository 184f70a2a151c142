package com.galtetra.daddylabbaselibrary.view.blurview;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blur implementation.
 */
interface BlurImpl {

    /**
     * Prepares the blur for bitmaps like {@code bitmapToBlur}.
     *
     * @param bitmapToBlur Bitmap that will be later blurred.
     * @param radius       to be used for bluring.
     * @return true if initialization was successful, otherwise - false.
     */
    boolean init(Context context, android.graphics.Bitmap bitmapToBlur, float radius);

    /**
     * @param src         bitmap that will be blurred.
     * @param destination bitmap that receives the blurred result, the same size as {@code src}.
     */
    void blur(android.graphics.Bitmap src, android.graphics.Bitmap destination);

    /**
     * Free all resources used for blurring.
     */
    void release();

}
