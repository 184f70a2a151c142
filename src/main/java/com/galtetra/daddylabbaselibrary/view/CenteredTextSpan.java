package com.galtetra.daddylabbaselibrary.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws text vertically centered in the line, optionally with its own text size in dp.
 */
public class CenteredTextSpan extends ReplacementSpan {
    /**
     * -1 keeps the paint's own size; any other value is in dp and is multiplied by density.
     */
    private int textSize = -1;

    public CenteredTextSpan() {
    }

    public CenteredTextSpan(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Measured with the same resized paint that draw uses, so the reserved width matches the
        // drawn text.
        TextPaint textPaint = createTextPaint(paint);
        return (int) textPaint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = createTextPaint(paint);

        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // offsetY is the text midpoint minus the line midpoint. E.g. top 0, bottom 60, y 45,
        // ascent -30, descent 8 gives offsetY 4, so the text is drawn at baseline 41.
        float textHeight = fm.descent + y + y + fm.ascent;
        float lineHeight = bottom + top;
        float offsetY = (textHeight / 2) - (lineHeight / 2);
        canvas.drawText(text, start, end, x, y - offsetY, textPaint);
    }

    private TextPaint createTextPaint(Paint paint) {
        // Works on a copy, so the caller's paint keeps its size.
        TextPaint textPaint = new TextPaint(paint);
        if (textSize != -1) {
            textPaint.setTextSize(textSize * textPaint.density);
        }
        return textPaint;
    }

}
