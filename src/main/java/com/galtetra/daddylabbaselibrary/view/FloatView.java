/*
 * A container the user can drag around the screen while its children still receive taps.
 * onInterceptTouchEvent records where a press starts and takes over the gesture only once the
 * finger moves past the touch slop. onTouchEvent then moves the view by the finger's offset,
 * clamped to the screen. Screen size is read once, on the first press.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.galtetra.daddylabbaselibrary.utils.DensityUtils;

public class FloatView extends FrameLayout {

    /**
     * 按下出事位置坐标
     */
    private int downX;
    private int downY;
    private int screenWidth;
    private int screenHeight;
    /**
     * Stays 0; it shifts the vertical range a press must fall within before a drag moves the view.
     */
    private int topOffset;
    private int touchSlop;
    private boolean initialized;

    public FloatView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean interceptTouchEvent = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Local coordinates of the press; each move in onTouchEvent is measured against
                // them.
                this.downX = (int) ev.getX();
                this.downY = (int) ev.getY();
                if (!initialized) {
                    this.screenHeight = DensityUtils.getScreenHeight(getContext());
                    this.screenWidth = DensityUtils.getScreenWidth(getContext());
                    this.topOffset = 0;
                    initialized = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - downX;
                float deltaY = ev.getY() - downY;
                // Movement beyond the slop on either axis takes the gesture from the child, while
                // a plain tap stays with it.
                if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
                    interceptTouchEvent = true;
                }
                break;
            default:
                break;
        }
        return interceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (downX >= 0 && downY >= topOffset && downX <= screenWidth && downY <= screenHeight + topOffset) {
                // The view moves with the finger, so event coordinates stay relative to it, and
                // the offset from downX and downY is the step to move since the last event.
                float offsetX = event.getX() - downX;
                float offsetY = event.getY() - downY;
                float maybeX = getX() + offsetX;
                float maybeY = getY() + offsetY;
                float maxX = screenWidth - getWidth();
                float maxY = screenHeight - getHeight();

                // Keeps the view fully on screen: with a 1080 px screen and a 200 px width, maxX
                // is 880, so 950 becomes 880 and -30 becomes 0.
                maybeX = maybeX < 0 ? 0 : maybeX > maxX ? maxX : maybeX;
                maybeY = maybeY < 0 ? 0 : maybeY > maxY ? maxY : maybeY;
                setX(maybeX);
                setY(maybeY);
            }
        }
        // Consumes every event it receives, including a press that no child handled.
        return true;
    }
}
