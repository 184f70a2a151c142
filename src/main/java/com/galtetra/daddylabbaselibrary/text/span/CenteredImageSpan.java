/*
 * Draws the span's drawable centred on the middle of the text line rather than sitting on the
 * baseline, by moving the canvas before drawing.
 */
package com.galtetra.daddylabbaselibrary.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 类描述：调整edittext 中的 imageSpan位置
 */

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The line middle is y + (ascent + descent) / 2, with y the baseline, minus half the
        // drawable height. E.g. y=100, ascent=-30, descent=10, bottom=40 gives 90 - 20 = 70, so
        // the drawable spans 70 to 110.
        int transY = (y + y + fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
