// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer / videocontroller; not served, only 3.3.7 under another package is).
// The standard controller: a lock button in full screen, a loading indicator while preparing or buffering, and the
// components added to it.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController extends GestureVideoController implements View.OnClickListener {

    protected ImageView mLockButton;
    protected ProgressBar mLoadingProgress;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // This stub returns 0, so no layout is inflated and initView builds the lock button and
        // loading indicator in code; DKPlayer's standard controller returns its own layout
        // resource.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mLockButton = new ImageView(getContext());
        mLockButton.setImageResource(android.R.drawable.ic_lock_lock);
        mLockButton.setVisibility(GONE);
        mLockButton.setOnClickListener(this);
        addView(mLockButton, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));
        mLoadingProgress = new ProgressBar(getContext());
        mLoadingProgress.setVisibility(GONE);
        addView(mLoadingProgress, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public void onClick(View v) {
        if (v == mLockButton) {
            mControlWrapper.toggleLockState();
        }
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
        mLockButton.setSelected(isLocked);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, android.view.animation.Animation anim) {
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            mLockButton.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        if (playerState != VideoView.PLAYER_FULL_SCREEN) {
            mLockButton.setVisibility(GONE);
        } else if (isShowing()) {
            mLockButton.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                mLoadingProgress.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_IDLE:
                mLockButton.setSelected(false);
                mLoadingProgress.setVisibility(GONE);
                break;
            default:
                mLoadingProgress.setVisibility(GONE);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), "请先解锁屏幕", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }
}
