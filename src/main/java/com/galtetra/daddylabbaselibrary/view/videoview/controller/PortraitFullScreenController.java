/*
 * A standard controller for full screen playback. Its context-and-type constructor adds a VOD
 * control bar that is disabled and set to the given type, and the controller stops listening for
 * orientation changes once a player is set. Its full screen toggle flips the activity between
 * portrait and landscape. Clicks on the full screen, lock and play buttons go to the matching
 * actions.
 */
package com.galtetra.daddylabbaselibrary.view.videoview.controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.view.videoview.component.VodControlView;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * 全屏控制器
 */
public class PortraitFullScreenController extends StandardVideoController {

    /**
     * Assigned only by the (Context, int) constructor; the attribute constructors leave it null.
     */
    private VodControlView controlView;

    public PortraitFullScreenController(Context context, int vodType) {
        super(context);
        controlView = new VodControlView(getContext());
        // Disabled before setUiState and addControlComponent, so the bar joins the controller with
        // its controls off and the given type applied.
        controlView.setControlsEnabled(false);
        controlView.setUiState(vodType);
        addControlComponent(controlView);
    }

    public PortraitFullScreenController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitFullScreenController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super.setMediaPlayer runs first, so the orientation listener is cleared after the base wiring.
     */
    @Override
    public void setMediaPlayer(com.dueeeke.videoplayer.controller.MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        mOrientationHelper.setOnOrientationChangeListener(null);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        mControlWrapper.toggleShowState();
        // Returning true consumes the tap after the controls are flipped between shown and hidden.
        return true;
    }

    @Override
    public void onOrientationChanged(int screenOrientation) {
        super.onOrientationChanged(screenOrientation);
        updatePadding();
    }

    private void updatePadding() {
    }

    @Override
    protected void toggleFullScreen() {
        if (mActivity == null) return;
        // A requested landscape goes to portrait; any other requested orientation goes to
        // landscape.
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        updatePadding();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The view id picks the action, and an id that matches none of the branches is ignored.
        if (id == R.id.fullscreen) {
            toggleFullScreen();
        } else if (id == R.id.lock) {
            mControlWrapper.toggleLockState();
        } else if (id == R.id.iv_play) {
            togglePlay();
        } else if (id == R.id.back) {
        } else if (id == R.id.thumb) {
        } else if (id == R.id.iv_replay) {
        }
    }
}
