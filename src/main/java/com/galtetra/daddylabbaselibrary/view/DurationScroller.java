/*
 * Scroller whose scrolls all take the duration field's time, 1500 ms unless setDuration changes
 * it, whatever duration a caller asks for.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    public int duration = 1500;

    public DurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is not used; this.duration replaces it, and the four-argument form
        // lands here too.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
