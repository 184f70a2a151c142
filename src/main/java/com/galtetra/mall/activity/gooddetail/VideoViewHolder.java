/*
 * RecyclerView holder that looks up its video player view once, when the holder is created, and
 * exposes it for binding.
 */
package com.galtetra.mall.activity.gooddetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.mall.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public StandardGSYVideoPlayer player;

    public VideoViewHolder(View v) {
        super(v);
        this.player = v.findViewById(R.id.gsy_player);
    }
}
