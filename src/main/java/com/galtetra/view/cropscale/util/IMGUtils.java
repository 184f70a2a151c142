package com.galtetra.view.cropscale.util;

/**
 * Helpers of the image editor.
 */
public class IMGUtils {

    /**
     * The decode sample size for a wanted reduction: the smallest power of two not below it
     * (3 gives 4), as BitmapFactory only honours powers of two. Values below 1 give 1.
     */
    public static int inSampleSize(int rawSampleSize) {
        int size = 1;
        while (size < rawSampleSize) {
            size <<= 1;
        }
        return size;
    }
}
