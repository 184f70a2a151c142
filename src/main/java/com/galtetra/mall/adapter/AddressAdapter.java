/*
 * Shows each AddressEntity in a quick-adapter list with load-more support. It attaches a data
 * binding to every row when its holder is created, then sets the address on that binding in each
 * bind. Taps on the edit image are reported as child clicks.
 */
package com.galtetra.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.entity.AddressEntity;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AddressItemBindingBase;

/**
 * 收货地址
 */
public class AddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public AddressAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.image_edit);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Creating the binding here, once per holder, lets bindAddress fetch it with getBinding on
        // each later bind.
        androidx.databinding.DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(BaseViewHolder helper, AddressEntity item) {
        AddressItemBindingBase binding = (AddressItemBindingBase) androidx.databinding.DataBindingUtil.getBinding(helper.itemView);
        if (binding != null) {
            binding.setAddress(item);
        }
    }


}
