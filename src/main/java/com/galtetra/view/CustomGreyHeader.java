/*
 * Pull-to-refresh header for SmartRefreshLayout, built around a single ImageView. While the user
 * pulls, the image scales with the pull fraction. When the pull reaches full height, the image
 * switches to the anim_refresh frame animation. Entering the Refreshing state starts the animation
 * again. onFinish stops both animations and clears hasSetPullDownAnim, so the next pull can
 * trigger the animation once more.
 */
package com.galtetra.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtetra.app.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CustomGreyHeader extends LinearLayout implements RefreshHeader {

    private ImageView mImage;
    private AnimationDrawable pullDownAnim;
    private AnimationDrawable refreshingAnim;
    /**
     * True from the moment a pull crosses full height until the pull drops back below it or the
     * refresh finishes. This keeps the animation from restarting on every move event.
     */
    private boolean hasSetPullDownAnim = false;

    public CustomGreyHeader(Context context) {
        this(context, null, 0);
    }

    public CustomGreyHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGreyHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.widget_custom_grey_header, this);
        // mImage must be found here, because every later callback uses it without a null check.
        mImage = view.findViewById(R.id.iv_refresh_header);
    }


    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // A pull at half the header height (percent 0.5) draws the image at half size in both
        // directions.
        if (percent < 1) {
            mImage.setScaleX(percent);
            mImage.setScaleY(percent);
            if (hasSetPullDownAnim) {
                hasSetPullDownAnim = false;
            }
        }
        // Trace: at 1.2 on the first crossing, the scale resets to 1, the animation starts and the
        // flag is set. Later moves at 1.3 do nothing. A move back to 0.8 clears the flag, so
        // reaching 1 again restarts the animation.
        if (percent >= 1 && !hasSetPullDownAnim) {
            mImage.setScaleX(1f);
            mImage.setScaleY(1f);
            mImage.setImageResource(R.drawable.anim_refresh);
            // The cast requires anim_refresh to be an AnimationDrawable; any other drawable throws
            // ClassCastException.
            pullDownAnim = (AnimationDrawable) mImage.getDrawable();
            pullDownAnim.start();
            hasSetPullDownAnim = true;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        //开始释放动画时触发

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * Stops whichever animations are running and resets the flag. Returning 0 requests no extra
     * delay before the header closes.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (pullDownAnim != null && pullDownAnim.isRunning())
            pullDownAnim.stop();
        if (refreshingAnim != null && refreshingAnim.isRunning())
            refreshingAnim.stop();
        // Without this reset, the next pull that reaches full height would not start the
        // animation.
        hasSetPullDownAnim = false;
        //结束动画
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States other than these two leave the image unchanged.
        switch (newState) {
            case PullDownToRefresh://下拉过程中
                // Sets the background rather than the image source, so an image set earlier stays
                // drawn on top of it.
                mImage.setBackgroundResource(R.drawable.refresh_header_pulling_01);
                break;
            case Refreshing://下拉之后完全释放时
                //释放时开始动画
                mImage.setImageResource(R.drawable.anim_refresh);
                // Stored separately from pullDownAnim so that onFinish can stop either one.
                refreshingAnim = (AnimationDrawable) mImage.getDrawable();
                refreshingAnim.start();
                break;
        }
    }
}
