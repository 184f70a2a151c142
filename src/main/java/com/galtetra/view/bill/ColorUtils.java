package com.galtetra.view.bill;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public class ColorUtils {

    /**
     * Builds a filter that replaces the RGB channels with the given color and keeps the alpha channel.
     */
    public static ColorFilter getColorFilter(int color) {
        float r = (color & 0xFF0000) / 0xffff;
        float g = (color & 0x00FF00) / 0xff;
        float b = (color & 0x0000FF);

        // Rows one to three ignore the source pixel and emit only the r, g, b offsets; row four
        // copies source alpha unchanged.
        float colorMatrix[] = {
                0, 0, 0, 0, r,
                0, 0, 0, 0, g,
                0, 0, 0, 0, b,
                0, 0, 0, 1, 0
        };
        return new ColorMatrixColorFilter(colorMatrix);
    }
}
