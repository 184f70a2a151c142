/*
 * Fills one row per related AboutBean with its intro text, its view count and its image. The item
 * layout and the initial list are passed to the base adapter through the constructor.
 */
package com.galtetra.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.R;
import com.galtetra.contententity.ArticleDetailEntity;

import java.util.List;

/**
 * 文章详情的有关视频或文章
 */
public class ItemAbountAdapter extends BaseQuickAdapter<ArticleDetailEntity.DataBean.AboutBean, BaseViewHolder> {
    public ItemAbountAdapter(int layoutResId, @Nullable List<ArticleDetailEntity.DataBean.AboutBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleDetailEntity.DataBean.AboutBean item) {
        helper.setText(R.id.tv_content,item.getIntro());
        // Hits are turned into a string with a fixed suffix, so 12 hits shows as "12 人看过".
        helper.setText(R.id.tv_count_view,item.getHits()+" 人看过");
        // The image view is found by a literal resource id, so the inflated item layout must
        // contain a view with that id.
        Glide.with(getContext()).load(item.getImgurl()).into((ImageView)helper.getView(2131296664));

    }


}
