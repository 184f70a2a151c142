/*
 * Binds each string item by loading it with Glide into the row's iv_pic view, using the layout
 * passed in.
 */
package com.galtetra.ugcview.ugcadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int  w;
    public ImageAdapter(int layoutResId,  List<String> data) {
        super(layoutResId,  data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide.with ties the request to the adapter's context, so the load follows that context's
        // lifecycle.
        Glide.with(getContext()).load(item).into((ImageView) helper.getView(R.id.iv_pic));
    }

}
