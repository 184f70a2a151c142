/*
 * Draws a rounded grey track across the view. Once a RecyclerView is attached, it also draws a
 * blue thumb whose size and place come from the list's horizontal scroll range, extent and offset,
 * and it redraws on every scroll of that list.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal scroll indicator for a RecyclerView: a track with a thumb whose width and position
 * follow the list's horizontal extent and offset.
 */
public class HIndicators extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private RecyclerView recyclerView;

    public HIndicators(Context context) {
        this(context, null);
    }

    public HIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        thumbPaint.setColor(Color.parseColor("#24B5EC"));
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Each attach adds a new scroll listener, which only asks for a redraw.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using half the height as the corner radius gives both the track and the thumb round
        // ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        // No thumb is drawn when nothing is measured or when the whole content fits.
        if (range <= 0 || extent >= range) {
            return;
        }
        float thumbWidth = getWidth() * (float) extent / range;
        // Example: width 100, range 1000 and extent 250 give a 25-wide thumb; offset 375 of the
        // 750 possible puts its left edge at 75 * 375 / 750 = 37.5.
        float left = (getWidth() - thumbWidth) * recyclerView.computeHorizontalScrollOffset() / (range - extent);
        rect.set(left, 0, left + thumbWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
