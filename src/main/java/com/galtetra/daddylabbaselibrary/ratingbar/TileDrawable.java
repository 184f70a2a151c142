/*
 * Draws one source drawable repeatedly across its bounds, scaled so the tile's height fills the
 * bound height. With a count it spaces exactly that many tiles evenly; with no count it repeats
 * tiles until the width is covered.
 */
package com.galtetra.daddylabbaselibrary.ratingbar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class TileDrawable extends TintableDrawable {
    private Drawable tile;
    /**
     * -1 means no fixed count, so tiles repeat across the full width.
     */
    private int count = -1;

    public TileDrawable(Drawable drawable) {
        tile = drawable;
    }

    public Drawable getTile() {
        return tile;
    }

    public void setCount(int count) {
        this.count = count;
        invalidateSelf();
    }

    @Override
    public Drawable mutate() {
        // The wrapped drawable is mutated and this object is returned, because alpha and filters
        // are pushed onto the wrapped tile at draw time.
        tile = tile.mutate();
        return this;
    }

    @Override
    protected void drawContent(Canvas canvas, int targetWidth, int targetHeight) {
        tile.setAlpha(alpha);
        ColorFilter colorFilter = resolveColorFilter();
        if (colorFilter != null) {
            tile.setColorFilter(colorFilter);
        }

        final int tileWidth = tile.getIntrinsicWidth();
        final int tileHeight = tile.getIntrinsicHeight();
        // Example: bounds of 200×40 with a 24×24 tile give a ratio of about 1.67 and a scaledWidth
        // of 120. Without a count, tiles then start at x 0, 24, 48, 72 and 96.
        float ratio = ((float) targetHeight) / tileHeight;
        canvas.scale(ratio, ratio);
        float scaledWidth = targetWidth / ratio;

        if (count < 0) {
            // no fixed count: repeat the tile across the whole width
            int x = 0;
            while (x < scaledWidth) {
                tile.setBounds(x, 0, x + tileWidth, tileHeight);
                tile.draw(canvas);
                x += tileWidth;
            }

        } else {
            // fixed count: center each tile in its equal share of the width
            float scaledTileWidth = scaledWidth / count;

            // With count 5 each share is 24 wide, so the first tile centres at 12 with bounds 0 to
            // 24. A count of 0 draws nothing.
            for (int i = 0; i < count; i++) {
                float center = scaledTileWidth * (i + 0.5f);
                int bound_x = tile.getIntrinsicWidth();
                tile.setBounds(Math.round(center - bound_x / 2f), 0, Math.round(center + bound_x / 2f), tileHeight);
                tile.draw(canvas);
            }
        }
    }
}
