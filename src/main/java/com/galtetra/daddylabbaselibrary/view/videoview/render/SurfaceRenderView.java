/*
 * A SurfaceView that renders video for a player. It sizes itself through a measure helper fed with
 * the video size, rotation and scale type. It hands its surface holder to the attached player each
 * time the surface changes.
 */
package com.galtetra.daddylabbaselibrary.view.videoview.render;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.MeasureHelper;

public class SurfaceRenderView extends SurfaceView implements SurfaceHolder.Callback, IRenderView {
    /**
     * Holds the size, rotation and scale that onMeasure turns into the measured width and height.
     */
    private MeasureHelper measureHelper = new MeasureHelper();
    /**
     * Null until attachToPlayer is called; surfaceChanged skips the display hand-off while it is
     * null.
     */
    private com.dueeeke.videoplayer.player.AbstractPlayer mediaPlayer;

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // Callback registration and the RGBA_8888 format are set in both constructors, since
        // neither constructor delegates to the other.
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void attachToPlayer(com.dueeeke.videoplayer.player.AbstractPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // A zero or negative dimension is ignored, so the helper keeps its last size and no layout
        // pass is requested.
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        measureHelper.setVideoRotation(degree);
        // The angle goes both to the helper for measuring and to the view itself for drawing.
        setRotation(degree);
    }

    @Override
    public void setScaleType(int scaleType) {
        measureHelper.setScreenScale(scaleType);
        requestLayout();
    }

    @Override
    public void release() {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] measuredSize = measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(measuredSize[0], measuredSize[1]);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (mediaPlayer != null) {
            // The holder is handed over on every surface change, not at creation, so a player
            // attached later gets it only at the next change.
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
