package com.galtetra.daddylabbaselibrary.view.videoview.player;

import android.content.Context;

import com.dueeeke.videoplayer.exo.ExoMediaPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public class ExoPlayerWrapper extends ExoMediaPlayer {
    public ExoPlayerWrapper(Context context) {
        super(context);
    }

    /**
     * Writes the source straight into the inherited field mMediaSource, replacing any earlier one.
     */
    public void setMediaSource(MediaSource mediaSource){
        this.mMediaSource = mediaSource;
    }
}
