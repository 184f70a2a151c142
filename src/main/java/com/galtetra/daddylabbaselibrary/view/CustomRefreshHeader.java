/*
 * Implements a SmartRefreshLayout header that animates one ImageView. While the user pulls,
 * onMoving scales the image with the pull and, once the pull reaches full height, switches it to
 * the anim_refresh animation and starts it. onStateChanged sets the pulling frame and, on
 * Refreshing, starts the animation again as refreshAnimation; onFinish stops whichever animation
 * is running. animationStarted keeps the pull animation from restarting on every move event, and
 * it is reset when the pull drops below full height or the refresh ends.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtetra.daddylabbaselibrary.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {
    private ImageView headerImage;
    private AnimationDrawable pullAnimation;
    private AnimationDrawable refreshAnimation;
    private boolean animationStarted = false;

    /**
     * Only this constructor inflates the layout and finds the image; the other two delegate to it.
     */
    public CustomRefreshHeader(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_custom_refresh_header, this);
        headerImage = (ImageView) findViewById(R.id.iv_refresh_header);
    }

    public CustomRefreshHeader(Context context) {
        this(context, null, 0);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content rather than stay fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized( RefreshKernel kernel,  int height,  int extendHeight) {

    }

    @Override
    public void onReleased( RefreshLayout refreshLayout,  int height, int extendHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors( int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }


    @Override
    public void onStartAnimator( RefreshLayout refreshLayout,  int height,  int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent,  int offset,  int height,  int maxDragHeight) {
        // Below full height the image scales with the pull, e.g. percent 0.5 gives half size. At
        // or above 1 it is drawn at full size.
        if (percent < 1) {
            headerImage.setScaleX(percent);
            headerImage.setScaleY(percent);
            if (animationStarted) {
                animationStarted = false;
            }
        }
        // Runs once per crossing: after it sets animationStarted, further moves at or above 1 skip
        // it until the pull drops below 1 again. The cast needs anim_refresh to be an
        // animation-list drawable.
        if (percent >= 1 && !animationStarted) {
            headerImage.setScaleX(1f);
            headerImage.setScaleY(1f);
            headerImage.setImageResource(R.drawable.anim_refresh);
            pullAnimation = (AnimationDrawable) headerImage.getDrawable();
            pullAnimation.start();
            animationStarted = true;
        }
    }

    @Override
    public int onFinish( RefreshLayout refreshLayout, boolean success) {
        if (pullAnimation != null && pullAnimation.isRunning()) {
            pullAnimation.stop();
        }
        if (refreshAnimation != null && refreshAnimation.isRunning()) {
            refreshAnimation.stop();
        }
        animationStarted = false;
        return 0;
    }

    @Override
    public void onStateChanged( RefreshLayout refreshLayout,  RefreshState oldState,  RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                // Sets the background, not the image, so the image scaled in onMoving still draws
                // on top of this frame.
                headerImage.setBackgroundResource(R.drawable.refresh_header_pulling_01);
                break;
            case Refreshing:
                headerImage.setImageResource(R.drawable.anim_refresh);
                refreshAnimation=(AnimationDrawable) headerImage.getDrawable();
                refreshAnimation.start();
                break;
        }

    }

}
