/*
 * Implements a SmartRefreshLayout footer whose callbacks all do nothing. It supplies no view and
 * no spinner style, as both getters return null. It returns false for the no-more-data flag and
 * for horizontal drag, and 0 from onFinish. Only the two AttributeSet constructors exist, so an
 * instance is built through XML inflation or with an explicit attribute set.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CustomRefreshFooter extends LinearLayout implements RefreshFooter {

    public CustomRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void setPrimaryColors( int... colors) {

    }

    @Override
    public void onInitialized( RefreshKernel kernel,  int height,  int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent,  int offset,  int height,  int maxDragHeight) {
    }

    @Override
    public void onReleased( RefreshLayout refreshLayout,  int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator( RefreshLayout refreshLayout,  int height,  int maxDragHeight) {
    }

    @Override
    public int onFinish( RefreshLayout refreshLayout, boolean success) {
        // SmartRefreshLayout reads this as the milliseconds to wait for the footer's finish
        // animation; 0 means no wait.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged( RefreshLayout refreshLayout,  RefreshState oldState,  RefreshState newState) {
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return null;
    }
}
