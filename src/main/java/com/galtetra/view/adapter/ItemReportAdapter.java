/*
 * Binds report entries as numbered test rows. Each row shows a fixed green note, a name with the
 * row's one-based position spelled out by IntToChineseUtils, and the first image taken from the
 * entry's comma-separated imgs string.
 */
package com.galtetra.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.IntToChineseUtils;
import com.galtetra.ugcentity.ArticleV2Entity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ItemReportAdapter extends BaseQuickAdapter<ArticleV2Entity.AssociationBean.ReportAryBean, BaseViewHolder> {


    public ItemReportAdapter(int layoutResId, @Nullable List<ArticleV2Entity.AssociationBean.ReportAryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ArticleV2Entity.AssociationBean.ReportAryBean item) {

        // Rows whose imgs is null are bound without an image.
        String[] strings = new String[0];
        if(item.imgs !=null){
            // Java's split drops trailing empty pieces but keeps inner ones. For example, "a,,b,"
            // gives ["a", "", "b"], which is then passed through removeEmptyStrings.
            String[] split = item.imgs.split(",");
            strings = AppUtils.removeEmptyStrings(split);
        }
        helper.setText(R.id.tv_note,"以测试数据为准");
        helper.setTextColor(R.id.tv_note,getContext().getResources().getColor(R.color.text_green));
        helper.getView(R.id.tv_note).setBackgroundResource(R.color.back_green);
        // getAdapterPosition is zero-based, so the first row is numbered with toChinese(1).
        helper.setText(R.id.tv_name,"检测"+ IntToChineseUtils.toChinese(helper.getAdapterPosition()+1));
        if(strings.length>0){
            String url = strings[0];
            Glide.with(getContext()).load(url).into((ImageView) helper.getView(R.id.image_file));
        } else {
            // Clearing the recycled ImageView cancels any pending Glide load, so a row without
            // images does not show an earlier row's picture.
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.image_file));
        }

    }
}
