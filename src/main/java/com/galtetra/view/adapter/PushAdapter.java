/*
 * Binds each daily-science list item for a load-more BaseQuickAdapter list. It loads the item's
 * preview image URL, center-cropped, into img_push through ImageLoader's builder and
 * ImageRequest.loadBitmap.
 */
package com.galtetra.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.contententity.DailySienceEntity;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;

public class PushAdapter extends BaseQuickAdapter<DailySienceEntity.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public PushAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailySienceEntity.DataBean.ListBean item) {
        ImageView viewById = helper.getView(R.id.img_push);
        // A new request is built on every bind, so a recycled holder is given the current item's
        // URL.
        com.galtetra.daddylabbaselibrary.utils.ImageRequest imageLoader = ImageLoader.builder()
                .centerCrop()
                .setUrl(item.getPreview_img())
                .setContext(getContext())
                .into(viewById).build();
        imageLoader.loadBitmap();
    }
}
