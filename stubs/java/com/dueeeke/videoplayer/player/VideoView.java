// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer / videocontroller; not served, only 3.3.7 under another package is).
// The player view: a container holding the render view and the controller, driving an AbstractPlayer made by
// its PlayerFactory (MediaPlayer by default), with full-screen and tiny-screen modes.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderViewFactory;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Drives one playback session through the AbstractPlayer made by mPlayerFactory. start() either
 * begins a new session or resumes one. A new session first checks the controller's network
 * warning, then creates the player, attaches a fresh render view and sets the data source before
 * preparing asynchronously. Player callbacks such as onPrepared, onInfo, onCompletion and onError
 * then move mCurrentPlayState through setPlayState, which tells the controller and a copy of the
 * listener list. isInPlaybackState gates most controls. The full and tiny screen modes move
 * mPlayerContainer out of this view into the activity's decor or content view and back.
 */
public class VideoView<P extends AbstractPlayer> extends FrameLayout
        implements MediaPlayerControl, AbstractPlayer.PlayerEventListener {

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;
    public static final int PLAYER_TINY_SCREEN = 12;

    protected P mMediaPlayer;
    @SuppressWarnings("unchecked")
    protected PlayerFactory<P> mPlayerFactory = (PlayerFactory<P>) AndroidMediaPlayerFactory.create();
    protected BaseVideoController mVideoController;
    protected FrameLayout mPlayerContainer;
    protected IRenderView mRenderView;
    protected RenderViewFactory mRenderViewFactory = TextureRenderViewFactory.create();
    protected int mCurrentScreenScaleType = SCREEN_SCALE_DEFAULT;
    protected int[] mVideoSize = {0, 0};
    protected boolean mIsMute;
    protected String mUrl;
    protected Map<String, String> mHeaders;
    protected AssetFileDescriptor mAssetFileDescriptor;
    protected long mCurrentPosition;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    protected boolean mIsFullScreen = false;
    protected boolean mIsTinyScreen = false;
    protected int[] mTinyScreenSize = {0, 0};
    protected boolean mIsLooping;
    protected List<OnStateChangeListener> mOnStateChangeListeners;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In this stub the attrs reach only FrameLayout. DKPlayer's VideoView also reads its own XML
     * attributes here, such as looping and the screen scale type.
     */
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        mPlayerContainer = new FrameLayout(getContext());
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerFactory(PlayerFactory<P> playerFactory) {
        if (playerFactory == null) {
            throw new IllegalArgumentException("PlayerFactory can not be null!");
        }
        mPlayerFactory = playerFactory;
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        if (renderViewFactory == null) {
            throw new IllegalArgumentException("RenderViewFactory can not be null!");
        }
        mRenderViewFactory = renderViewFactory;
    }

    /** Starts playing (or resumes). */
    @Override
    public void start() {
        if (isInIdleState() || isInStartAbortState()) {
            startPlay();
        } else if (isInPlaybackState()) {
            startInPlaybackState();
        }
    }

    protected boolean startPlay() {
        if (showNetWarning()) {
            setPlayState(STATE_START_ABORT);
            return false;
        }
        initPlayer();
        addDisplay();
        startPrepare(false);
        return true;
    }

    protected boolean showNetWarning() {
        if (isLocalDataSource()) {
            return false;
        }
        return mVideoController != null && mVideoController.showNetWarning();
    }

    protected boolean isLocalDataSource() {
        if (mAssetFileDescriptor != null) {
            return true;
        }
        return !TextUtils.isEmpty(mUrl) && (mUrl.startsWith("file://") || mUrl.startsWith("/")
                || mUrl.startsWith("android.resource") || mUrl.startsWith("content://"));
    }

    protected void initPlayer() {
        mMediaPlayer = mPlayerFactory.createPlayer(getContext());
        mMediaPlayer.setPlayerEventListener(this);
        setInitOptions();
        mMediaPlayer.initPlayer();
        setOptions();
    }

    /** Settings for the player before it is initialised. */
    protected void setInitOptions() {
    }

    /** Settings for the initialised player. */
    protected void setOptions() {
        mMediaPlayer.setLooping(mIsLooping);
        float volume = mIsMute ? 0f : 1f;
        mMediaPlayer.setVolume(volume, volume);
    }

    protected void addDisplay() {
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView.getView());
            mRenderView.release();
        }
        mRenderView = mRenderViewFactory.createRenderView(getContext());
        mRenderView.attachToPlayer(mMediaPlayer);
        mPlayerContainer.addView(mRenderView.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected void startPrepare(boolean reset) {
        if (reset) {
            mMediaPlayer.reset();
            setOptions();
        }
        if (prepareDataSource()) {
            mMediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
            setPlayerState(isFullScreen() ? PLAYER_FULL_SCREEN : isTinyScreen() ? PLAYER_TINY_SCREEN : PLAYER_NORMAL);
        }
    }

    /** Hands the data source to the player; false when there is none. */
    protected boolean prepareDataSource() {
        if (mAssetFileDescriptor != null) {
            mMediaPlayer.setDataSource(mAssetFileDescriptor);
            return true;
        } else if (!TextUtils.isEmpty(mUrl)) {
            mMediaPlayer.setDataSource(mUrl, mHeaders);
            return true;
        }
        return false;
    }

    /**
     * DKPlayer asks for audio focus here when focus handling is on and the player is not muted.
     * This stub never touches audio focus, here or in pause and release.
     */
    protected void startInPlaybackState() {
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
        setKeepScreenOn(true);
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
            setKeepScreenOn(false);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            setKeepScreenOn(true);
        }
    }

    /**
     * DKPlayer's release also saves the playback position through its progress manager before
     * tearing down. This stub keeps no saved progress, so only mCurrentPosition carries a resume
     * point.
     */
    public void release() {
        if (!isInIdleState()) {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (mRenderView != null) {
                mPlayerContainer.removeView(mRenderView.getView());
                mRenderView.release();
                mRenderView = null;
            }
            if (mAssetFileDescriptor != null) {
                try {
                    mAssetFileDescriptor.close();
                } catch (Exception ignored) {
                    // already closed
                }
            }
            setKeepScreenOn(false);
            mCurrentPosition = 0;
            setPlayState(STATE_IDLE);
        }
    }

    protected boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentPlayState != STATE_ERROR && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING && mCurrentPlayState != STATE_START_ABORT
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    protected boolean isInIdleState() {
        return mCurrentPlayState == STATE_IDLE;
    }

    private boolean isInStartAbortState() {
        return mCurrentPlayState == STATE_START_ABORT;
    }

    @Override
    public void replay(boolean resetPosition) {
        if (resetPosition) {
            mCurrentPosition = 0;
        }
        if (mMediaPlayer == null) {
            startPlay();
            return;
        }
        addDisplay();
        startPrepare(true);
        mPlayerContainer.setKeepScreenOn(true);
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
            return mCurrentPosition;
        }
        return 0;
    }

    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return mMediaPlayer != null ? mMediaPlayer.getBufferedPercentage() : 0;
    }

    @Override
    public void setMute(boolean isMute) {
        mIsMute = isMute;
        if (mMediaPlayer != null) {
            float volume = isMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void setScreenScaleType(int screenScaleType) {
        mCurrentScreenScaleType = screenScaleType;
        if (mRenderView != null) {
            mRenderView.setScaleType(screenScaleType);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (isInPlaybackState()) {
            mMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public float getSpeed() {
        return isInPlaybackState() ? mMediaPlayer.getSpeed() : 1f;
    }

    @Override
    public long getTcpSpeed() {
        return mMediaPlayer != null ? mMediaPlayer.getTcpSpeed() : 0;
    }

    @Override
    public void setMirrorRotation(boolean enable) {
        if (mRenderView != null) {
            mRenderView.getView().setScaleX(enable ? -1 : 1);
        }
    }

    @Override
    public Bitmap doScreenShot() {
        return mRenderView != null ? mRenderView.doScreenShot() : null;
    }

    @Override
    public int[] getVideoSize() {
        return mVideoSize;
    }

    @Override
    public void setRotation(float rotation) {
        if (mRenderView != null) {
            mRenderView.setVideoRotation((int) rotation);
        }
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        mAssetFileDescriptor = null;
        mUrl = url;
        mHeaders = headers;
    }

    public void setAssetFileDescriptor(AssetFileDescriptor fd) {
        mUrl = null;
        mAssetFileDescriptor = fd;
    }

    public void setVideoController(BaseVideoController mediaController) {
        mPlayerContainer.removeView(mVideoController);
        mVideoController = mediaController;
        if (mediaController != null) {
            mediaController.setMediaPlayer(this);
            mPlayerContainer.addView(mVideoController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        if (mOnStateChangeListeners != null) {
            for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
                l.onPlayStateChanged(playState);
            }
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        if (mOnStateChangeListeners != null) {
            for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
                l.onPlayerStateChanged(playerState);
            }
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (mOnStateChangeListeners == null) {
            mOnStateChangeListeners = new ArrayList<>();
        }
        mOnStateChangeListeners.add(listener);
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        if (mOnStateChangeListeners != null) {
            mOnStateChangeListeners.remove(listener);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        if (mOnStateChangeListeners == null) {
            mOnStateChangeListeners = new ArrayList<>();
        } else {
            mOnStateChangeListeners.clear();
        }
        mOnStateChangeListeners.add(listener);
    }

    public void clearOnStateChangeListeners() {
        if (mOnStateChangeListeners != null) {
            mOnStateChangeListeners.clear();
        }
    }

    protected Activity getActivity() {
        Activity activity = null;
        if (mVideoController != null) {
            activity = PlayerUtils.scanForActivity(mVideoController.getContext());
        }
        if (activity == null) {
            activity = PlayerUtils.scanForActivity(getContext());
        }
        return activity;
    }

    protected ViewGroup getDecorView() {
        Activity activity = getActivity();
        return activity == null ? null : (ViewGroup) activity.getWindow().getDecorView();
    }

    protected ViewGroup getContentView() {
        Activity activity = getActivity();
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * DKPlayer also hides the system bars on entering full screen and shows them again in
     * stopFullScreen. This stub only moves the container between views.
     */
    @Override
    public void startFullScreen() {
        if (mIsFullScreen) {
            return;
        }
        ViewGroup decorView = getDecorView();
        if (decorView == null) {
            return;
        }
        mIsFullScreen = true;
        removeView(mPlayerContainer);
        decorView.addView(mPlayerContainer);
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        if (!mIsFullScreen) {
            return;
        }
        ViewGroup decorView = getDecorView();
        if (decorView == null) {
            return;
        }
        mIsFullScreen = false;
        decorView.removeView(mPlayerContainer);
        addView(mPlayerContainer);
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    @Override
    public void startTinyScreen() {
        if (mIsTinyScreen) {
            return;
        }
        ViewGroup contentView = getContentView();
        if (contentView == null) {
            return;
        }
        removeView(mPlayerContainer);
        int width = mTinyScreenSize[0] > 0 ? mTinyScreenSize[0]
                : getResources().getDisplayMetrics().widthPixels / 2;
        int height = mTinyScreenSize[1] > 0 ? mTinyScreenSize[1] : width * 9 / 16;
        LayoutParams params = new LayoutParams(width, height);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        contentView.addView(mPlayerContainer, params);
        mIsTinyScreen = true;
        setPlayerState(PLAYER_TINY_SCREEN);
    }

    @Override
    public void stopTinyScreen() {
        if (!mIsTinyScreen) {
            return;
        }
        ViewGroup contentView = getContentView();
        if (contentView == null) {
            return;
        }
        contentView.removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIsTinyScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isTinyScreen() {
        return mIsTinyScreen;
    }

    public void setTinyScreenSize(int[] tinyScreenSize) {
        mTinyScreenSize = tinyScreenSize;
    }

    public boolean onBackPressed() {
        return mVideoController != null && mVideoController.onBackPressed();
    }

    // ---------------------------------------------------------------- player events

    @Override
    public void onError() {
        mPlayerContainer.setKeepScreenOn(false);
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onCompletion() {
        mPlayerContainer.setKeepScreenOn(false);
        mCurrentPosition = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case AbstractPlayer.MEDIA_INFO_BUFFERING_START:
                setPlayState(STATE_BUFFERING);
                break;
            case AbstractPlayer.MEDIA_INFO_BUFFERING_END:
                setPlayState(STATE_BUFFERED);
                break;
            case AbstractPlayer.MEDIA_INFO_RENDERING_START:
                setPlayState(STATE_PLAYING);
                mPlayerContainer.setKeepScreenOn(true);
                if (getWindowVisibility() != VISIBLE) {
                    pause();
                }
                break;
            case AbstractPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                if (mRenderView != null) {
                    mRenderView.setVideoRotation(extra);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mCurrentPosition > 0) {
            seekTo(mCurrentPosition);
        }
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        mVideoSize[0] = videoWidth;
        mVideoSize[1] = videoHeight;
        if (mRenderView != null) {
            mRenderView.setScaleType(mCurrentScreenScaleType);
            mRenderView.setVideoSize(videoWidth, videoHeight);
        }
    }

    /** Player and play state changes. */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}
