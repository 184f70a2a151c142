/*
 * A bottom control bar for a video player that shows playback progress and play, extend, close and
 * close-full-screen buttons, and rearranges itself among five layouts. The player drives it
 * through the IControlComponent callbacks: attach supplies the ControlWrapper, onPlayStateChanged
 * shows or hides the bar, onPlayerStateChanged picks a layout and adds cutout padding, and
 * setProgress fills the seek bar and time labels. Every click passes first through
 * onClickAroundAdvice, which drops clicks that come too soon after the last accepted one, and only
 * then reaches onClickBody. The seeking flag links the seek bar callbacks to setProgress so that
 * periodic updates do not fight a drag.
 */
package com.galtetra.daddylabbaselibrary.view.videoview.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galtetra.aop.annotation.NoAntiShake;
import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.VideoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.dueeeke.videoplayer.util.PlayerUtils;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点播底部控制条
 */

public class VodControlView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, IControlComponent {

    /**
     * Static join point that describes onClick. It is built once in the static initializer and
     * reused for every click to create the per-call join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Set by attach; it stays null until then. Most callbacks and every click path dereference it,
     * so attach must come before playback or clicks.
     */
    protected ControlWrapper controlWrapper;

    private LinearLayout bottomContainer;
    private SeekBar seekBar;
    private TextView totalTimeView, currTimeView;
    private ImageView playView, closeFullScreenView, extendView, closeView;
    private ViewGroup topContainer;
    private ViewGroup rootView;
    private ViewGroup bottomControls;
    private ViewGroup bottomSeekBarContainer;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, setProgress
     * returns at once so the thumb is not pulled back under the user's finger.
     */
    private boolean seeking;
    /**
     * Index of the current layout, from 0 to 4, as applied by setUiState. onClickBody reads it to
     * decide what the close-full-screen button does.
     */
    private int uiState;
    /**
     * Records the last PLAYER_NORMAL or PLAYER_TINY_SCREEN value only; a full-screen change leaves
     * it untouched, so it can still say "tiny" after returning from full screen.
     */
    private int playerState;

