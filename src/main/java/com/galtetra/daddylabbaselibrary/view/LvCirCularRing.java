/*
 * Draws a ring-style spinner frame: a faint white full circle with a solid white 100-degree arc on
 * top, both sized from the smaller side of the measured bounds. onMeasure sets size and ringWidth
 * and onDraw only reads them, so the drawing follows whatever the last measure pass produced.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/****
 * 自定义圆环白色进度
 */
public class LvCirCularRing extends View {
    private Paint paint;
    /**
     * 自定义view的宽/高 一开始默认为0
     */
    private float size = 0;
    // 圆环的宽度  默认 0 此变量决定圆弧绘制矩形
    private float ringWidth = 0;
    // 圆弧起始角度 默认 0
    private float startAngle = 0;

    public LvCirCularRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public LvCirCularRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * OnMeasure(int,int)中的两个参数分别
     * 是由父视图通过描述给出的当前X方向或Y方向的可用空间（available space）
     * 和一个表示X方向或者Y方向是如何遵守这个大小限制的值组成。
     * 两个参数都封装在int中。直接对它们操作是一件相对缓慢的过程，
     * 为此Android提供了View.MeasureSpec方法类从int获取信息，每次操作都如同位移和AND操作。
     * 限制按View.MeasureSpec中的常量决定：
     * EXACTLY（精确）：
     * 当layout_width或者layout_height设置成fill_parent或者一个确定大小时，发生此Mode。
     * UNSPECIFIED（未定）
     * 无限制时发生
     * AT_MOST（至多）
     * 当layout_width或者layout_height设置成wrap_content时发生
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 如果圆的水平宽度大于于高 则圆的大小取决于我们控件的高
        if(getMeasuredWidth() > getMeasuredHeight()){
            // Example: measured 200 x 120 gives size 120, so the drawing is a 120-pixel square
            // anchored at the top-left corner, not centred in the wider bounds.
            size = getMeasuredHeight();
        }else{
            size = getMeasuredWidth();
        }
        // Inset used both for the circle radius and for the arc rectangle; it is reset to 5 pixels
        // on every measure and is separate from the paint's stroke width of 8.
        ringWidth = 5;
    }

    /**
     * 画笔颜色默认为白色
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画圆 默认宽度半分之一
        paint.setColor(Color.argb(100,255,255,255));
        // With size 120 the circle is centred at (60, 60) with radius 55; the arc rectangle runs
        // from 5 to 115 on both axes, so the arc lies on the same circle, starting at startAngle
        // (0 degrees is the 3 o'clock position) and sweeping clockwise.
        canvas.drawCircle(size/2,size/2,size/2 - ringWidth,paint);

        //画圆弧 大笔刷
        paint.setColor(Color.WHITE);
        //圆弧绘制左上角 矩形大小
        RectF rectf = new RectF(ringWidth,ringWidth,size-ringWidth,size-ringWidth);
        //圆弧固定扫过100度
        canvas.drawArc(rectf,startAngle,100,false,paint);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // 圆环
        paint.setStyle(Paint.Style.STROKE);
        //默认画笔颜色
        paint.setColor(Color.WHITE);
        // 圆环的宽度
        paint.setStrokeWidth(8);
    }
}
