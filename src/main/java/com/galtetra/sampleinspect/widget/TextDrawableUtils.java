/*
 * Static helpers that pass a left drawable or a stroke width on to a TextDrawable view.
 */
package com.galtetra.sampleinspect.widget;

import android.graphics.drawable.Drawable;

import com.galtetra.daddylabbaselibrary.view.TextDrawable;

public class TextDrawableUtils {

    public static void setTextDrawableLeft(TextDrawable tv, Drawable drawable){
        tv.setDrawableLeft(drawable);
    }

    public static void setTextStrokeWidth(TextDrawable tv, float width){
        tv.setStrokeWidth(width);
    }
}
