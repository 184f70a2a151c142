/*
 * ViewPager that pages vertically. Each touch event's coordinates are swapped between the axes,
 * scaled to the view's size, before the inherited horizontal paging logic sees them. The page
 * transformer cancels the horizontal slide, moves pages up or down instead and fades them by
 * distance.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewpager extends NoScrollViewPager {
    public VerticalViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置viewPager滚动动画
        setPageTransformer(true, new SlideFadeTransformer());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(ev));
        swapAxes(ev); // return touch coordinates to original reference frame for any child views
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapAxes(ev));
    }

    private MotionEvent swapAxes(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // In a 400 by 800 view, a touch at (100, 400), a quarter across and halfway down, becomes
        // (200, 200), halfway across and a quarter down.
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;
        ev.setLocation(swappedX, swappedY);
        return ev;
    }

    public class SlideFadeTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Alpha falls with distance from the center: position 0.25 or -0.25 gives 0.75, and
            // pages at 1, -1 or further out get 0.
            if (0 <= position && position <= 1) {
                view.setAlpha(1 - position);
            } else if (-1 < position && position < 0) {
                view.setAlpha(1 + position);
            }else{
                view.setAlpha(0f);
            }
            // Translating by -width times position undoes the pager's horizontal placement, and
            // height times position puts the page above or below instead; position 1 sits one full
            // height below.
            view.setTranslationX(view.getWidth() * -position);
            view.setTranslationY(position * view.getHeight());
        }
    }
}
