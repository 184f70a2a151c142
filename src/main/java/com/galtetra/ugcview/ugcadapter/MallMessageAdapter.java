/*
 * Binds mall message entries to list rows and supports load-more paging. The constructor keeps its
 * own reference to the given list, and both setters change flags on those entries and then redraw
 * every row. convert turns each entry's type, read flag and showDel flag into the row's icon,
 * visible views and text.
 */
package com.galtetra.ugcview.ugcadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.ugcentity.MallMessageEntity;

import java.util.List;

public class MallMessageAdapter extends BaseQuickAdapter<MallMessageEntity.MallMessageListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Both setters iterate this list, so the constructor must receive a non-null list before
     * either one is called.
     */
    private List<MallMessageEntity.MallMessageListBean> mData;

    /**
     * At most one entry shows its delete control: position 2 sets only entry 2's showDel, and a
     * position outside 0..size-1 hides it on every entry.
     */
    public void setShowDel(int position) {
        for (int i = 0; i < mData.size(); i++) {
            if (i == position) {
                mData.get(i).showDel = true;
            } else {
                mData.get(i).showDel = false;
            }
        }
        // A full refresh is needed because any row may have changed, and convert then reapplies
        // the delete container's visibility.
        notifyDataSetChanged();
    }

    //如果id为空，则全部设置为已读
    public void setReadById(String id) {
        for (MallMessageEntity.MallMessageListBean mallMessageListBean : mData) {
            if (TextUtils.isEmpty(id)) {
                mallMessageListBean.is_read = true;
            } else {
                // With a non-empty id, the entry with that id is marked read, and every other
                // entry keeps its read state.
                mallMessageListBean.is_read = mallMessageListBean.is_read || id.equals(mallMessageListBean.id);
            }
        }
        notifyDataSetChanged();
    }

    public MallMessageAdapter(int layoutResId, @Nullable List<MallMessageEntity.MallMessageListBean> data) {
        super(layoutResId, data);
        mData = data;
        // Taps on these views and long presses on the row parent reach the adapter's child click
        // listeners instead of a plain item click.
        addChildClickViewIds(R.id.fl_del_container, R.id.iv_del, R.id.lin_parent);
        addChildLongClickViewIds(R.id.lin_parent);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MallMessageEntity.MallMessageListBean item) {
        // Coupon-expiry messages use a bundled drawable, and every other type loads item.icon by
        // URL; both get the same placeholder and rounding.
        if (item.type.equals("COUPON_WILL_EXPIRE_SOON")) {
            ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_cover)).setResId(R.drawable.ic_mall_msg_coupon).
                    placeholder(R.mipmap.ic_default_avatar).
                    roundedCorners(CornerTransformUtils.corner(4)).
                    setContext(getContext()).build().load();
        } else {
            ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_cover)).
                    setUrl(item.icon).placeholder(R.mipmap.ic_default_avatar).
                    roundedCorners(CornerTransformUtils.corner(4)).
                    setContext(getContext()).build().load();
        }

        TextView tvPay = helper.getView(R.id.tv_pay);
        TextView tvOrderInfo = helper.getView(R.id.tv_order_info);
        TextView tvContent = helper.getView(R.id.tv_content);

        helper.setText(R.id.tv_state, item.title);
        tvContent.setText(item.msg);
        helper.setText(R.id.tv_time, item.created_at);

        if ("ORDER_NOT_PAY".equals(item.type)) {
            tvPay.setVisibility(View.VISIBLE);
            tvOrderInfo.setVisibility(View.VISIBLE);
            // For example, item_num 3 and pay_amount "59.00" give "共3件商品  合计¥59.00"; item_num must
            // be an integer type to fit %d.
            tvOrderInfo.setText(String.format("共%d件商品  合计¥%s", item.special_grade.item_num, item.special_grade.pay_amount));
            // Unpaid-order rows show two content lines to make room for the order summary, and all
            // other rows show three.
            tvContent.setMaxLines(2);
        } else {
            tvPay.setVisibility(View.GONE);
            tvOrderInfo.setVisibility(View.GONE);
            tvContent.setMaxLines(3);
        }
        helper.getView(R.id.iv_red_point).setVisibility(item.is_read ? View.GONE : View.VISIBLE);
        helper.getView(R.id.fl_del_container).setVisibility(item.showDel ? View.VISIBLE : View.GONE);
    }

}
