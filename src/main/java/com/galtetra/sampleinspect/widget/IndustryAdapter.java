/*
 * A RecyclerView adapter that shows each industry string by binding it into its row's data-binding
 * layout.
 */
package com.galtetra.sampleinspect.widget;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.galtetra.sampleinspect.binding.StringVariableBinding;

public class IndustryAdapter extends BaseQuickAdapter<String, BaseDataBindingHolder<StringVariableBinding>> {

    public IndustryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseDataBindingHolder<StringVariableBinding> helper, String item) {
        bindIndustry(helper,item);
    }

    protected void bindIndustry(BaseDataBindingHolder<StringVariableBinding> helper, String item) {
        // The binding is taken from the row view itself; when the layout has no binding this is
        // null, and the row text is left unset.
        StringVariableBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            binding.setText(item);
        }
    }
}
