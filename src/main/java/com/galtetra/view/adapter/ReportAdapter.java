/*
 * Binds home content rows to one card layout: title, intro, image, a hot or new tag, a category
 * label, name, hit count and a play icon. The category label is coloured through judgeColor, which
 * turns the category name into an index. That index is shared by colorList for the text colour and
 * colorBackList for the label background. Both lists therefore have to keep the same order of
 * eight entries.
 */
package com.galtetra.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.contententity.HomeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Deprecated
public class ReportAdapter extends BaseQuickAdapter<HomeEntity.DataBean.RowsBean, BaseViewHolder> {


    /**
     * These are text colour resource ids indexed by judgeColor's result, and position i here pairs
     * with position i in colorBackList.
     */
    List<Integer> colorList = new ArrayList<>();
    List<Integer> colorBackList = new ArrayList<>();
    Random random = new Random();

    public ReportAdapter(int layoutResId, List<HomeEntity.DataBean.RowsBean> data) {
        super(layoutResId, data);
        colorList.add(R.color.day_use_color);
        colorList.add(R.color.stationery_color);
        colorList.add(R.color.cokery_color);
        colorList.add(R.color.build_color);
        colorList.add(R.color.food_color);
        colorList.add(R.color.sea_food_color);
        colorList.add(R.color.clothes_color);
        colorList.add(R.color.baby_color);

        colorBackList.add(R.color.day_use_back_color);
        colorBackList.add(R.color.stationery_back_color);
        colorBackList.add(R.color.cokery_back_color);
        colorBackList.add(R.color.build_back_color);
        colorBackList.add(R.color.food_back_color);
        colorBackList.add(R.color.sea_food_back_color);
        colorBackList.add(R.color.clothes_back_color);
        colorBackList.add(R.color.baby_back_color);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.DataBean.RowsBean item) {
        helper.setText(R.id.tv_title_first, item.getTitle());
        helper.setText(R.id.tv_content_first, item.getIntro());
        Glide.with(getContext()).load(item.getImgurl()).into((ImageView) helper.getView(R.id.image_first));
        // The tag is hidden first so that a reused view does not keep the previous row's tag. When
        // both flags are 1 the new tag is set last and wins.
        helper.getView(R.id.img_tag).setVisibility(View.GONE);
        if (1 == item.getIshot()) {
            helper.getView(R.id.img_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_tag).setBackground(getContext().getResources().getDrawable(R.mipmap.tag_hot));
        }
        if (1 == item.getIsnew()) {
            helper.getView(R.id.img_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_tag).setBackground(getContext().getResources().getDrawable(R.mipmap.tag_new));
        }
        helper.setText(R.id.tv_tag_first, item.getCatname());
        // The text colour and the label background use the same index. For example, a category
        // mapped to 5 gets sea_food_color as its text colour and sea_food_back_color as its
        // background.
        helper.setTextColor(R.id.tv_tag_first, getContext().getResources().getColor(colorList.get(judgeColor(item))));
        helper.setText(R.id.tv_name_first, item.getName());
        helper.getView(R.id.tv_tag_first).setBackgroundResource(colorBackList.get(judgeColor(item)));
        helper.setText(R.id.tv_count_first, "" + item.getHits());
        // An empty video URL hides the play icon and any other non-null URL shows it. A null URL
        // matches neither branch and leaves the icon as it was.
        if ("".equals(item.getVideourl())) {
            helper.getView(R.id.image_play_first).setVisibility(View.GONE);
        } else if (item.getVideourl() != null) {
            helper.getView(R.id.image_play_first).setVisibility(View.VISIBLE);
        }


    }

    /**
     * Each of the eight literal category names is compared with equals. A null or unknown name
     * falls through to index 0, which is the first entry of both colour lists. The returned
     * indexes run from 0 to 7, so both lists need at least eight entries.
     */
    public int judgeColor(HomeEntity.DataBean.RowsBean item) {
        int isSelect = 0;

        if ("文具".equals(item.getCatname()))
            isSelect = 1;
        if ("日用".equals(item.getCatname()))
            isSelect = 0;
        if ("餐厨".equals(item.getCatname()))
            isSelect = 2;
        if ("建材".equals(item.getCatname()))
            isSelect = 3;
        if ("生鲜".equals(item.getCatname()))
            isSelect = 5;
        if ("食品".equals(item.getCatname()))
            isSelect = 4;
        if ("母婴".equals(item.getCatname()))
            isSelect = 7;
        if ("服装".equals(item.getCatname()))
            isSelect = 6;
        return isSelect;
    }

}
