/*
 * Turns marquee scrolling on and off by faking focus: TextView animates a MARQUEE ellipsis when it
 * reports focus, so isFocused and both focus callbacks report marqueeEnabled instead of the real
 * focus state.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    private boolean marqueeEnabled = false;

    public MarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setMarqueeEnable(boolean enable) {
        if (marqueeEnabled != enable) {
            marqueeEnabled = enable;
            if (marqueeEnabled) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }
            // Re-runs the window-focus callback so TextView starts or stops the marquee right away
            // instead of waiting for a real focus change; a repeated call with the same value
            // skips all of this.
            onWindowFocusChanged(marqueeEnabled);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(marqueeEnabled, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(marqueeEnabled);
    }

    @Override
    public boolean isFocused() {
        return marqueeEnabled;
    }
}
