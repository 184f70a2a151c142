/*
 * Holds a banner image slide whose root view must itself be an ImageView, because the constructor
 * casts it.
 */
package com.galtetra.mall.activity.gooddetail;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;//轮播图的Image

    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
