/*
 * An AppBarLayout behavior that cuts flings short. It accepts every vertical nested scroll, and it
 * ends a non-touch scroll once the bar sits at offset 0. On each finger-down it aborts the base
 * class's scroller, which it reaches by reflection, before normal touch handling runs.
 */
package com.galtetra.view.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class MaiMaiFlingBehavior extends AppBarLayout.Behavior {

    private static final int TOP_CHILD_FLING_THRESHOLD = 3;

    public MaiMaiFlingBehavior() {
    }

    public MaiMaiFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        // TYPE_NON_TOUCH marks the fling phase. With the offset at 0 (fully expanded), the
        // target's nested scroll is stopped before the base class handles this step.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Only vertical nested scrolls are accepted
        final boolean started = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;

        // Decided from the axis bits alone, without calling super. SCROLL_AXIS_VERTICAL (2) gives
        // true, and SCROLL_AXIS_HORIZONTAL (1) on its own gives false.
        return started;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Aborting on ACTION_DOWN halts any leftover scroller animation, so a new touch starts
            // from a still bar. If the lookup yields null, the touch is handled as usual.
            Object mScroller = getSuperSuperField(this, "mScroller");
            // 通过反射禁止Behavior的滚动惯性
            if (mScroller != null && mScroller instanceof OverScroller) {
                ((OverScroller) mScroller).abortAnimation();
            }
        }

        return super.onInterceptTouchEvent(parent, child, ev);

    }

    /**
     * 反射获得对象父类的父类中声明的实例字段值。
     *
     * @param obj       需要获得字段值的对象
     * @param fieldName 字段名称
     * @return 字段值，获取失败时返回 null
     */
    private Object getSuperSuperField(Object obj, String fieldName) {
        Object object = null;
        try {
            Class clazz = obj.getClass();
            // The search starts from the runtime class, so for a direct instance it looks two
            // levels above this class. Any exception, such as a missing field, is printed and null
            // is returned.
            Class superClazz = clazz.getSuperclass().getSuperclass();//当前类的父类的父类
            Field field = superClazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            object = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


}
