/*
 * Shows coupon items in item_goods_recommend rows, using data binding, in a list that supports
 * load-more paging. Before binding, each item is changed in place: its rules become the single
 * entry "可用券", and desc is set to the "url" field read from the JSON in its value string.
 */
package com.galtetra.mall.adapter;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.TagOrderBaseBinding;
import com.galtetra.mall.entity.CouponListEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsAdapter extends BaseQuickAdapter implements com.chad.library.adapter.base.module.LoadMoreModule {
    public RecommendGoodsAdapter() {
        super(R.layout.item_goods_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecommendGoods(helper, (CouponListEntity.CouponItem) item);
    }

    protected void bindRecommendGoods(BaseViewHolder helper, CouponListEntity.CouponItem data) {
        TagOrderBaseBinding dataBinding = DataBindingUtil.bind(helper.itemView);
        if (dataBinding != null) {
            List<String> rules = new ArrayList<>();
            rules.add("可用券");
            // Whatever rules the item already held are replaced every time it is bound.
            data.rules = rules;
            // value must hold a JSON object; desc becomes null when it has no "url" key.
            data.desc = JSONObject.parseObject(data.value).getString("url");
            dataBinding.setItem(data);

        }
    }
}
