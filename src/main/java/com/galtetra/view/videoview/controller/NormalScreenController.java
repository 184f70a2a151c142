/*
 * Extends the standard video controller with an on-demand control bar, tap-to-toggle controls and
 * manual orientation switching. setMediaPlayer detaches the orientation helper's listener, leaving
 * toggleFullScreen to request landscape or portrait on the activity. Each player state change and
 * each fullscreen toggle reruns adjustView, which pads the controller clear of a screen cutout for
 * the requested orientation.
 */
package com.galtetra.view.videoview.controller;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galtetra.daddylabbaselibrary.view.videoview.component.VodControlView;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;

public class NormalScreenController extends StandardVideoController {

    public NormalScreenController(Context context) {
        this(context, null);
    }

    public NormalScreenController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalScreenController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // The control bar is added after super.initView so it joins the standard components, with
        // its bottom progress turned off.
        VodControlView vodControlView = new VodControlView(getContext());
        vodControlView.showBottomProgress(false);
        addControlComponent(vodControlView);
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        adjustView();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Returning true consumes the tap after showing or hiding the controls.
        mControlWrapper.toggleShowState();
        return true;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        // Runs after super so the cleared listener is the state that remains.
        mOrientationHelper.setOnOrientationChangeListener(null);
    }

    @Override
    protected void toggleFullScreen() {
        if (mActivity == null) return;
        // Any requested orientation other than landscape, including unspecified, switches to
        // landscape.
        if (mActivity.getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Padding must follow the new orientation, so it is recomputed here.
        adjustView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are compared as raw integers; unmatched views do nothing.
        if (id == 2131296611) {
            toggleFullScreen();
        } else if (id == 2131297015) {
            mControlWrapper.toggleLockState();
        } else if (id == 2131296818) {
            togglePlay();
        }
    }

    /**
     * 适配刘海屏，按屏幕方向给控制器设置内边距
     */
    private void adjustView() {
        // Does nothing without an activity or cutout; other requested orientations keep the old
        // padding. With cutout height 80, portrait pads top 80, landscape pads left 80.
        if (mActivity == null) return;
        if (hasCutout()) {
            int orientation = mActivity.getRequestedOrientation();
            int cutoutHeight = getCutoutHeight();
            if (orientation == SCREEN_ORIENTATION_PORTRAIT) {
                setPadding(0, cutoutHeight, 0, 0);
            } else if (orientation == SCREEN_ORIENTATION_LANDSCAPE) {
                setPadding(cutoutHeight, 0, 0, 0);
            }
        }
    }
}
