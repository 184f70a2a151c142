/*
 * Shows the same user rows as MySubscriberAdapter through data binding. A binding is attached to
 * each item view once, when its holder is created, and convert only hands the current
 * CommonUserEntity to that binding. Taps on the follow button and the avatar still go through the
 * child click listener.
 */
package com.galtetra.ugcview.ugcadapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.app.databinding.UserInfoBaseBinding;
import com.galtetra.mallentity.CommonUserEntity;

import java.util.List;

public class MySubscriberAdapter2 extends BaseQuickAdapter<CommonUserEntity, BaseViewHolder> implements LoadMoreModule {

    public MySubscriberAdapter2(int layoutResId, List<CommonUserEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.tv_subscriber,R.id.iv_avatar);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder,
                                           int viewType) {
        // Creates the binding once per holder, so convert can fetch it with getBinding on every
        // rebind instead of inflating it again.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommonUserEntity data) {
        UserInfoBaseBinding binding= (UserInfoBaseBinding) DataBindingUtil.getBinding(baseViewHolder.itemView);
        // getBinding returns null when the item layout is not a data-binding layout, and in that
        // case the row is left unfilled.
        if (binding!=null){
            binding.setUserEntity(data);
        }
    }

}
