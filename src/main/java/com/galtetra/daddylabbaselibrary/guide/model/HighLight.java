/*
 * Contract for a highlighted area: one of four shapes, padding, radius, options, and a rectangle
 * that TipOptions reads relative to the root view to place its tip.
 */
package com.galtetra.daddylabbaselibrary.guide.model;

import android.graphics.RectF;
import android.view.View;

public interface HighLight {

    enum Shape {
        CIRCLE,
        RECTANGLE,
        OVAL,
        ROUND_RECTANGLE
    }
    Shape getShape();
    int getPadding();
    float getRadius();
    HighLightOptions getOptions();
    RectF getHighlightRect(View targetView);
}
