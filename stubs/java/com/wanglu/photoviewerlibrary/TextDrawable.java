// Stand-in for the TextDrawable view of the PhotoViewer library fork (com.wanglu.photoviewerlibrary; not served).
// A TextView that shows a drawable on any side, at an optional size, reports clicks on its left drawable,
// right drawable or text separately, and can stroke its text. In XML use android:drawableLeft/Top/Right/Bottom.
package com.wanglu.photoviewerlibrary;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A TextView whose setDrawable overloads replace one compound drawable at a time, sized to the
 * given width and height or to its own size. On ACTION_UP, onTouchEvent passes the tap to the
 * left-drawable, right-drawable or text listener, chosen by the touch's x, before the normal touch
 * handling runs.
 */
public class TextDrawable extends AppCompatTextView {

    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    private OnClickListener mOnLeftDrawableClickListener;
    private OnClickListener mOnRightDrawableClickListener;
    private OnClickListener mOnTextClickListener;

    public TextDrawable(Context context) {
        super(context);
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Drawable drawableOf(int resId) {
        return resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
    }

    /** Puts drawable on one side; width/height of 0 or less keep its own size. */
    private void setDrawable(int side, Drawable drawable, int width, int height) {
        if (drawable != null) {
            int w = width > 0 ? width : drawable.getIntrinsicWidth();
            int h = height > 0 ? height : drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable[] plain = getCompoundDrawables();
        Drawable[] now = new Drawable[]{
                drawables[0] != null ? drawables[0] : plain[0], plain[1],
                drawables[2] != null ? drawables[2] : plain[2], plain[3]};
        now[side] = drawable;
        setCompoundDrawables(now[LEFT], now[TOP], now[RIGHT], now[BOTTOM]);
    }

    public void setDrawableLeft(Drawable drawable) {
        setDrawable(LEFT, drawable, 0, 0);
    }

    public void setDrawableLeft(int resId) {
        setDrawableLeft(drawableOf(resId));
    }

    public void setDrawableLeft(Drawable drawable, int width, int height) {
        setDrawable(LEFT, drawable, width, height);
    }

    public void setDrawableLeft(int resId, int width, int height) {
        setDrawableLeft(drawableOf(resId), width, height);
    }

    public void setLeftDrawable(Drawable drawable, int width, int height) {
        setDrawableLeft(drawable, width, height);
    }

    public void setDrawableTop(Drawable drawable) {
        setDrawable(TOP, drawable, 0, 0);
    }

    public void setDrawableTop(int resId) {
        setDrawableTop(drawableOf(resId));
    }

    public void setDrawableTop(Drawable drawable, int width, int height) {
        setDrawable(TOP, drawable, width, height);
    }

    public void setDrawableTop(int resId, int width, int height) {
        setDrawableTop(drawableOf(resId), width, height);
    }

    public void setDrawableRight(Drawable drawable) {
        setDrawable(RIGHT, drawable, 0, 0);
    }

    public void setDrawableRight(int resId) {
        setDrawableRight(drawableOf(resId));
    }

    public void setDrawableRight(Drawable drawable, int width, int height) {
        setDrawable(RIGHT, drawable, width, height);
    }

    public void setDrawableRight(int resId, int width, int height) {
        setDrawableRight(drawableOf(resId), width, height);
    }

    public void setRightDrawableWithSize(Drawable drawable, int width, int height) {
        setDrawableRight(drawable, width, height);
    }

    public void setDrawableBottom(Drawable drawable) {
        setDrawable(BOTTOM, drawable, 0, 0);
    }

    public void setDrawableBottom(int resId) {
        setDrawableBottom(drawableOf(resId));
    }

    public void setDrawableBottom(Drawable drawable, int width, int height) {
        setDrawable(BOTTOM, drawable, width, height);
    }

    public void setDrawableBottom(int resId, int width, int height) {
        setDrawableBottom(drawableOf(resId), width, height);
    }

    /** Outlines the text with this stroke width (0 draws it plain). */
    public void setStrokeWidth(float width) {
        Paint paint = getPaint();
        paint.setStrokeWidth(width);
        paint.setStyle(width > 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        invalidate();
    }

    public void setOnLeftDrawableClickListener(OnClickListener listener) {
        mOnLeftDrawableClickListener = listener;
        setClickable(true);
    }

    public void setOnRightDrawableClickListener(OnClickListener listener) {
        mOnRightDrawableClickListener = listener;
        setClickable(true);
    }

    public void setOnTextClickListener(OnClickListener listener) {
        mOnTextClickListener = listener;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            OnClickListener target = targetOf(event.getX());
            if (target != null) {
                target.onClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private OnClickListener targetOf(float x) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[LEFT];
        Drawable right = drawables[RIGHT];
        // The left zone runs from 0 to padding plus drawable width plus drawable padding, so 10 +
        // 24 + 8 takes x ≤ 42. When the left or right listener is null, the check falls through,
        // and a tap over a drawable can reach the text listener.
        if (left != null && mOnLeftDrawableClickListener != null
                && x <= getPaddingLeft() + left.getBounds().width() + getCompoundDrawablePadding()) {
            return mOnLeftDrawableClickListener;
        }
        if (right != null && mOnRightDrawableClickListener != null
                && x >= getWidth() - getPaddingRight() - right.getBounds().width() - getCompoundDrawablePadding()) {
            return mOnRightDrawableClickListener;
        }
        return mOnTextClickListener;
    }
}
