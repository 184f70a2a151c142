// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer; not served). A player view that hands playback to
// android.widget.VideoView: a thumbnail with a start button until played, back and full-screen buttons, progress
// and event callbacks, and a full-screen mode that moves the player over the activity's content.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Unlike the library, which plays through its own shared player manager, this stub plays each view
 * through one android.widget.VideoView; every state change goes through setState, which shows or
 * hides the thumbnail, swaps the start icon and starts or stops a 300 ms progress poll.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final VideoView mVideoView;
    private final FrameLayout mThumbContainer;
    private final ImageView mStartButton;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private String mUrl;
    private String mTitle;
    private int mCurrentState = CURRENT_STATE_NORMAL;
    private boolean mIfCurrentIsFullscreen;
    private VideoAllCallBack mVideoAllCallBack;
    private GSYVideoProgressListener mProgressListener;
    private ViewGroup mParentBeforeFull;
    private int mIndexBeforeFull;
    private ViewGroup.LayoutParams mParamsBeforeFull;
    private boolean mShowPauseCover;
    /**
     * mAutoFullWithSize, mLockLand, mIsTouchWiget and mShowFullAnimation are stored but never read
     * in this stub, so unlike the library there is no gesture seeking or volume and brightness
     * control, no landscape lock and no full-screen animation.
     */
    private boolean mAutoFullWithSize;
    private boolean mLockLand;
    private boolean mIsTouchWiget = true;
    private boolean mShowFullAnimation;

    private final Runnable mProgressTicker = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING && mProgressListener != null) {
                int duration = Math.max(0, mVideoView.getDuration());
                int position = mVideoView.getCurrentPosition();
                int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
                mProgressListener.onProgress(progress, mVideoView.getBufferPercentage(), position, duration);
            }
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mHandler.postDelayed(this, 300);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(size, size, Gravity.CENTER));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

        mStartButton.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
                callback().onClickStop(mUrl, mTitle, this);
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
                callback().onClickResume(mUrl, mTitle, this);
            } else {
                callback().onClickStartIcon(mUrl, mTitle, this);
                startPlayLogic();
            }
        });
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                onBackFullscreen();
            }
        });
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                onBackFullscreen();
            } else {
                startWindowFullscreen(getContext(), false, true);
            }
        });
        mVideoView.setOnPreparedListener(mp -> {
            callback().onPrepared(mUrl, mTitle, this);
            setState(CURRENT_STATE_PLAYING);
        });
        mVideoView.setOnCompletionListener(mp -> {
            setState(CURRENT_STATE_AUTO_COMPLETE);
            callback().onAutoComplete(mUrl, mTitle, this);
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            callback().onPlayError(mUrl, mTitle, this);
            return true;
        });
        GSYVideoManager.register(this);
    }

    private VideoAllCallBack callback() {
        return mVideoAllCallBack != null ? mVideoAllCallBack : new VideoAllCallBack() { };
    }

    private void setState(int state) {
        mCurrentState = state;
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE
                || state == CURRENT_STATE_ERROR || (state == CURRENT_STATE_PAUSE && mShowPauseCover);
        mThumbContainer.setVisibility(showThumb ? VISIBLE : GONE);
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mHandler.removeCallbacks(mProgressTicker);
        if (state == CURRENT_STATE_PLAYING) {
            mHandler.post(mProgressTicker);
        }
    }

    /** Sets what to play; returns false for an empty url. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored here, so nothing is cached, whereas the library caches the
        // stream while it plays when the flag is true.
        if (url == null || url.isEmpty()) {
            return false;
        }
        mUrl = url;
        mTitle = title;
        mVideoView.stopPlayback();
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        callback().onStartPrepared(mUrl, mTitle, this);
        setState(CURRENT_STATE_PREPAREING);
        mVideoView.setVideoURI(Uri.parse(mUrl));
        mVideoView.start();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mVideoView.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mVideoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        mVideoView.stopPlayback();
        setState(CURRENT_STATE_NORMAL);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getCurrentPositionWhenPlaying() {
        return mVideoView.getCurrentPosition();
    }

    public int getDuration() {
        return mVideoView.getDuration();
    }

    public void seekTo(long position) {
        mVideoView.seekTo((int) position);
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getStartButton() {
        return mStartButton;
    }

    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Moves this player over the activity's whole content. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Unlike the library, which builds a new full-screen player and returns it, this stub
        // moves this same view into android.R.id.content and returns it; actionBar and statusBar
        // are ignored, so no bars are hidden.
        Activity activity = activityOf(context);
        if (activity == null || mIfCurrentIsFullscreen || !(getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        mParentBeforeFull = (ViewGroup) getParent();
        mIndexBeforeFull = mParentBeforeFull.indexOfChild(this);
        mParamsBeforeFull = getLayoutParams();
        mParentBeforeFull.removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIfCurrentIsFullscreen = true;
        callback().onEnterFullscreen(mUrl, mTitle, this);
        return this;
    }

    /** Puts the full-screen player back where it was. */
    public void onBackFullscreen() {
        if (!mIfCurrentIsFullscreen || mParentBeforeFull == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        mParentBeforeFull.addView(this, Math.min(mIndexBeforeFull, mParentBeforeFull.getChildCount()),
                mParamsBeforeFull);
        mIfCurrentIsFullscreen = false;
        callback().onQuitFullscreen(mUrl, mTitle, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mProgressTicker);
        super.onDetachedFromWindow();
    }
}
