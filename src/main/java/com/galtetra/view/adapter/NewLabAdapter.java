/*
 * Binds each home RowsBean to a row showing its category name, its name and a rounded image. The
 * name label gets a background picked at random from five drawables that the constructor fills
 * into a shared list. A new pick is made on every bind.
 */
package com.galtetra.view.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.R;
import com.galtetra.contententity.HomeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.raphets.roundimageview.RoundImageView;

public class NewLabAdapter extends BaseQuickAdapter<HomeEntity.DataBean.RowsBean, BaseViewHolder> {
    /**
     * Holds exactly five background drawable ids, filled once in the constructor and only read in
     * convert.
     */
    List<Integer> list = new ArrayList<>();
    Random random = new Random();

    public NewLabAdapter(int layoutResId, @Nullable List<HomeEntity.DataBean.RowsBean> data) {
        super(layoutResId, data);
        // background drawables picked at random for each item's label
        list.add(R.drawable.new_lab_label_bg_3);
        list.add(R.drawable.new_lab_label_bg_5);
        list.add(R.drawable.new_lab_label_bg_4);
        list.add(R.drawable.new_lab_label_bg_2);
        list.add(R.drawable.new_lab_label_bg_1);

    }

    /**
     * Suppresses the lint warning about using a resource id where a colour is expected in this
     * method.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.DataBean.RowsBean item) {
        helper.setText(R.id.tv_desc,item.getCatname());
        helper.setText(R.id.tv_ave1,item.getName());
        // nextInt(5) returns 0 to 4, matching the five list indexes. The bound must change if
        // drawables are added or removed. Because the pick happens on every bind, a row scrolled
        // away and back can show a different background.
        helper.getView(R.id.tv_ave1).setBackgroundResource(list.get(random.nextInt(5)));
        Glide.with(getContext()).load(item.getImgurl()).into((RoundImageView)helper.getView(R.id.iv_newLab));
    }
}
