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
        int textWidth = 0;
        for (int i = 0; i < textLength; i++) {
            // The total is truncated after each character, so fractions are lost per step: widths
            // 2.6 and 2.6 give 4, not 5.
            textWidth = (int) (textWidth + widths[i]);
        }
        return textWidth;
    }
}
