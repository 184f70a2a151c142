package com.galtetra.daddylabbaselibrary.view.videoview.controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.view.videoview.component.VodControlView;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.b;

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

    /**
     * Adds one VodControlView with its controls disabled, after the base components.
     */
    @Override
    protected void a() {
        super.a();
        VodControlView vodControlView = new VodControlView(getContext());
        vodControlView.setControlsEnabled(false);
        a(new b[]{vodControlView});
    }

    /**
     * super.setMediaPlayer runs before h_3.a(null), so that call always comes after the base
     * wiring.
     */
    @Override
    public void setMediaPlayer(com.dueeeke.videoplayer.controller.e mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        h_3.a(null);
    }

    /**
     * Returning true consumes every confirmed single tap, so the base tap handling never runs.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        c_3.r();
        return true;
    }

    @Override
    protected void a(int screenOrientation) {
        super.a(screenOrientation);
        updateCutoutPadding();
    }

    /**
     * Does nothing when d is null or m() is false. Portrait pads the top and landscape pads the
     * left by the cutout height. Any other requested orientation leaves the current padding as it
     * is.
     */
    private void updateCutoutPadding() {
        if (d == null || !m())
            return;

        int orientation = d.getRequestedOrientation();
        int padding = getCutoutHeight();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setPadding(0, padding, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setPadding(padding, 0, 0, 0);
        }
    }

    /**
     * Landscape switches to portrait. Every other requested orientation, including unspecified,
     * switches to landscape. The padding is recomputed right after the change.
     */
    @Override
    protected void b() {
        if (d == null) return;
        if (d.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            d.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            d.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        updateCutoutPadding();
    }

    /**
     * Clicks on back, thumb and replay are matched but take no action, so they never reach any
     * other branch.
     */
    @Override
    public void onClick(View anchorView) {
        int id = anchorView.getId();
        if (id == R.id.fullscreen) {
            b();
        } else if (id == R.id.lock) {
            c_3.q();
        } else if (id == R.id.iv_play) {
            n();
        } else if (id == R.id.back) {
        } else if (id == R.id.thumb) {
        } else if (id == R.id.iv_replay) {
        }
    }
}
