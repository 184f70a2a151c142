/*
 * Binds each home row item to a hit count, a name and a Glide-loaded icon.
 */
package com.galtetra.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.contententity.HomeEntity;

import java.util.List;

@Deprecated
public class NineSortAdapter extends BaseQuickAdapter<HomeEntity.DataBean.RowsBean, BaseViewHolder> {
    public NineSortAdapter(int layoutResId, List<HomeEntity.DataBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.DataBean.RowsBean item) {
        // Counts of 10000 or more are shown in units of 万 using integer division. So 25800 hits
        // shows as 2万, while 9999 shows as 9999.
        if (item.getHits() >= 10000) {
            helper.setText(R.id.tv_count, item.getHits() / 10000 + "万");
        } else {
            helper.setText(R.id.tv_count, "" + item.getHits());
        }

        helper.setText(R.id.icon_text, item.getName());
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) helper.getView(R.id.icon_image));

    }
}
