/*
 * Base Drawable that handles alpha, an explicit colour filter and a tint list, and leaves the
 * painting to drawContent on a canvas translated to the bounds' origin. The tint list is turned
 * into a PorterDuffColorFilter for the current state whenever the tint, the mode or the state
 * changes. Subclasses fetch the effective filter at draw time through resolveColorFilter.
 */
package com.galtetra.daddylabbaselibrary.ratingbar;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

abstract class TintableDrawable extends Drawable {
    /**
     * This field is package-visible so that subclasses can apply it to what they draw.
     */
    int alpha = 255;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private ColorFilter colorFilter;
    private PorterDuffColorFilter tintFilter;
    private SelfConstantState constantState = new SelfConstantState();

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public void setTint(int tintColor) {
        setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(ColorStateList tint) {
        tintList = tint;
        // invalidateSelf runs only when the filter changed. While a tint is present,
        // updateTintFilter always rebuilds the filter and reports a change.
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    @Override
    public boolean isStateful() {
        return tintList != null && tintList.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return updateTintFilter();
    }

    private boolean updateTintFilter() {
        // Without a tint list or a mode, the filter is cleared, and a change is reported only if a
        // filter existed before. Otherwise the colour for the current state is used, falling back
        // to transparent.
        if (tintList == null || tintMode == null) {
            boolean changed = tintFilter != null;
            tintFilter = null;
            return changed;
        } else {
            int color = tintList.getColorForState(getState(), Color.TRANSPARENT);
            tintFilter = new PorterDuffColorFilter(color, tintMode);
            return true;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // Bounds with zero width or height draw nothing, so drawContent never receives a zero
        // size.
        if (w == 0 || h == 0)
            return;
        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        drawContent(canvas, w, h);
        canvas.restoreToCount(saveCount);
    }

    protected abstract void drawContent(Canvas canvas, int targetWidth, int targetHeight);

    protected ColorFilter resolveColorFilter() {
        // An explicit colour filter takes precedence over the tint.
        if (colorFilter != null) return colorFilter;
        return tintFilter;
    }


    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return constantState;
    }

    private class SelfConstantState extends ConstantState {

        @Override
        public Drawable newDrawable() {
            // This returns this same instance rather than a copy, so everything built from the
            // constant state shares one drawable along with its alpha and tint.
            return TintableDrawable.this;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
