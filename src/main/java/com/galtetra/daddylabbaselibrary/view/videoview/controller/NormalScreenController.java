/*
 * A standard player controller that adds a VOD control bar with its controls disabled and stops
 * listening for orientation changes once a player is set. It handles full screen by switching the
 * activity's requested orientation between portrait and landscape. After each orientation change
 * or full screen toggle it re-pads the view by the cutout height. Its click handler sends the full
 * screen, lock and play buttons to the matching actions.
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
 * 正常情况的播放控制器
 */
public class NormalScreenController extends StandardVideoController {

    public NormalScreenController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalScreenController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        VodControlView vodControlView = new VodControlView(getContext());
        // Controls are disabled before the component is added, so the bar joins the controller
        // already in that state.
        vodControlView.setControlsEnabled(false);
        addControlComponent(vodControlView);
    }

    /**
     * super.setMediaPlayer runs first, so the orientation listener is cleared after the base wiring.
     */
    @Override
    public void setMediaPlayer(com.dueeeke.videoplayer.controller.MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        // With the listener cleared, the orientation helper no longer reports device rotation to
        // this controller.
        mOrientationHelper.setOnOrientationChangeListener(null);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Each confirmed single tap flips the controls between shown and hidden, and returning
        // true consumes the tap.
        mControlWrapper.toggleShowState();
        return true;
    }

    @Override
    public void onOrientationChanged(int screenOrientation) {
        super.onOrientationChanged(screenOrientation);
        updateCutoutPadding();
    }

    /**
     * Does nothing when mActivity is null or hasCutout() is false. Portrait pads the top and landscape pads the
     * left by the cutout height. Any other requested orientation leaves the current padding as it
     * is.
     */
    private void updateCutoutPadding() {
        if (mActivity == null || !hasCutout())
            return;

        int orientation = mActivity.getRequestedOrientation();
        int padding = getCutoutHeight();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setPadding(0, padding, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setPadding(padding, 0, 0, 0);
        }
    }

    @Override
    protected void toggleFullScreen() {
        if (mActivity == null) return;
        // Only a requested landscape switches back to portrait; portrait or any other value, such
        // as unspecified, switches to landscape.
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Runs after the new request, so updateCutoutPadding reads the orientation just set; for
        // example, switching to landscape pads the left.
        updateCutoutPadding();
    }

    @Override
    public void onClick(View anchorView) {
        int id = anchorView.getId();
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
