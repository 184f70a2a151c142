/*
 * Binds favourite-product rows into list items whose look depends on each row's layout type. Type
 * 68 shows price, a cart button and either tags or a sales count. Type 51 shows an out-of-stock
 * tip and an arrival-notice button. Any other type is shown greyed out as expired or delisted. The
 * shared inUse flag shows or hides the check box on every row, and taps on the registered child
 * views reach whatever child-click listener the owner sets.
 */
package com.galtetra.mall.activity.collection;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.CollectionProductEntity;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.List;

public class CollectionProductAdapter extends BaseQuickAdapter implements LoadMoreModule {
    @Override
    protected void convert( BaseViewHolder helper,  Object item) {
        // Each item is cast to ProductRow, so a list holding any other type fails here with
        // ClassCastException.
        bindItem(helper, (CollectionProductEntity.DataBean.ProductRow) item);
    }

    /**
     * Only stores the flag and refreshes nothing, so rows already on screen keep their old check
     * box visibility until they are bound again.
     */
    public void setInUse(boolean inUse) {
        this.inUse = inUse;

    }

    public boolean isInUse() {
        return inUse;
    }

    private boolean inUse;


    public CollectionProductAdapter( int layoutResId,  List data) {
        super(layoutResId, data);
        // Registering these ids is what lets taps on them reach the child click listener. The
        // fragment tells btn_add clicks apart by the tag that bindItem sets on it.
        addChildClickViewIds(R.id.cb_inuse, R.id.btn_add, R.id.iv_del,R.id.more_menu);
    }

    /**
     * Item views are recycled, so every branch sets the visibility of each view it shows or hides.
     * Otherwise a row could keep a state left over from the row that used the view before.
     */
    protected void bindItem( BaseViewHolder helper,  CollectionProductEntity.DataBean.ProductRow item) {
        TextDrawable addButton = (TextDrawable) helper.getView(R.id.btn_add);
        TextView tvInvalidate = (TextView) helper.getView(R.id.tv_invalidate);
        ImageView ivGoodsImage = (ImageView) helper.getView(R.id.image_inuse);
        TextDrawable tvPrice = (TextDrawable) helper.getView(R.id.tv_price);
        TextView tvTips = (TextView) helper.getView(R.id.tv_tips);
        TextView cb = (TextView) helper.getView(R.id.cb_inuse);
        TextView tvName = (TextView) helper.getView(R.id.product_title);
        View productBg = helper.getView(R.id.v_product_bg);
        TextView tvVolume = (TextView) helper.getView(R.id.tv_volume);
        LinearLayout llTag = (LinearLayout) helper.getView(R.id.ll_tag);
        tvName.setText(item.getTitle());
        ImageLoader.builder().into(ivGoodsImage).setUrl(item.getImageUrl()).roundedCorners(DensityUtils.dpToPx(4)).setContext(getContext()).build().loadBitmap();
        cb.setVisibility(inUse ? View.VISIBLE : View.GONE);
        cb.setSelected(item.isChecked());
        if (item.resolveLayoutType() == 68) {//正常商品
            tvPrice.setVisibility(View.VISIBLE);
            // The price is turned into a string with price + "" before formatting, and the result
            // fills the total_price string resource.
            tvPrice.setText(getContext().getResources().getString(R.string.total_price, TextFormatter.formatPrice(item.getPrice() + "")));
            tvTips.setVisibility(View.GONE);
            tvName.setTextColor(Color.parseColor("#FF313233"));
            // Setting the cart drawable and clearing the background and text undoes what the type
            // 51 branch puts on a recycled button. The "add" tag is what click handlers compare
            // against.
            addButton.setLeftDrawable(getContext().getResources().getDrawable(R.mipmap.cart_circle), DensityUtils.dpToPx(24), DensityUtils.dpToPx(24));
            addButton.setBackground(null);
            addButton.setText("");
            addButton.setTag("add");
            // The cart button shows only when sort is exactly 1. Any other value hides it.
            if (item.getSort() == 1) {
                helper.getView(R.id.btn_add).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.btn_add).setVisibility(View.GONE);
            }

            tvInvalidate.setVisibility(View.GONE);
            productBg.setVisibility(View.GONE);
            // With no tags, the sales line shows the formatted desc followed by "人已付款". Otherwise
            // a row of tag chips replaces it.
            if (TextFormatUtils.isListEmpty(item.getTags())) {
                tvVolume.setVisibility(View.VISIBLE);
                llTag.setVisibility(View.GONE);
                tvVolume.setText(TextFormatter.formatCount(item.getDesc()) + "人已付款");
            } else {
                tvVolume.setVisibility(View.GONE);
                llTag.setVisibility(View.VISIBLE);
                // Without clearing first, a recycled row would keep the chips from its previous
                // bind and add more after them.
                llTag.removeAllViews();
                for (int i = 0; i < item.getTags().size(); ++i) {
                    TextView textView = new TextView(getContext());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    textView.setText(item.getTags().get(i));
                    textView.setBackground(getContext().getDrawable(R.drawable.bg_tag_tips));
                    textView.setTextColor(Color.parseColor("#FFF04241"));
                    textView.setPadding(DensityUtils.dpToPx(4), DensityUtils.dpToPx(2), DensityUtils.dpToPx(4), DensityUtils.dpToPx(2));
                    // Only the first chip has no left margin. For example, three tags get left
                    // margins of 0, 4 and 4 dp.
                    if (i != 0) {
                        ViewUtils.setLeftMargin(textView, DensityUtils.dpToPx(4));
                    }
                    llTag.addView(textView);
                }
            }
        } else if (item.resolveLayoutType() == 51) { //暂时缺货
            // The button becomes a bordered text button tagged "call". The fragment answers that
            // tag with a phone-number dialog.
            tvName.setTextColor(Color.parseColor("#FF969799"));

            tvPrice.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("商品暂时缺货");
            addButton.setVisibility(View.VISIBLE);
            addButton.setDrawableLeft(null);
            addButton.setText("到货通知");
            addButton.setTag("call");
            addButton.setPadding(DensityUtils.dpToPx(8), DensityUtils.dpToPx(4), DensityUtils.dpToPx(8), DensityUtils.dpToPx(4));
            addButton.setBackground(getContext().getDrawable(R.drawable.shape_wihte_round_null_circle_red));

            tvInvalidate.setVisibility(View.VISIBLE);
            productBg.setVisibility(View.VISIBLE);
            tvInvalidate.setText("已售罄");
            tvVolume.setVisibility(View.GONE);
            llTag.setVisibility(View.GONE);
        } else {
            tvName.setTextColor(Color.parseColor("#FF969799"));
            tvPrice.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
            // Type 85 reads 失效 and every other type here reads 下架, in both the tip and the overlay
            // label. For example, type 85 gives "该商品已失效" and "已失效".
            tvTips.setText(String.format("该商品已%s", item.resolveLayoutType() == 85 ? "失效" : "下架"));

            tvInvalidate.setText(String.format("已%s", item.resolveLayoutType() == 85 ? "失效" : "下架"));
            // The button is hidden, so these rows offer no add or arrival-notice tap.
            addButton.setVisibility(View.GONE);
            productBg.setVisibility(View.VISIBLE);
            tvInvalidate.setVisibility(View.VISIBLE);

            tvVolume.setVisibility(View.GONE);
            llTag.setVisibility(View.GONE);
        }
    }
}
