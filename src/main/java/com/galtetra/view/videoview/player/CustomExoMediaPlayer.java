/*
 * Lets a caller hand a prebuilt ExoPlayer MediaSource straight to the inherited player field.
 */
package com.galtetra.view.videoview.player;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

public class CustomExoMediaPlayer extends com.dueeeke.videoplayer.exo.ExoMediaPlayer {

    public CustomExoMediaPlayer(Context context) {
        super(context);
    }
    public void setDataSource(MediaSource mMediaSource){
        this.mMediaSource=mMediaSource;
    }


}
