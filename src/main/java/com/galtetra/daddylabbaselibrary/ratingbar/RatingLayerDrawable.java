/*
 * Builds a three-layer star drawable for a rating bar: a repeating background tile, a
 * secondary-progress clip layer and a progress clip layer. The layers carry the framework ids that
 * a ProgressBar looks up when it sets clip levels. Each layer's tile is a TileDrawable, and
 * setStarCount and getAspectRatio reach those tiles through getTileLayer, which unwraps the
 * ClipDrawable layers. When clipAndTileDrawable is true, the background and progress tiles keep
 * their own drawable colours instead of the theme tints.
 */
package com.galtetra.daddylabbaselibrary.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import androidx.appcompat.content.res.AppCompatResources;

import com.galtetra.daddylabbaselibrary.R;

import java.lang.reflect.Field;

public class RatingLayerDrawable extends LayerDrawable {

    /**
     * rating and halfRating are drawable resource ids. halfRating draws the background, and rating
     * draws the secondary and progress layers.
     */
    public RatingLayerDrawable(Context context, int rating, int halfRating, boolean clipAndTileDrawable) {
        super(new Drawable[]{
                createBackgroundTile(halfRating, R.attr.colorControlHighlight, context, clipAndTileDrawable),
                createClipTile(rating, 0, context),
                createClippedTile(rating, R.attr.colorControlActivated, context, clipAndTileDrawable)
        });
        // These ids must match the layer order in the array above, because getTileLayer casts each
        // layer by its id.
        setId(0, android.R.id.background);
        setId(1, android.R.id.secondaryProgress);
        setId(2, android.R.id.progress);
    }

    private static Drawable createBackgroundTile(int halfRating, int tintAttr, Context context, boolean clipAndTileDrawable) {
        // -1 is the no-tint sentinel that createTile checks for. getThemeColor returns 0 when the
        // attribute is absent, and that value is still applied as a tint.
        int color = -1;
        if (!clipAndTileDrawable) {
            color = getThemeColor(tintAttr, context);
        }
        return createTile(halfRating, color, context);
    }

    private static Drawable createTile(int starHud, int colorHud, Context context) {
        Drawable drawable = AppCompatResources.getDrawable(context, starHud);
        TileDrawable tileDrawable = new TileDrawable(drawable);
        // Mutating gives the wrapped resource drawable its own state, so tinting this layer does
        // not change other users of the same resource.
        tileDrawable.mutate();
        if (colorHud != -1) {
            tileDrawable.setTint(colorHud);
        }
        return tileDrawable;
    }

    private static Drawable createClipTile(int rating, int tint, Context context) {
        // A tint of 0 is not the -1 sentinel, so this layer is tinted with a fully transparent
        // colour under the default SRC_IN mode and draws nothing visible.
        return new ClipDrawable(createTile(rating, tint, context), 3, ClipDrawable.HORIZONTAL);
    }

    private static Drawable createClippedTile(int starHud, int colorHud, Context context, boolean clipAndTileDrawable) {
        // The progress layer reuses the background path. It is therefore tinted with
        // colorControlActivated unless clipAndTileDrawable is set, and is then clipped
        // horizontally to the level the progress sets.
        Drawable backgroundTile = createBackgroundTile(starHud, colorHud, context, clipAndTileDrawable);
        return new ClipDrawable(backgroundTile, 3, ClipDrawable.HORIZONTAL);
    }

    public float getAspectRatio() {
        Drawable content = getTileLayer(android.R.id.progress).getTile();
        // For a 48×24 star tile this returns 2.0, the width one star needs per unit of height.
        return (float) content.getIntrinsicWidth() / content.getIntrinsicHeight();
    }

    public void setStarCount(int count) {
        TileDrawable backgroundTileDrawable = getTileLayer(android.R.id.background);
        backgroundTileDrawable.setCount(count);
        TileDrawable secondaryTileDrawable = getTileLayer(android.R.id.secondaryProgress);
        secondaryTileDrawable.setCount(count);
        TileDrawable progressTileDrawable = getTileLayer(android.R.id.progress);
        progressTileDrawable.setCount(count);
    }

    private TileDrawable getTileLayer(int layerId) {
        Drawable layer = findDrawableByLayerId(layerId);
        switch (layerId) {
            case android.R.id.background:
                return (TileDrawable) layer;
            case android.R.id.progress:
            case android.R.id.secondaryProgress:
                ClipDrawable clipDrawable = (ClipDrawable) layer;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return (TileDrawable) clipDrawable.getDrawable();
                }

                // before API 23 the wrapped drawable is only reachable through the clip state
                try {
                    String fieldName = "mClipState";
                    // The clip state field is named mState on API 22 and mClipState on API 21 and
                    // below, and its mDrawable field holds the wrapped tile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        fieldName = "mState";
                    }
                    Field clipStateField = clipDrawable.getClass().getDeclaredField(fieldName);
                    clipStateField.setAccessible(true);
                    Object clipState = clipStateField.get(clipDrawable);
                    Field tileDrawableField = clipState.getClass().getDeclaredField("mDrawable");
                    tileDrawableField.setAccessible(true);
                    Drawable mDrawable = (Drawable) tileDrawableField.get(clipState);

                    return (TileDrawable) mDrawable;
                } catch (Exception e) {
                    // If reflection fails, the trace is printed and the case falls through to
                    // default, so the caller still gets a RuntimeException, just as it does for an
                    // unknown id.
                    e.printStackTrace();
                }
            default:
                throw new RuntimeException();
        }

    }

    private static int getThemeColor(int attr, Context context) {
        // The colour is resolved against the context's theme. The TypedArray is recycled in
        // finally even though the return happens inside try.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }
}
