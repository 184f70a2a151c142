/*
 * Fills each row of the name list by handing its NameListEntity to the row's data binding, so the
 * layout expressions decide what is shown.
 */
package com.galtetra.sampleinspect.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.galtetra.sampleinspect.R;
import com.galtetra.sampleinspect.binding.NameListItemBinding;
import com.galtetra.sampleinspect.entity.NameListEntity;

import java.util.List;

/**
 * The published checker list of a task: avatar, badge and name per officer, bound through the
 * row's NameListItemBinding.
 */
public class FactoryInspectNameListAdapter extends BaseQuickAdapter<NameListEntity, BaseDataBindingHolder<NameListItemBinding>> {

    public FactoryInspectNameListAdapter(List<NameListEntity> data) {
        super(R.layout.sampleinspect_item_name_list, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<NameListItemBinding> holder, NameListEntity item) {
        NameListItemBinding binding = holder.getDataBinding();
        // A holder without a binding is left as it is.
        if (binding != null) {
            binding.setNameListEntity(item);
            // Applies the new item at once, so a recycled row does not keep showing the previous
            // officer until the next frame.
            binding.executePendingBindings();
        }
    }
}
