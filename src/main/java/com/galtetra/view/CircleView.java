/*
 * Draws a filled circle with text placed at its centre, but only once text is set. Text, text
 * colour, radius and background colour are read from theme-styled attributes when the view is
 * built. The two Paints are created once, and setBgColor recolours the circle paint and redraws.
 */
package com.galtetra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galtetra.app.R;

public class CircleView extends View {

    private Paint mPaint;
    private Paint textPaint;
    private String mText;
    private int mTextColor;
    private int mTextSize = 10;
    private float mRadius;
    private int bgColor;
    /**
     * Filled once in the constructor and added to every coordinate in onDraw; it is never
     * refreshed afterwards.
     */
    private int[] position = new int[2];
    private Context mContext;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        getLocationInWindow(position);
        typedYView(attrs, defStyleAttr);
    }

    private void typedYView(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleView, defStyleAttr, 0);
        // The loop visits only the attributes actually present. Absent ones keep their field
        // defaults: null text, colour 0 and radius 0.
        int n = typedArray.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.attr.viewText) {
                mText = typedArray.getString(attr);
            } else if (attr == R.attr.viewTextColor) {
                mTextColor = typedArray.getColor(attr, Color.WHITE);
            } else if (attr == R.attr.radius) {
                mRadius = typedArray.getFloat(attr, 0);
            } else if (attr == R.attr.bgColor) {
                bgColor = typedArray.getColor(attr, R.color.text_red);
            }
        }

        typedArray.recycle();

        // The Paints are built after the loop so they pick up the colours just read. setBgColor
        // relies on mPaint already existing.
        mPaint = new Paint();
        mPaint.setColor(bgColor);//设置圆圈内部颜色
        textPaint = new Paint();
        // Paint text size is in raw pixels, so the text is 10px on every screen density.
        textPaint.setTextSize(mTextSize);
        textPaint.setColor(mTextColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no text, neither the circle nor the text is drawn.
        if (null != mText) {
            canvas.drawCircle(position[0] + mRadius, position[1] + mRadius, mRadius, mPaint);
            // With default LEFT alignment the text starts at the circle's centre x, and its
            // baseline sits at the centre y.
            canvas.drawText(mText, position[0] + mRadius, position[1] + mRadius, textPaint);
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        mPaint.setColor(bgColor);
        invalidate();
    }
}
