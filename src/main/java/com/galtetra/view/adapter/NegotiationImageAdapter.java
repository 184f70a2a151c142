/*
 * Shows a list of plain strings as images, one per row. Each string is handed to Glide as the
 * source and loaded into the row's iv_img view.
 */
package com.galtetra.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.R;

import java.util.List;

public class NegotiationImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NegotiationImageAdapter(int layoutResId,@Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string goes to Glide's load unchanged, so the adapter itself does no null or format
        // check on it.
        Glide.with(getContext()).load(item)
                .into((ImageView)helper.getView(R.id.iv_img));
    }
}
