package com.galtetra.view.videoview.player;

import android.content.Context;

import com.google.android.exoplayer2.source.t;

public class CustomExoMediaPlayer extends com.dueeeke.videoplayer.exo.a {

    public CustomExoMediaPlayer(Context context) {
        super(context);
    }
    public void setDataSource(t mMediaSource){
        // Overwrites any previously set source.
        this.mMediaSource=mMediaSource;
    }


}
