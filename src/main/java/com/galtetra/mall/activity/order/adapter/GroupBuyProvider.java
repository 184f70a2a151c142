/*
 * Fills a group-buy row by choosing title and subtitle text from the node's count and showing up
 * to three head images. It then hands the node to the binding, so the layout reads the texts set
 * just before. A count of 1 or 2 means joining an existing group and draws two member avatars,
 * plus a more-heads icon unless parentId is 2. Any other count means opening a new group and shows
 * only the first avatar. The node's title and subtitle are overwritten on every bind.
 */
package com.galtetra.mall.activity.order.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.BaseBannerItemBinding;
import com.galtetra.mall.entity.CategoryNodeEntity;

public class GroupBuyProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder holder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        bindGroupBuy(holder, item);
    }

    @Override
    public int getItemViewType() {
        return ConfirmOrderAdapter.TYPE_DISCOUNT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_type;
    }

    public void bindGroupBuy(BaseViewHolder holder, BaseNode item) {
        BaseBannerItemBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        if (dataBinding != null) {
            CategoryNodeEntity node = (CategoryNodeEntity) item;
            // When count is 1 or 2, children must hold at least two entries, since indexes 0 and 1
            // are read. Otherwise one entry is enough.
            if (node.count == 1) {
                node.title = "此团仅差1人成团，完成支付即 可拼团成功";
                node.subtitle = "【参团中】";
                // parentId 2 hides the third head. Any other value shows it with the more-heads
                // icon, e.g. parentId 3 gives two avatars plus the icon.
                if (node.parentId == 2) {
                    dataBinding.ivHead.setVisibility(View.VISIBLE);
                    dataBinding.ivHead1.setVisibility(View.VISIBLE);
                    dataBinding.ivHead2.setVisibility(View.GONE);
                } else {
                    dataBinding.ivHead.setVisibility(View.VISIBLE);
                    dataBinding.ivHead1.setVisibility(View.VISIBLE);
                    dataBinding.ivHead2.setVisibility(View.VISIBLE);
                    ImageRequest.builder().setResId(R.mipmap.ic_more_head).centerCrop().circleCrop(true).into(dataBinding.ivHead2).setContext(getContext()).build().loadBitmap();
                }
                // The first child's avatar goes into ivHead1 and the second into ivHead, so ivHead
                // shows the second member.
                ImageRequest.builder().into(dataBinding.ivHead1).setUrl(node.children.get(0).avatar).circleCrop(true).setContext(getContext()).build().loadBitmap();
                ImageRequest.builder().into(dataBinding.ivHead).setUrl(node.children.get(1).avatar).circleCrop(true).setContext(getContext()).build().loadBitmap();
            } else if (node.count == 2) {
                // parentId is prefixed to the text, e.g. parentId 3 gives "3人成团，立即支付即可参团".
                node.title = node.parentId + "人成团，立即支付即可参团";
                node.subtitle = "【参团中】";
                if (node.parentId == 2) {
                    dataBinding.ivHead.setVisibility(View.VISIBLE);
                    dataBinding.ivHead1.setVisibility(View.VISIBLE);
                    dataBinding.ivHead2.setVisibility(View.GONE);
                } else {
                    dataBinding.ivHead.setVisibility(View.VISIBLE);
                    dataBinding.ivHead1.setVisibility(View.VISIBLE);
                    dataBinding.ivHead2.setVisibility(View.VISIBLE);
                    ImageRequest.builder().setResId(R.mipmap.ic_more_head).centerCrop().circleCrop(true).into(dataBinding.ivHead2).setContext(getContext()).build().loadBitmap();
                }
                ImageRequest.builder().into(dataBinding.ivHead1).setUrl(node.children.get(0).avatar).circleCrop(true).setContext(getContext()).build().loadBitmap();
                ImageRequest.builder().into(dataBinding.ivHead).setUrl(node.children.get(1).avatar).circleCrop(true).setContext(getContext()).build().loadBitmap();
            } else {
                node.title = "立即支付即可开团成功";
                node.subtitle = "【开团中】";
                // Opening a group: only the first child's avatar is loaded. The visibilities below
                // are set explicitly because a recycled view keeps whatever the previous row set.
                ImageRequest.builder().into(dataBinding.ivHead).setUrl(node.children.get(0).avatar).circleCrop(true).setContext(getContext()).build().loadBitmap();

                dataBinding.ivHead.setVisibility(View.VISIBLE);
                dataBinding.ivHead1.setVisibility(View.GONE);
                dataBinding.ivHead2.setVisibility(View.GONE);
            }
            // setBanner runs last so the binding sees the title and subtitle chosen above.
            dataBinding.setBanner(node);
        }
    }
}
