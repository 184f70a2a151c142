/*
 * Adapter for a list of strings that ignores each string's value: every row only gets the app logo
 * as the background of pv_image, so the row count equals the list size.
 */
package com.galtetra.ugccontroller.ugcarticle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;

import java.util.List;

public class ReportSlideAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportSlideAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.getView(R.id.pv_image).setBackgroundResource(R.mipmap.ic_logo);
    }
}
