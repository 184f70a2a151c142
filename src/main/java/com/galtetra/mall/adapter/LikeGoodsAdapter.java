/*
 * Binds each ProductTagEntity into an item_goods_like row through data binding, setting the entity
 * as the binding's item variable.
 */
package com.galtetra.mall.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.TagBaseBinding;
import com.galtetra.mall.entity.ProductTagListEntity;

public class LikeGoodsAdapter extends BaseQuickAdapter {
    public LikeGoodsAdapter() {
        super(R.layout.item_goods_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLikeGoods(helper, (ProductTagListEntity.ProductTagEntity) item);
    }

    // The raw adapter makes plain BaseViewHolders; the row's binding is taken from its view.
    protected void bindLikeGoods(BaseViewHolder helper, ProductTagListEntity.ProductTagEntity data) {
        TagBaseBinding dataBinding = DataBindingUtil.bind(helper.itemView);
        // If the row's view has no data-binding layout, bind returns null and the row is left
        // unbound.
        if (dataBinding != null) {
            dataBinding.setItem(data);
        }
    }
}
