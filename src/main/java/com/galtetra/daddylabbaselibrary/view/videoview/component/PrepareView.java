/*
 * Overlay shown before a video plays. It reacts to player state changes: a start button while
 * idle, a loading bar while preparing, and a mobile-network warning when starting is aborted. It
 * hides itself for error, playing, paused, completed and buffering states. The ControlWrapper
 * handed in through attach is what both the start button and the warning's status button call
 * start() on. The status button first enables playing on mobile networks in the shared
 * VideoViewManager. The remaining IControlComponent callbacks do nothing.
 */
package com.galtetra.daddylabbaselibrary.view.videoview.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.galtetra.daddylabbaselibrary.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;

//视频准备界面
public class PrepareView extends FrameLayout implements IControlComponent {

    /**
     * Must be set through attach before either button is clicked, or the click throws.
     */
    ControlWrapper controlWrapper;
    private ImageView startPlayButton;
    private ProgressBar loadingBar;
    FrameLayout netWarningLayout;

    public PrepareView(@NonNull Context context) {
        this(context, null);
    }

    public PrepareView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before the findViewById calls below, or they
        // would return null.
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        startPlayButton = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the warning first, then makes the same start() call as the start button.
                netWarningLayout.setVisibility(GONE);
                // The flag is set on the VideoViewManager singleton, so it applies beyond this one
                // view.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
            }
        });

        startPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlWrapper.start();
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any state not listed here leaves the current visibility unchanged.
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                // bringToFront makes this overlay draw above the parent's other children.
                bringToFront();
                loadingBar.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                startPlayButton.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                startPlayButton.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                // The start button and loading bar are left as they were. The warning is brought
                // to front so it draws above them within this view.
                netWarningLayout.setVisibility(VISIBLE);
                netWarningLayout.bringToFront();
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

}
