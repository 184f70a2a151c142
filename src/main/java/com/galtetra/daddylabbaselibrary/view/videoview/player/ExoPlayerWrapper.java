package com.galtetra.daddylabbaselibrary.view.videoview.player;

import android.content.Context;

import com.dueeeke.videoplayer.exo.a;
import com.google.android.exoplayer2.source.i;

public class ExoPlayerWrapper extends a {
    public ExoPlayerWrapper(Context context) {
        super(context);
    }

    /**
     * Writes the source straight into the inherited field c_3, replacing any earlier one.
     */
    public void setMediaSource(i mediaSource){
        this.c_3 = mediaSource;
    }
}
