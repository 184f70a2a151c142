package com.galtetra.daddylabbaselibrary.view.showalltextview;

import android.graphics.Paint;

public class TextWidthMeasurer {
    /**
     * Returns 0 for empty text. Null text throws.
     */
    public static int measureTextWidth(Paint textPaint, String text){
        int textLength = text.length();
        float[] widths = new float[textLength];
        textPaint.getTextWidths(text, widths);
        float textWidth = 0;
        for (int i = 0; i < textLength; i++) {
            // The total is kept as a float and truncated once at the end, so fractions add up: widths
            // 2.6 and 2.6 give 5.
            textWidth = textWidth + widths[i];
        }
        return (int) textWidth;
    }
}
