/*
 * Lists goods in a plain quick adapter whose rows show a GoodEntity through data binding. Each
 * row's binding is attached once when its holder is created, so bindGood can fetch it later.
 * Tapping a row opens that good's detail page. A row that contains fl_more opens the active-goods
 * list for the classify id given at construction.
 */
package com.galtetra.mall.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AbstractGoodListBinding;
import com.galtetra.mall.entity.GoodEntity;
import com.galtetra.mall.fragment.MallFragment;

import java.util.List;

public class ShopPageGoodAdapterFour extends BaseQuickAdapter<GoodEntity, BaseViewHolder> {

    public ShopPageGoodAdapterFour(List<GoodEntity> data, int classify_id) {
        super(R.layout.mall_shop_page_item_goods_4, data);
        classifyId = classify_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodEntity item) {
        bindGood(helper, item);
    }


    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // The binding must be attached here. Otherwise getBinding in bindGood returns null and the
        // row is never filled.
        androidx.databinding.DataBindingUtil.bind(viewHolder.itemView);
        viewHolder.itemView.setOnClickListener(view -> onItemClick(viewHolder, view));
        // Only layouts that contain fl_more get the more listener.
        if(viewHolder.itemView.findViewById(R.id.fl_more)!=null){
            viewHolder.itemView.findViewById(R.id.fl_more).setOnClickListener(view -> onMoreClick(view));
        }

    }

    private void onItemClick(BaseViewHolder viewHolder, View view) {
        // The position is read at tap time and is negative when the holder is no longer bound to a
        // row, so the early return prevents an index error.
        int position = viewHolder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        MallRouterProxy.goMallGoodDetailPage(getData().get(position).getId());
    }

    private int classifyId;
    private void onMoreClick(View view) {
        MallRouterProxy.goActiveGoodsWithType(classifyId, MallFragment.getPromotionTypes(), 2);
    }

    protected void bindGood(BaseViewHolder holder, GoodEntity item) {

        AbstractGoodListBinding binding = (AbstractGoodListBinding) androidx.databinding.DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            binding.setGood(item);
        }
    }
}