    /**
     * 是否处于可操作状态，默认为true
     */
    private boolean controlsEnabled = true;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VodControlView.java", VodControlView.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.galtetra.daddylabbaselibrary.view.videoview.component.VodControlView",
                        "android.view.View", "v", "", "void"), 324);
    }

    @Override
    public void onClick(View v) {
        // The join point carries this view as both this and target, with the clicked view as the
        // sole argument, which is what AntiShakeAspect.findView searches.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickAroundAdvice(this, v, joinPoint, AntiShakeAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public int getUiState() {
        return uiState;
    }

    /**
     * Layouts 0 and 1 use the large 56x72dp play button and a 50dp bottom margin. Layouts 2 and 3
     * use 28x35dp, and layout 4 uses 18x23dp, both with a 20dp margin. Only 0, 2 and 4 show the
     * extend button. Only 0 and 1 show close-full-screen. Only 4 shows the close button and hides
     * the seek bar row, using INVISIBLE so it keeps its space. Any other value is stored but
     * changes no view.
     */
    public void setUiState(int uiState) {
        this.uiState = uiState;
        if (uiState == 0) {
            ViewUtils.setSize(playView, DensityUtils.dp(56), DensityUtils.dp(72));
            closeFullScreenView.setVisibility(VISIBLE);
            extendView.setVisibility(VISIBLE);
            closeView.setVisibility(GONE);
            bottomSeekBarContainer.setVisibility(VISIBLE);
            ViewUtils.setBottomMargin(bottomControls, DensityUtils.dp(50));
        }else if(uiState == 1){
            ViewUtils.setSize(playView, DensityUtils.dp(56), DensityUtils.dp(72));
            closeFullScreenView.setVisibility(VISIBLE);
            extendView.setVisibility(GONE);
            closeView.setVisibility(GONE);
            bottomSeekBarContainer.setVisibility(VISIBLE);
            ViewUtils.setBottomMargin(bottomControls, DensityUtils.dp(50));
        } else if (uiState == 2) {
            ViewUtils.setSize(playView, DensityUtils.dp(28), DensityUtils.dp(35));
            closeFullScreenView.setVisibility(GONE);
            extendView.setVisibility(VISIBLE);
            closeView.setVisibility(GONE);
            bottomSeekBarContainer.setVisibility(VISIBLE);
            ViewUtils.setBottomMargin(bottomControls, DensityUtils.dp(20));
        } else if(uiState == 3){
            ViewUtils.setSize(playView, DensityUtils.dp(28), DensityUtils.dp(35));
            closeFullScreenView.setVisibility(GONE);
            extendView.setVisibility(GONE);
            closeView.setVisibility(GONE);
            bottomSeekBarContainer.setVisibility(VISIBLE);
            ViewUtils.setBottomMargin(bottomControls, DensityUtils.dp(20));
        } else if (uiState == 4) {
            ViewUtils.setSize(playView, DensityUtils.dp(18), DensityUtils.dp(23));
            closeFullScreenView.setVisibility(GONE);
            extendView.setVisibility(VISIBLE);
            closeView.setVisibility(VISIBLE);
            bottomSeekBarContainer.setVisibility(INVISIBLE);
            ViewUtils.setBottomMargin(bottomControls, DensityUtils.dp(20));
        }
    }

    // 防抖：根据上次点击时间决定是否执行点击
    private static void onClickAroundAdvice(VodControlView view, View clicked, JoinPoint joinPoint, AntiShakeAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Decision order: a method marked NoAntiShake runs directly; if no view is found in the
        // arguments, the click also runs. Otherwise the click runs only if the view has no stored
        // time or AntiShakeAspect.checkInterval accepts the gap. A rejected click is only logged.
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null && method.getAnnotation(NoAntiShake.class) != null) {
                    Log.d("AntiShakeAspect", "ignore this method");
                    onClickBody(view, clicked, proceedingJoinPoint);
                    return;
                }
            }
            View target = AntiShakeAspect.findView(aspect, proceedingJoinPoint.getArgs());
            if (target == null) {
                Log.d("AntiShakeAspect", "unknown type method");
                onClickBody(view, clicked, proceedingJoinPoint);
                return;
            }
            // The time of the last accepted click is kept as a tag on the clicked view itself, so
            // each button is throttled independently.
            Long lastClickTime = (Long) target.getTag(AntiShakeAspect.getTagKey());
            if (lastClickTime == null || AntiShakeAspect.checkInterval(aspect, lastClickTime)) {
                Log.d("AntiShakeAspect", "the click event is useful");
                // The new timestamp is stored before the click body runs, so a second tap arriving
                // during the body is already measured against it.
                target.setTag(AntiShakeAspect.getTagKey(), SystemClock.elapsedRealtime());
                onClickBody(view, clicked, proceedingJoinPoint);
                return;
            }
            Log.e("AntiShakeAspect", "the click event is unUseful");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("AntiShakeAspect", "" + e.getMessage());
            onClickBody(view, clicked, proceedingJoinPoint);
        }
    }

    public VodControlView(Context context) {
        super(context);
        // The bar starts hidden and only becomes visible when onPlayStateChanged receives
        // STATE_PLAYING.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        extendView = findViewById(R.id.img_extend);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playView = findViewById(R.id.iv_play);
        topContainer = findViewById(R.id.ll_top);
        bottomControls = findViewById(R.id.ll_bottom);
        rootView = findViewById(R.id.fl_root);
        closeFullScreenView = findViewById(R.id.img_close_full_screen);
        closeView = findViewById(R.id.img_close);
        bottomSeekBarContainer = findViewById(R.id.bottom_container_seekbar);

        closeView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        extendView.setOnClickListener(this);
        playView.setOnClickListener(this);
        rootView.setOnClickListener(this);
        closeFullScreenView.setOnClickListener(this);

        // Only the inner button rows and play icon are hidden here. The seek bar row stays laid
        // out, so it shows as soon as the bar itself becomes visible.
        hideControls();

        // On API 22 and below the seek bar height is forced to wrap its content rather than keep
        // the height from the layout.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void hideControls() {
        bottomControls.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        playView.setVisibility(GONE);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        extendView = findViewById(R.id.img_extend);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playView = findViewById(R.id.iv_play);
        topContainer = findViewById(R.id.ll_top);
        bottomControls = findViewById(R.id.ll_bottom);
        rootView = findViewById(R.id.fl_root);
        closeFullScreenView = findViewById(R.id.img_close_full_screen);
        closeView = findViewById(R.id.img_close);
        bottomSeekBarContainer = findViewById(R.id.bottom_container_seekbar);

        closeView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        extendView.setOnClickListener(this);
        playView.setOnClickListener(this);
        rootView.setOnClickListener(this);
        closeFullScreenView.setOnClickListener(this);

        hideControls();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public VodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        extendView = findViewById(R.id.img_extend);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playView = findViewById(R.id.iv_play);
        topContainer = findViewById(R.id.ll_top);
        bottomControls = findViewById(R.id.ll_bottom);
        rootView = findViewById(R.id.fl_root);
        closeFullScreenView = findViewById(R.id.img_close_full_screen);
        closeView = findViewById(R.id.img_close);
        bottomSeekBarContainer = findViewById(R.id.bottom_container_seekbar);

        closeView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        extendView.setOnClickListener(this);
        playView.setOnClickListener(this);
        rootView.setOnClickListener(this);
        closeFullScreenView.setOnClickListener(this);

        hideControls();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Called from every constructor during super construction, so an override runs before any
     * subclass field initializers and must not depend on them.
     */
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_vod_control_view;
    }

    /**
     * 设置是否可以操作播放器，默认为true.
     *
     * @param enabled true 可以操作，false 不可操作
     */
    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
    }

    @Override
    public void attach(ControlWrapper mediaController) {
        controlWrapper = mediaController;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_START_ABORT:
                // Error, preparing and aborted states hide the bar but keep the seek bar values.
                // Only idle and completion reset them to zero.
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                // Starting playback collapses the buttons back to just the seek bar row. A tap on
                // the root or play view reveals them again through onClickBody.
                bottomControls.setVisibility(GONE);
                topContainer.setVisibility(GONE);
                playView.setVisibility(GONE);
                setVisibility(VISIBLE);
                // Asks the wrapper to begin periodic updates, which arrive through setProgress.
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playView.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // The play button's selected state follows controlWrapper.isPlaying().
                playView.setSelected(controlWrapper.isPlaying());
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        Log.e("VodDebug", "playerState = " + playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                // Layout 1 is left alone on a return to normal size. Otherwise the bar returns to
                // the tiny layout 4 only when the last recorded mode was tiny and the extend
                // button is still selected from a full-screen entry; for example, going tiny, then
                // full, then normal lands on 4, and other sequences land on 2.
                if(getUiState()!= 1) {
                    if(this.playerState==VideoView.PLAYER_TINY_SCREEN&&extendView.isSelected()){
                        setUiState(4);
                    }else {
                        setUiState(2);
                    }
                }
                this.playerState = playerState;
                // Clearing the selection after the check means a later normal-size change falls to
                // layout 2 unless full screen is entered again first.
                extendView.setSelected(false);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                extendView.setSelected(true);
                break;
            case VideoView.PLAYER_TINY_SCREEN:
                setUiState(4);
                this.playerState = playerState;
                break;
        }

        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        // Padding is only adjusted when an Activity is found and controlWrapper.hasCutout() is true.
        if (!controlWrapper.hasCutout()) {
            return;
        }
        // Portrait removes the padding. Landscape pads the left edge and reverse landscape pads
        // the right edge by the cutout height. Any other requested orientation leaves the padding
        // as it was.
        int orientation = activity.getRequestedOrientation();
        int cutoutHeight = controlWrapper.getCutoutHeight();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            bottomContainer.setPadding(0, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            bottomContainer.setPadding(0, 0, cutoutHeight, 0);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        if (seeking) return;
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Position is scaled to the seek bar's range through floating point to avoid
                // integer division. For example, position 30000 of duration 120000 with a max of
                // 1000 gives 250.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                // A zero or negative duration, as with an unknown length, disables dragging but
                // still updates the buffer bar and labels.
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            // Buffering at 95 percent or more fills the secondary bar completely. Below that the
            // percentage is multiplied by 10, so 40 percent becomes 400 and the bar is filled to
            // whatever fraction 400 is of the max.
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }

        if (totalTimeView != null)
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime(position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hands false to onVisibilityChanged and unlocking hands true, with no animation.
        onVisibilityChanged(!isLocked, null);
    }

    private static void onClickBody(VodControlView view, View clicked, JoinPoint joinPoint) {
        int id = clicked.getId();
        // The layout picked depends on isFullScreen() before toggleFullScreen() is called, so the order matters.
        if (id == R.id.img_extend) {
            if (view.controlWrapper.isFullScreen()) {
                view.setUiState(2);
            } else {
                view.setUiState(0);
            }
            view.controlWrapper.toggleFullScreen();
        } else if (id != R.id.iv_play && id != R.id.fl_root) {
            if (id == R.id.img_close_full_screen) {
                int uiState = view.uiState;
                // In layout 0 this calls stopFullScreen() and switches to layout 2. In layout 1 it only
                // dismisses the helper while it is showing; other layouts do nothing.
                if (uiState == 0) {
                    view.controlWrapper.stopFullScreen();
                    view.setUiState(2);
                } else if (uiState == 1 && VideoViewHelper.getInstance().isVideoPlaying()) {
                    VideoViewHelper.getInstance().stop();
                }
            } else if (id == R.id.img_close) {
                // Close appears only in layout 4 and leaves tiny-screen mode. The resulting
                // onPlayerStateChanged call then picks the next layout.
                view.controlWrapper.stopTinyScreen();
            }
        } else {
            // The visibility check uses the state before togglePlay, so pausing reveals the
            // buttons while resuming leaves them as they are. The later STATE_PLAYING callback
            // hides them again.
            if (view.controlWrapper.isPlaying()) {
                view.bottomControls.setVisibility(VISIBLE);
                view.topContainer.setVisibility(VISIBLE);
                view.playView.setVisibility(VISIBLE);
            }
            view.controlWrapper.togglePlay();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        // Progress updates and auto-hide are both paused for the whole drag and are restarted in
        // onStopTrackingTouch.
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // Computed in long so that duration times progress cannot overflow int. For example,
        // duration 600000 at progress 500 of max 1000 seeks to 300000.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        // The flag is cleared only after the seek is issued, and progress restarts afterwards, so
        // the first update after the drag reflects the new position.
        seeking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user update the label here. The seekBar.setProgress calls in setProgress(int, int) also
        // reach this method and must not touch the text.
        if (!fromUser) {
            return;
        }
        long duration = controlWrapper.getDuration();
        // Uses the same scaling as onStopTrackingTouch, so the label shows the exact time the seek
        // will go to when the finger is lifted.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public View getView() {
        // The bar itself is the view the player adds to its controller.
        return this;
    }
}
