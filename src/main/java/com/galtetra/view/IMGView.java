/*
 * Holds one bitmap and draws it scaled to fit and centred, recording the drawn rectangle in frame.
 * In CLIP mode, a drag is mapped from view pixels to bitmap pixels through frame and stored in
 * clip, and onDraw shades everything outside that selection. doRotate and doClip replace the
 * bitmap and reset the selection, so clip always refers to the current bitmap. Only onDraw sets
 * frame, so touch selection starts working after the first draw.
 */
package com.galtetra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galtetra.view.cropscale.IMGMode;

/**
 * Image editing canvas: shows a bitmap fitted to the view, rotates it by quarter turns and, in
 * CLIP mode, lets a drag select the part to keep; doClip cuts the bitmap to that part.
 */
public class IMGView extends View {

    /**
     * Smallest allowed side of a selection, in bitmap pixels. A drag narrower or shorter than this
     * leaves the previous selection unchanged.
     */
    private static final int MIN_CLIP = 8;

    private Bitmap bitmap;
    private IMGMode mode = IMGMode.NONE;
    /** The selected part, in bitmap pixels. */
    private final Rect clip = new Rect();
    /** Where the bitmap is drawn, in view pixels. */
    private final RectF frame = new RectF();
    private float downX;
    private float downY;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(Color.argb(0x99, 0, 0, 0));
        clipPaint.setStyle(Paint.Style.STROKE);
        clipPaint.setColor(Color.WHITE);
        clipPaint.setStrokeWidth(3);
    }

    /**
     * Also resets the selection to cover the new image. With a null bitmap the old rectangle
     * stays, but nothing is drawn.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetClip();
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setMode(IMGMode mode) {
        this.mode = mode;
        invalidate();
    }

    /** The selection goes back to the whole image. */
    public void resetClip() {
        if (bitmap != null) {
            clip.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** Leaves CLIP mode without cutting. */
    public void cancelClip() {
        resetClip();
        setMode(IMGMode.NONE);
    }

    /** Turns the image a quarter turn clockwise; the selection is reset. */
    public void doRotate() {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Rotation creates a new bitmap with width and height swapped; for example, 400x300
        // becomes 300x400. That swap is why the selection has to be reset.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        resetClip();
    }

    /** Cuts the image to the selection and leaves CLIP mode. */
    public void doClip() {
        // Cuts only when the selection is non-empty and smaller than the image. A selection equal
        // to the whole image keeps the same bitmap.
        if (bitmap != null && !clip.isEmpty()
                && (clip.width() != bitmap.getWidth() || clip.height() != bitmap.getHeight())) {
            bitmap = Bitmap.createBitmap(bitmap, clip.left, clip.top, clip.width(), clip.height());
        }
        resetClip();
        setMode(IMGMode.NONE);
    }

    /** The edited image, or null when none was set. */
    public Bitmap saveBitmap() {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Takes the smaller of the two ratios so the whole image fits. For example, a 2000x1000
        // bitmap in a 1000x1000 view gives scale 0.5 and a 1000x500 frame from y = 250 to y = 750.
        float scale = Math.min(1f * getWidth() / bitmap.getWidth(), 1f * getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        frame.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(bitmap, null, frame, bitmapPaint);
        if (mode == IMGMode.CLIP) {
            // Converts the selection to view pixels using the same scale and origin as the frame.
            RectF sel = new RectF(frame.left + clip.left * scale, frame.top + clip.top * scale,
                    frame.left + clip.right * scale, frame.top + clip.bottom * scale);
            // Four shaded bands: the bands above and below span the full frame width, while the
            // bands to the left and right span only the selection's height. This way no area is
            // shaded twice.
            canvas.drawRect(frame.left, frame.top, frame.right, sel.top, shadePaint);
            canvas.drawRect(frame.left, sel.bottom, frame.right, frame.bottom, shadePaint);
            canvas.drawRect(frame.left, sel.top, sel.left, sel.bottom, shadePaint);
            canvas.drawRect(sel.right, sel.top, frame.right, sel.bottom, shadePaint);
            canvas.drawRect(sel, clipPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside CLIP mode, with no image, or before the first draw has set frame, touches go to
        // the default handling.
        if (mode != IMGMode.CLIP || bitmap == null || frame.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claiming the down event is what makes the view receive the following moves.
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each move rebuilds the selection from the fixed down point, so the drag can go
                // in any direction.
                select(downX, downY, event.getX(), event.getY());
                return true;
            default:
                return true;
        }
    }

    /** The drag's rectangle, turned into bitmap pixels and kept inside the image. */
    private void select(float x1, float y1, float x2, float y2) {
        // Frame width divided by bitmap width equals the fit scale that onDraw used.
        float scale = frame.width() / bitmap.getWidth();
        int left = toBitmap(Math.min(x1, x2) - frame.left, scale, bitmap.getWidth());
        int right = toBitmap(Math.max(x1, x2) - frame.left, scale, bitmap.getWidth());
        int top = toBitmap(Math.min(y1, y2) - frame.top, scale, bitmap.getHeight());
        int bottom = toBitmap(Math.max(y1, y2) - frame.top, scale, bitmap.getHeight());
        // The check uses the clamped values, so a drag that mostly leaves the image can fall below
        // the minimum and be ignored.
        if (right - left >= MIN_CLIP && bottom - top >= MIN_CLIP) {
            clip.set(left, top, right, bottom);
            invalidate();
        }
    }

    private static int toBitmap(float viewOffset, float scale, int max) {
        // Removes the scale and clamps to the image. For example, with scale 0.5 a point 100px
        // right of frame.left maps to pixel 200, and a point left of the frame maps to 0.
        return Math.max(0, Math.min(max, Math.round(viewOffset / scale)));
    }
}
