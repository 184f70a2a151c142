package com.galtetra.ugccontroller.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.ugcentity.MallMessageEntity;

import java.util.List;

public class MallMessageAdapter extends BaseQuickAdapter<MallMessageEntity.MallMessageListBean, BaseViewHolder> implements LoadMoreModule {
    private List<MallMessageEntity.MallMessageListBean> mData;
    public MallMessageAdapter(int layoutResId, @Nullable List<MallMessageEntity.MallMessageListBean> data) {
        super(layoutResId, data);
        mData = data;
        addChildClickViewIds(R.id.fl_del_container, R.id.iv_del, R.id.lin_parent);
        addChildLongClickViewIds(R.id.lin_parent);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MallMessageEntity.MallMessageListBean mallMessageListBean) {
        if (mallMessageListBean.type.equals("COUPON_WILL_EXPIRE_SOON")) {
            ImageLoader.builder()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_cover))
                    .setFallbackUri(AppUtils.getResourceUri(getContext(), R.drawable.ic_mall_msg_coupon))
                    .error(R.mipmap.ic_default_avatar)
                    .roundedCorners(DensityUtils.dp(4))
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
        } else {
            ImageLoader.builder()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_cover))
                    .setUrl(mallMessageListBean.icon)
                    .error(R.mipmap.ic_default_avatar)
                    .roundedCorners(DensityUtils.dp(4))
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
        }


        TextView view_pay_status = baseViewHolder.getView(R.id.tv_pay);
        TextView view_order_info = baseViewHolder.getView(R.id.tv_order_info);
        TextView view_order_desc = baseViewHolder.getView(R.id.tv_content);

        baseViewHolder.setText(R.id.tv_state, mallMessageListBean.title);
        baseViewHolder.setText(R.id.tv_content, mallMessageListBean.msg);
        baseViewHolder.setText(R.id.tv_time, mallMessageListBean.created_at);

        if ("ORDER_NOT_PAY".equals(mallMessageListBean.type)) {
            view_pay_status.setVisibility(View.VISIBLE);
            view_order_info.setVisibility(View.VISIBLE);
            view_order_info.setText(String.format("共%d件商品  合计¥%s", mallMessageListBean.special_grade.item_num, mallMessageListBean.special_grade.pay_amount));
            view_order_desc.setMaxLines(2);
        } else {
            view_pay_status.setVisibility(View.GONE);
            view_order_info.setVisibility(View.GONE);
            view_order_desc.setMaxLines(3);
        }
        baseViewHolder.getView(R.id.iv_red_point).setVisibility(mallMessageListBean.is_read ? View.GONE : View.VISIBLE);
        baseViewHolder.getView(R.id.fl_del_container).setVisibility(mallMessageListBean.showDel ? View.VISIBLE : View.GONE);
    }

    public void setShowDel(int pos) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).showDel = i == pos;
        }
        notifyDataSetChanged();
    }

    public void setReadById(String id) {
        for (MallMessageEntity.MallMessageListBean data : mData) {
            if (TextUtils.isEmpty(id)) {//全部标记已读
                data.is_read = true;
            } else {
                data.is_read = data.is_read || id.equals(data.id);
            }
        }
        notifyDataSetChanged();
    }

}
