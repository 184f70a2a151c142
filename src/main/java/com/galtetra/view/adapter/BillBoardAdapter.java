/*
 * Binds each leaderboard entry to one list row: its name, a labelled product count, a summary with
 * fallback text, and a main image with rounded corners. Implementing LoadMoreModule turns on the
 * adapter library's load-more support for the list this adapter backs.
 */
package com.galtetra.view.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.ugcentity.BillBoardEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 榜单适配器
 */
public class BillBoardAdapter extends BaseQuickAdapter<BillBoardEntity.ListBean, BaseViewHolder> implements LoadMoreModule {
    public BillBoardAdapter(int layoutResId, @Nullable List<BillBoardEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BillBoardEntity.ListBean item) {
        helper.setText(R.id.tv_bill_type, item.name);
        // product_count is joined straight into the label, so whatever value the entity holds is
        // shown after the prefix.
        helper.setText(R.id.tv_product_count, "上榜产品：" + item.product_count);
        // TextUtils.isEmpty treats null and "" alike, so either shows the fallback text instead of
        // the summary.
        helper.setText(R.id.tv_bill_board_sort, "摘要：" + (TextUtils.isEmpty(item.summary) ? "暂无内容" : item.summary));
        ImageLoader.builder().into(helper.getView(R.id.img_bill)).setUrl(item.main_img_url).roundedCorners(4).setContext(getContext()).build().loadBitmap();

    }

}
