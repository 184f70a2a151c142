/*
 * A VideoView backed by an ExoPlayer wrapper that builds its media source from a URL or takes one
 * directly. During init it pushes a stored load control, renderers factory and track selector into
 * the player. It adds its own full screen and floating modes by moving the player container: the
 * start methods reparent it to the activity's decor view or to a black float view, and the stop
 * methods move it back to a saved parent. attachTo performs every move and records the parent it
 * took the container from. The floating size and the render view size follow the videoWidth and
 * videoHeight fields, which only their setters change.
 */
package com.galtetra.daddylabbaselibrary.view.videoview.videoview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.view.FloatView;
import com.galtetra.daddylabbaselibrary.view.videoview.player.ExoPlayerWrapper;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.dueeeke.videoplayer.exo.ExoMediaSourceHelper;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.PlayerFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.Map;

/**
 * 自定义VideoView
 */
public class ExoVideoView extends VideoView<ExoPlayerWrapper> {

    /**
     * Read only inside setUrl, so it must be set before setUrl to affect the source built there.
     */
    private boolean cacheEnabled;
    private MediaSource mediaSource;
    private ExoMediaSourceHelper mediaSourceFactory;
    /**
     * These three values are only stored here; setInitOptions copies them into the player, so a
     * later change takes effect only at the next setInitOptions.
     */
    private LoadControl loadControl;
    private RenderersFactory renderersFactory;
    private TrackSelector trackSelector;

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Only the setters change these fields; onVideoSizeChanged and startTinyScreen read them
     * rather than the size reported by the player.
     */
    private int videoWidth;
    private int videoHeight;

