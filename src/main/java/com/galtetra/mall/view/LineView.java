/*
 * Draws a three-step progress row of three dots joined by two lines, placed horizontally from the
 * screen width rather than the view's own width. setState picks how much of the row is red and
 * triggers a redraw. onDraw repaints everything with the two shared paints, changing their colors
 * as it goes. The height is fixed at 80 pixels.
 */
package com.galtetra.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galtetra.daddylabbaselibrary.utils.DensityUtils;

public class LineView extends View {

    private Paint circlePaint;
    private Paint linePaint;
    private int[] location = new int[2];
    /**
     * The radius is in pixels. Each line stops 50 pixels short of a dot centre, which leaves a gap
     * around every dot.
     */
    private float circleRadius = 10;
    /**
     * Only 1, 2 and 3 draw anything. Any other value, including the initial 0, leaves the view
     * blank.
     */
    public int state;
    public final int STATE_ONE = 1;
    public final int STATE_TWO = 2;
    public final int STATE_THREE = 3;
    private int[] screenLocation = new int[2];
    private Context context;

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints(context);
        // The location is captured once here, and its vertical value is added to every y
        // coordinate drawn.
        getLocationOnScreen(screenLocation);
    }


    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints(Context context) {
        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        circlePaint = new Paint();
        circlePaint.setColor(Color.RED);
        circlePaint.setAntiAlias(true);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is 80 pixels tall, which is why every shape is drawn at y offset 40, the
        // vertical middle.
        setMeasuredDimension(widthMeasureSpec,80);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every dot and line is grey.
        if(state == STATE_ONE) {
            circlePaint.setColor(Color.GRAY);
            linePaint.setColor(Color.GRAY);
            // The first dot sits 55 dp from the left, the middle dot 12 dp left of the screen
            // centre, and the last dot 79 dp from the right edge. If one dp is 3 pixels on a
            // 1080-pixel screen, the centres fall at 165, 504 and 843, and the lines run 215–454
            // and 554–793.
            canvas.drawCircle(DensityUtils.dip2px(context,55), screenLocation[1] + 40, circleRadius, circlePaint);
            canvas.drawLine(DensityUtils.dip2px(context, 55) + 50, screenLocation[1] + 40, DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dpToPx(12) - 50, screenLocation[1] + 40, linePaint);
            canvas.drawCircle(DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dpToPx(12), screenLocation[1] + 40, circleRadius, circlePaint);
            canvas.drawLine(DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dpToPx(12) + 50, screenLocation[1] + 40, DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context,79) - 50, screenLocation[1] + 40, linePaint);
            canvas.drawCircle(DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context,79), screenLocation[1] + 40, circleRadius, circlePaint);
        }
        // The first dot, first line and middle dot are red, and the colors switch to grey for the
        // second line and last dot. Colors are set in every branch because both paints are shared
        // across states.
        if(state == STATE_TWO) {
            circlePaint.setColor(Color.RED);
            linePaint.setColor(Color.RED);
            canvas.drawCircle(DensityUtils.dip2px(context,55), screenLocation[1] + 40, circleRadius, circlePaint);
            canvas.drawLine(DensityUtils.dip2px(context, 55) + 50, screenLocation[1] + 40, DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dpToPx(12) - 50, screenLocation[1] + 40, linePaint);
            canvas.drawCircle(DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dpToPx(12), screenLocation[1] + 40, circleRadius, circlePaint);
            circlePaint.setColor(Color.GRAY);
            linePaint.setColor(Color.GRAY);
            canvas.drawLine(DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dpToPx(12) + 50, screenLocation[1] + 40, DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 79) - 50, screenLocation[1] + 40, linePaint);
            canvas.drawCircle(DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context,79), screenLocation[1] + 40, circleRadius, circlePaint);
        }
        // Every dot and line is red.
        if(state == STATE_THREE) {
            circlePaint.setColor(Color.RED);
            linePaint.setColor(Color.RED);
            canvas.drawCircle(DensityUtils.dip2px(context,55), screenLocation[1] + 40, circleRadius, circlePaint);
            canvas.drawLine(DensityUtils.dip2px(context, 55) + 50, screenLocation[1] + 40, DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dpToPx(12) - 50, screenLocation[1] + 40, linePaint);
            canvas.drawCircle(DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dpToPx(12), screenLocation[1] + 40, circleRadius, circlePaint);
            canvas.drawLine(DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dpToPx(12) + 50, screenLocation[1] + 40, DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 79) - 50, screenLocation[1] + 40, linePaint);
            canvas.drawCircle(DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context,79), screenLocation[1] + 40, circleRadius, circlePaint);
        }
    }
}
