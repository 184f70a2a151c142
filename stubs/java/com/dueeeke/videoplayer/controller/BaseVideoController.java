// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer / videocontroller; not served, only 3.3.7 under another package is).
// A controller: the layer over the video holding the control components, showing and hiding them, reporting
// progress, locking, and turning full screen with the device when orientation is enabled.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout
        implements IVideoController, OrientationHelper.OnOrientationChangeListener {

    protected ControlWrapper mControlWrapper;
    protected Activity mActivity;
    protected boolean mShowing;
    protected boolean mIsLocked;
    protected int mDefaultTimeout = 4000;
    protected boolean mEnableOrientation;
    protected OrientationHelper mOrientationHelper;
    protected boolean mAdaptCutout;
    protected Boolean mHasCutout;
    protected int mCutoutHeight;
    protected boolean mIsStartProgress;
    protected LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    protected Animation mShowAnim;
    protected Animation mHideAnim;
    private int mCurrentPlayState;
    private int mCurrentPlayerState;
    private int mOrientation = 0;

    private final Runnable mFadeOut = this::hide;

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            int pos = setProgress();
            if (mControlWrapper != null && mControlWrapper.isPlaying()) {
                float speed = Math.max(0.1f, mControlWrapper.getSpeed());
                postDelayed(this, (long) ((1000 - pos % 1000) / speed));
            } else {
                mIsStartProgress = false;
            }
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
        // In this stub, following the device's turning and adapting to a cutout stay off until
        // their setters turn them on, while DKPlayer's controller takes both from the global
        // player config.
        mOrientationHelper = new OrientationHelper(getContext().getApplicationContext());
        mActivity = PlayerUtils.scanForActivity(getContext());
        mShowAnim = new AlphaAnimation(0f, 1f);
        mShowAnim.setDuration(300);
        mHideAnim = new AlphaAnimation(1f, 0f);
        mHideAnim.setDuration(300);
    }

    /** The controller's own layout, or 0 for none. */
    protected abstract int getLayoutId();

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
        mOrientationHelper.setOnOrientationChangeListener(this);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    /** A private component is only told of state changes; its view is not added to the controller. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isPrivate) {
            addView(view, 0);
        }
    }

    public void removeControlComponent(IControlComponent component) {
        removeView(component.getView());
        mControlComponents.remove(component);
    }

    public void removeAllControlComponent() {
        for (IControlComponent component : mControlComponents.keySet()) {
            removeView(component.getView());
        }
        mControlComponents.clear();
    }

    public void removeAllPrivateComponents() {
        Iterator<Map.Entry<IControlComponent, Boolean>> it = mControlComponents.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue()) {
                it.remove();
            }
        }
    }

    public void setPlayState(int playState) {
        handlePlayStateChanged(playState);
    }

    public void setPlayerState(int playerState) {
        handlePlayerStateChanged(playerState);
    }

    public void setDismissTimeout(int timeout) {
        mDefaultTimeout = timeout > 0 ? timeout : 4000;
    }

    @Override
    public void hide() {
        if (mShowing) {
            stopFadeOut();
            handleVisibilityChanged(false, mHideAnim);
            mShowing = false;
        }
    }

    @Override
    public void show() {
        if (!mShowing) {
            handleVisibilityChanged(true, mShowAnim);
            startFadeOut();
            mShowing = true;
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void startFadeOut() {
        stopFadeOut();
        postDelayed(mFadeOut, mDefaultTimeout);
    }

    @Override
    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    @Override
    public void setLocked(boolean locked) {
        mIsLocked = locked;
        handleLockStateChanged(locked);
    }

    @Override
    public boolean isLocked() {
        return mIsLocked;
    }

    @Override
    public void startProgress() {
        if (mIsStartProgress) {
            return;
        }
        post(mShowProgress);
        mIsStartProgress = true;
    }

    @Override
    public void stopProgress() {
        if (!mIsStartProgress) {
            return;
        }
        removeCallbacks(mShowProgress);
        mIsStartProgress = false;
    }

    private int setProgress() {
        if (mControlWrapper == null) {
            return 0;
        }
        int position = (int) mControlWrapper.getCurrentPosition();
        int duration = (int) mControlWrapper.getDuration();
        handleSetProgress(duration, position);
        return position;
    }

    public void setAdaptCutout(boolean adaptCutout) {
        mAdaptCutout = adaptCutout;
    }

    @Override
    public boolean hasCutout() {
        // This stub never sets mHasCutout or mCutoutHeight, so this always gives false and
        // getCutoutHeight gives 0; DKPlayer's controller checks the activity for a cutout when
        // attached to the window.
        return mHasCutout != null && mHasCutout;
    }

    @Override
    public int getCutoutHeight() {
        return mCutoutHeight;
    }

    /** Whether to stop and warn before playing over a mobile network. */
    public boolean showNetWarning() {
        // This stub always gives false, while DKPlayer's controller gives true on a mobile network
        // when playing on mobile networks is not allowed.
        return false;
    }

    protected void togglePlay() {
        mControlWrapper.togglePlay();
    }

    /** Enters or leaves full screen, turning the activity. */
    protected void toggleFullScreen() {
        mControlWrapper.toggleFullScreen(mActivity);
    }

    protected boolean startFullScreen() {
        if (mActivity == null || mActivity.isFinishing()) {
            return false;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mControlWrapper.startFullScreen();
        return true;
    }

    protected boolean stopFullScreen() {
        if (mActivity == null || mActivity.isFinishing()) {
            return false;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mControlWrapper.stopFullScreen();
        return true;
    }

    public boolean onBackPressed() {
        return false;
    }

    /** Whether turning the device turns the player to full screen and back. */
    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (mControlWrapper != null && mControlWrapper.isPlaying()
                && (mEnableOrientation || mControlWrapper.isFullScreen())) {
            if (hasWindowFocus) {
                postDelayed(() -> mOrientationHelper.enable(), 800);
            } else {
                mOrientationHelper.disable();
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        int last = mOrientation;
        if (orientation == OrientationHelper.ORIENTATION_UNKNOWN) {
            mOrientation = -1;
            return;
        }
        if (orientation > 350 || orientation < 10) {
            int o = mActivity.getRequestedOrientation();
            if ((o == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) && last == 0) {
                return;
            }
            if (mOrientation == 0) {
                return;
            }
            mOrientation = 0;
            onOrientationPortrait(mActivity);
        } else if (orientation > 80 && orientation < 100) {
            if (mOrientation == 90) {
                return;
            }
            mOrientation = 90;
            onOrientationReverseLandscape(mActivity);
        } else if (orientation > 260 && orientation < 280) {
            if (mOrientation == 270) {
                return;
            }
            mOrientation = 270;
            onOrientationLandscape(mActivity);
        }
    }

    protected void onOrientationPortrait(Activity activity) {
        if (mIsLocked || !mEnableOrientation) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mControlWrapper.stopFullScreen();
    }

    protected void onOrientationLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (mControlWrapper.isFullScreen()) {
            handlePlayerStateChanged(VideoView.PLAYER_FULL_SCREEN);
        } else {
            mControlWrapper.startFullScreen();
        }
    }

    protected void onOrientationReverseLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        if (mControlWrapper.isFullScreen()) {
            handlePlayerStateChanged(VideoView.PLAYER_FULL_SCREEN);
        } else {
            mControlWrapper.startFullScreen();
        }
    }

    // ---------------------------------------------------------------- telling the components

    private void handleVisibilityChanged(boolean isVisible, Animation anim) {
        if (!mIsLocked) {
            for (IControlComponent component : mControlComponents.keySet()) {
                component.onVisibilityChanged(isVisible, anim);
            }
        }
        onVisibilityChanged(isVisible, anim);
    }

    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    private void handlePlayStateChanged(int playState) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayStateChanged(playState);
        }
        onPlayStateChanged(playState);
    }

    protected void onPlayStateChanged(int playState) {
        mCurrentPlayState = playState;
        switch (playState) {
            case VideoView.STATE_IDLE:
                mOrientationHelper.disable();
                mOrientation = 0;
                mIsLocked = false;
                mShowing = false;
                removeAllPrivateComponents();
                break;
            case VideoView.STATE_PLAYING:
                startProgress();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mIsLocked = false;
                mShowing = false;
                stopProgress();
                break;
            case VideoView.STATE_ERROR:
                stopProgress();
                break;
            default:
                break;
        }
    }

    private void handlePlayerStateChanged(int playerState) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayerStateChanged(playerState);
        }
        onPlayerStateChanged(playerState);
    }

    protected void onPlayerStateChanged(int playerState) {
        mCurrentPlayerState = playerState;
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                if (mEnableOrientation) {
                    mOrientationHelper.enable();
                } else {
                    mOrientationHelper.disable();
                }
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                mOrientationHelper.enable();
                break;
            case VideoView.PLAYER_TINY_SCREEN:
                mOrientationHelper.disable();
                break;
            default:
                break;
        }
    }

    private void handleSetProgress(int duration, int position) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.setProgress(duration, position);
        }
        setProgress(duration, position);
    }

    protected void setProgress(int duration, int position) {
    }

    private void handleLockStateChanged(boolean isLocked) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onLockStateChanged(isLocked);
        }
        onLockStateChanged(isLocked);
    }

    protected void onLockStateChanged(boolean isLocked) {
    }

    protected boolean isPlayOnMobileNetwork() {
        return VideoViewManager.instance().playOnMobileNetwork();
    }
}