    public ExoVideoView(Context context) {
        super(context);
        // Each constructor repeats the same setup: a factory that creates ExoPlayerWrapper, the
        // helper from getInstance, and a black float view reused for every floating session.
        setPlayerFactory(new PlayerFactory<ExoPlayerWrapper>() {
            @Override
            public ExoPlayerWrapper createPlayer(Context context) {
                return new ExoPlayerWrapper(context);
            }
        });
        mediaSourceFactory = ExoMediaSourceHelper.getInstance(getContext());
        floatView = new FloatView(getContext());
        floatView.setBackgroundColor(Color.BLACK);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPlayerFactory(new PlayerFactory<ExoPlayerWrapper>() {
            @Override
            public ExoPlayerWrapper createPlayer(Context context) {
                return new ExoPlayerWrapper(context);
            }
        });
        mediaSourceFactory = ExoMediaSourceHelper.getInstance(getContext());
        floatView = new FloatView(getContext());
        floatView.setBackgroundColor(Color.BLACK);
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPlayerFactory(new PlayerFactory<ExoPlayerWrapper>() {
            @Override
            public ExoPlayerWrapper createPlayer(Context context) {
                return new ExoPlayerWrapper(context);
            }
        });
        mediaSourceFactory = ExoMediaSourceHelper.getInstance(getContext());
        floatView = new FloatView(getContext());
        floatView.setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void setInitOptions() {
        super.setInitOptions();

        // Each init passes whatever values the three setters last stored.
        mMediaPlayer.setLoadControl(loadControl);
        mMediaPlayer.setRenderersFactory(renderersFactory);
        mMediaPlayer.setTrackSelector(trackSelector);
    }

    /**
     * Returns true only when a media source was set, either through setMediaSource or through
     * setUrl(path, headers).
     */
    @Override
    protected boolean prepareDataSource() {
        if (mediaSource != null) {
            // The same stored source is given to each player that is prepared, until
            // setMediaSource or setUrl replaces it.
            mMediaPlayer.setDataSource(mediaSource);
            return true;
        } else {
            return false;
        }
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    @Override
    public void setUrl(String path, Map<String, String> headers) {
        // The source is built at once with the current cacheEnabled, and calling setCacheEnabled
        // afterwards does not rebuild it.
        mediaSource = mediaSourceFactory.getMediaSource(path, headers, cacheEnabled);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setLoadControl(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    public void setRenderersFactory(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    public void setTrackSelector(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void resizeRenderView(int width, int height) {
        // Does nothing when no render view exists yet.
        if (mRenderView != null) {
            ViewUtils.setSize(mRenderView.getView(), width, height);
        }
    }

    /**
     * parentBeforeFloat is where stopTinyScreen returns the container; floatX and floatY keep the
     * float view's position between sessions.
     */
    private ViewGroup parentBeforeFloat;
    private FloatView floatView;
    private int floatX, floatY;

    /**
     * parentBeforeFloat is captured on the first call only, even if floating is already on. A
     * missing activity returns before mIsTinyScreen is set, so state stays unchanged. Wider-than-tall video
     * gets 222x125 dp. Equal or taller video gets 125x179 dp. The view sits 80 dp from the top at
     * the right.
     */
    @Override
    public void startTinyScreen() {
        if (parentBeforeFloat == null) parentBeforeFloat = (ViewGroup) mPlayerContainer.getParent();
        if (mIsTinyScreen) return;
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) return;
        mIsTinyScreen = true;
        attachTo(floatView);
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        int w, h;
        // For example, a 1920x1080 video gets the 222x125 dp box, while 1080x1920 or a square size
        // gets 125x179 dp.
        if (videoWidth > videoHeight) {
            w = DensityUtils.dp2px(222);
            h = DensityUtils.dp2px(125);
        } else {
            w = DensityUtils.dp2px(125);
            h = DensityUtils.dp2px(179);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.topMargin = DensityUtils.dp2px(80);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        // The float view's own position is read only while both saved values are zero and is then
        // reapplied; a view at (0,0) keeps both values at zero, so its position is read again next
        // time.
        if (floatX == 0 && floatY == 0) {
            floatY = (int) floatView.getY();
            floatX = (int) floatView.getX();
        }
        floatView.setX(floatX);
        floatView.setY(floatY);
        // The float view is added after the container has moved into it, so it appears with the
        // player already inside.
        decorView.addView(floatView, params);
        setPlayerState(PLAYER_TINY_SCREEN);
    }

    @Override
    public void stopTinyScreen() {
        if (!mIsTinyScreen) return;
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) return;
        mIsTinyScreen = false;
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        // The float view leaves the decor view before the container returns; attachTo then records
        // the float view as parentBeforeFullScreen.
        decorView.removeView(floatView);
        attachTo(parentBeforeFloat);
        setPlayerState(PLAYER_NORMAL);
    }

    private ViewGroup parentBeforeFullScreen;

    /**
     * A null decor view returns before mIsFullScreen changes, so the state flags stay consistent with where
     * the view is attached.
     */
    @Override
    public void stopFullScreen() {
        if (!mIsFullScreen) return;
        ViewGroup decorView = getDecorView();
        if (decorView == null) return;

        mIsFullScreen = false;
        // The bars are restored before the move. For example, if the container sat in parent P,
        // startFullScreen recorded P, and this call moves it back to P and records the decor view.
        exitImmersiveMode(decorView);
        attachTo(parentBeforeFullScreen);
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public void startFullScreen() {
        if (mIsFullScreen) return;
        ViewGroup decorView = getDecorView();
        if (decorView == null) return;

        mIsFullScreen = true;
        enterImmersiveMode(decorView);
        // attachTo records the container's current parent, which stopFullScreen later uses to move
        // it back.
        attachTo(decorView);
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        super.onVideoSizeChanged(videoWidth,videoHeight);
        // These checks use the fields, not the reported arguments, so the render view is resized
        // here only after both setters have stored non-zero sizes.
        if (this.videoHeight==0||this.videoWidth==0){
            return;
        }
        if (mRenderView!=null){
            mRenderView.setVideoSize(this.videoWidth,this.videoHeight);
        }
    }

    private void enterImmersiveMode(ViewGroup decorView) {
        int flags = decorView.getSystemUiVisibility();
        // The bits are OR-ed into the current value, so other visibility flags stay as they were.
        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // Hide nav bar
        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; // Set sticky immersive mode
        decorView.setSystemUiVisibility(flags);
        // Also hides the status bar by setting the window's full screen flag.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void exitImmersiveMode(ViewGroup decorView) {
        int flags = decorView.getSystemUiVisibility();
        flags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // Show nav bar
        // Only these two bits are cleared, and any other flags in the current value are kept.
        flags &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; // Clear sticky immersive mode
        decorView.setSystemUiVisibility(flags);
        // Undoes the window flag set in enterImmersiveMode.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * mPlayerContainer must already have a parent, or removeView is called on null. Every move overwrites
     * parentBeforeFullScreen with the old parent, so only the latest move can be undone through
     * it.
     */
    public void attachTo(ViewGroup to) {
        ViewGroup parent = (ViewGroup) mPlayerContainer.getParent();
        parent.removeView(mPlayerContainer);
        // The container fills its new parent through MATCH_PARENT in both directions.
        to.addView(mPlayerContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Recorded after the move, so the value is the parent the container just left.
        parentBeforeFullScreen = parent;
    }


}
