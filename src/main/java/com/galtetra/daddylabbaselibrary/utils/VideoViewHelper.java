/*
 * Process-wide singleton that plays one looping video in a full-window FrameLayout laid over an
 * activity's decor view, plus a static helper that configures a caller-owned ExoVideoView. play()
 * attaches a tagged headless fragment so that the activity stopping pauses playback. It also moves
 * the container when the activity changes, releases any earlier player and starts a new one with a
 * shared controller. stop() tears down the container and controller, so the next play() rebuilds
 * both. The playing flag follows play() and stop() only, not pauses.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.view.videoview.LifeListenerFragment;
import com.galtetra.daddylabbaselibrary.view.videoview.LifeCycleListener;
import com.galtetra.daddylabbaselibrary.view.videoview.component.PrepareView;
import com.galtetra.daddylabbaselibrary.view.videoview.controller.PortraitFullScreenController;
import com.galtetra.daddylabbaselibrary.view.videoview.videoview.ExoVideoView;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;

/**
 * 全局视频播放的帮助类
 */
public class VideoViewHelper {

    /**
     * Recreated whenever play() sees a different decor view, and after stop().
     */
    private FrameLayout videoContainer;   //内容布局的容器

    /**
     * Kept so the container can be removed from the window it was actually added to.
     */
    private ViewGroup decorView;    //根布局

    private ExoVideoView videoView;

    /**
     * Shared across play() calls until stop(); built once with PrepareView and ErrorView.
     */
    private PortraitFullScreenController fullScreenController;

    private boolean playing;    //当前视频是否在播放
    /**
     * Only onStop acts, pausing the current player when the host activity stops; nothing resumes
     * playback.
     */
    private LifeCycleListener playerListener = new LifeCycleListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onStop() {
            if (videoView != null){
                videoView.pause();
            }
        }

        @Override
        public void onDestroy() {

        }
    };

    public boolean isVideoPlaying() {
        return playing;
    }

    private VideoViewHelper() {

    }

    private static class SingletonHolder{
        /**
         * Created on the first getInstance() call, with thread safety coming from class
         * initialization of the holder.
         */
        private static final VideoViewHelper INSTANCE = new VideoViewHelper();
    }

    public static VideoViewHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public void play(FragmentActivity activity, String videoUrl, int[] videoSize){
        registerLifeListener(activity);
        if (fullScreenController == null){
            fullScreenController = new PortraitFullScreenController(activity, 1);
            fullScreenController.addControlComponent(new PrepareView(activity));
            fullScreenController.addControlComponent(new ErrorView(activity));
        }
        ViewGroup newDecorView = (ViewGroup) activity.getWindow().getDecorView();
        // A container still attached to another activity's window is emptied and detached first,
        // so the old window does not keep it.
        if (videoContainer != null && decorView != newDecorView){
            videoContainer.removeAllViews();
            decorView.removeView(videoContainer);
            videoContainer = null;
        }
        decorView = newDecorView;
        if (videoContainer == null){
            videoContainer = new FrameLayout(activity);
            // -1, -1 are MATCH_PARENT for both sides, so the container covers the whole window.
            decorView.addView(videoContainer, -1, -1);
        }
        // The earlier player is released, and a fresh ExoVideoView is built on every call.
        if (videoView != null){
            videoView.release();
            videoView = null;
        }
        videoView = new ExoVideoView(activity);
        ViewGroup.LayoutParams videoViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(videoViewParams);
        // A view can have only one parent, so the shared controller is cleared out of its previous
        // player before it is attached to the new one.
        if (fullScreenController.getParent() != null){
            ((ViewGroup)fullScreenController.getParent()).removeAllViews();
        }
        videoView.setVideoController(fullScreenController);
        videoView.setUrl(videoUrl);
        videoContainer.addView(videoView);
        //适配视频尺寸
        if (videoSize != null){
            // Resizing is posted so it runs after the new view is attached.
            videoView.post(() -> adjustVideoSize(activity, videoSize));
        }
        videoView.setLooping(true);
        videoView.start();
        playing = true;
    }

    private void adjustVideoSize(FragmentActivity activity, int[] videoSize) {
        if (videoView == null){
            return;
        }
        int screenWidth = DensityUtils.getScreenWidth(activity);
        // Keeps the aspect ratio at full screen width: a 1920×1080 video on a 1080-px screen gives
        // 1080*1080/1920 = 607 px. videoSize[0] is the width and must be non-zero.
        int mVideoHeight = (int) (videoSize[1] * screenWidth * 1.0 / videoSize[0]);
        videoView.resizeRenderView(screenWidth, mVideoHeight);
    }

    /**
     * Must follow a play() call, because videoContainer and decorView are used without checks.
     * Clearing the controller makes the next play() build a new one.
     */
    public void stop(){
        if (videoView != null){
            videoView.release();
            videoView = null;
        }
        videoContainer.removeAllViews();
        decorView.removeView(videoContainer);
        videoContainer = null;
        fullScreenController = null;
        playing = false;
    }

    private void registerLifeListener(FragmentActivity activity){
        LifeListenerFragment listenerFragment = getLifeListenerFragment(activity);
        listenerFragment.setListener(playerListener);
    }

    private LifeListenerFragment getLifeListenerFragment(FragmentActivity activity) {
        return findOrAddLifeListenerFragment(activity.getSupportFragmentManager());
    }

    private LifeListenerFragment findOrAddLifeListenerFragment(FragmentManager fm) {
        // The fixed tag lets repeated play() calls on one activity reuse one fragment;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        LifeListenerFragment current = (LifeListenerFragment) fm.findFragmentByTag("VideoViewHelper");
        if (current == null){
            current = new LifeListenerFragment();
            fm.beginTransaction().add(current, "VideoViewHelper").commitAllowingStateLoss();
        }
        return current;
    }

    /**
     * Independent of the singleton, this prepares a caller-owned player without starting it.
     * getVideoInfo's result is read as width, height and duration, with the duration formatted
     * into the cover's time label; a null result leaves both the size and the label unset.
     */
    public static void initVideoView(Context context, ExoVideoView videoView, String videoCoverUrl, String videoUrl){
        PortraitFullScreenController portraitFullScreenController = new PortraitFullScreenController(context, 2);
        portraitFullScreenController.setEnableOrientation(true);
        PrepareView prepareView = new PrepareView(context);
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        Glide.with(context).load(videoCoverUrl).into(thumb);
        TextView videoDuration = prepareView.findViewById(R.id.tv_time);
        //自动设置宽高和时长
        int[] videoSize = ImageSizeUtil.getVideoInfo(videoUrl);
        if (videoSize != null){
            videoView.setVideoWidth(videoSize[0]);
            videoView.setVideoHeight(videoSize[1]);
            videoDuration.setText(com.dueeeke.videoplayer.util.PlayerUtils.stringForTime(videoSize[2]));
        }
        portraitFullScreenController.addControlComponent(prepareView);
        portraitFullScreenController.addControlComponent(new CompleteView(context));
        portraitFullScreenController.addControlComponent(new ErrorView(context));
        portraitFullScreenController.setCanChangePosition(true);
        videoView.setVideoController(portraitFullScreenController);
        videoView.setUrl(videoUrl);
    }

}
