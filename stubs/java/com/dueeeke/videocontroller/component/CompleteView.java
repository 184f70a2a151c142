// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer / videocontroller; not served, only 3.3.7 under another package is).
// Shown when the video has played to the end: a replay button.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;

    public CompleteView(Context context) {
        this(context, null);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        ImageView replay = new ImageView(context);
        replay.setImageResource(android.R.drawable.ic_media_play);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(replay, new LayoutParams(size, size, Gravity.CENTER));
        replay.setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.replay(true);
            }
        });
        setClickable(true);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * This stub does nothing here, while DKPlayer's CompleteView shows or hides its
     * leave-full-screen button as the player enters or leaves full screen.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
