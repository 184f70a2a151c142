/*
 * Shows a list of StoreHotImages, one row per entry, in the layout given to the constructor. Each
 * row loads the entry's URL with Glide into the iv_banner image view.
 */
package com.galtetra.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.R;
import com.galtetra.contentcontroller.store.hotimagestore.StoreHotImages;

import java.util.List;

/**
 * 商城活动中的热门图片轮播Adapter
 */
public class ImageAdapter extends BaseQuickAdapter<StoreHotImages, BaseViewHolder> {


    public ImageAdapter(int layoutResId, @Nullable List<StoreHotImages> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreHotImages item) {
        // Glide binds the load to the adapter's context and replaces any earlier request on the
        // same recycled view, so a reused row does not keep the previous entry's image.
        Glide.with(getContext()).load(item.getUrl()).into((ImageView)helper.getView(R.id.iv_banner));

    }


}
