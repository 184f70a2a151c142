/*
 * Binds search result rows to either a grid card or a list card. The gridMode flag picks the card
 * for every position through getDefItemViewType, which returns one of the two view types
 * registered in the constructor. convert fills each card from its row: the image JSON is parsed
 * for a thumbnail and the sale price is formatted. The suggested price and the paid count are each
 * shown or removed depending on their values.
 */
package com.galtetra.view.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.PriceFormatUtils;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.mallentity.SearchProductEntity;

import java.util.List;

public class ProductSearchAdapter extends BaseMultiItemQuickAdapter<SearchProductEntity.DataBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    public boolean isGridMode() {
        return gridMode;
    }

    /**
     * The flag is read only when a view type is asked for, so rows already bound keep their old
     * layout until the list binds them again.
     */
    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
    }

    private boolean gridMode;

    public ProductSearchAdapter(List<SearchProductEntity.DataBean.RowsBean> data) {
        super(data);
        // 17 and 34 are the keys returned by getDefItemViewType, and each must stay paired with
        // its layout here.
        addItemType(17, R.layout.item_hot_goods_grid);
        addItemType(34, R.layout.item_hot_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProductEntity.DataBean.RowsBean item) {
        // p_image holds a JSON object string, which fastjson maps onto ImageEntity; only its
        // thumbnail URL is loaded, with rounded corners.
        ImageEntity image = JSONObject.parseObject(item.getP_image(), ImageEntity.class);
        ImageLoader.builder().into(helper.getView(R.id.image_inuse)).roundedCorners(CornerTransformUtils.corner(2)).setUrl(image.getThumbnail()).setContext(getContext()).build().load();
        helper.setText(R.id.tv_name, item.getP_name());
        helper.setText(R.id.tv_price, getContext().getResources().getString(R.string.total_price, PriceFormatUtils.format(item.getP_sale_price())));
        // The suggested price arrives as a string and is parsed as a double, so "0" or "0.00"
        // removes the second price and any other number shows it struck through.
        if (Double.parseDouble(item.getP_advise_price()) != 0) {
            helper.setVisible(R.id.tv_second_price, true);
            helper.setText(R.id.tv_second_price, getContext().getResources().getString(R.string.total_price, PriceFormatUtils.format(item.getP_advise_price())));
            TextView textView = helper.getView(R.id.tv_second_price);
            // Strike-through is added to the existing paint flags, so anti-alias and the others are kept.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setGone(R.id.tv_second_price, true);
        }
        // The paid count is shown only when it is above zero; zero or a negative count removes the
        // view with setGone.
        if (item.getP_paid_num() > 0) {
            helper.setVisible(R.id.tv_paid, true);
            helper.setText(R.id.tv_paid, getContext().getResources().getString(R.string.people_pay_count, item.getP_paid_num()));
        } else {
            helper.setGone(R.id.tv_paid, true);
        }

    }

    @Override
    protected int getDefItemViewType(int position) {
        return gridMode ? 17 : 34;
    }
}
