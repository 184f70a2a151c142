/*
 * Renders the shopping cart as one flat list of typed rows (activity headers, goods, gifts, coupon
 * lines and dividers) and turns quantity edits into cart update requests. convert checks the
 * content type first (1, 5, 2), and only rows matching none of these are dispatched by UI type
 * (102, 85). selectedIds and delMode are shared with the owning screen: it changes them through
 * the getter and setter, and convert reads them to set each checkbox, so changes show once rows
 * are bound again. Quantity changes go through editCartCount, which sends the update and posts
 * CartRefreshEvent so that subscribers reload the cart.
 */
package com.galtetra.view.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.eventbus.event.CartRefreshEvent;
import com.galtetra.request.CartRequest;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.PriceFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.TextStyleUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewLayoutUtils;
import com.galtetra.daddylabbaselibrary.view.TextDrawable;
import com.galtetra.mallentity.CartUIEntity;
import com.galtetra.view.PlusMinusView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShoppingCartAdapter extends BaseMultiItemQuickAdapter<CartUIEntity, BaseViewHolder> {

    /**
     * In delete mode every goods checkbox is enabled. Activity headers then compare the selection
     * against all of their goods ids instead of only the useful ones.
     */
    private boolean delMode; //是否为删除编辑状态
    /**
     * This holds the goods ids (getId) of ticked rows. The getter hands out this same set, so the
     * caller adds and removes ids and convert reads them on the next bind.
     */
    private Set<Integer> selectedIds = new HashSet<>(); //已选id
    private Set<Integer> unSettleIds = new HashSet<>();

    public Set<Integer> getUnSettleIds() {
        return unSettleIds;
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    public ShoppingCartAdapter(List<CartUIEntity> data) {
        super(data);
        // Each key maps a CartUIEntity UI type to its layout. The divider types 68 and 119 have no
        // branch in convert, so they only show their layout.
        addItemType(17, R.layout.item_cart_header_top);
        addItemType(34, R.layout.item_cart_header_notop);
        addItemType(51, R.layout.item_cart_content);
        addItemType(85, R.layout.item_cart_gift);
        addItemType(102, R.layout.item_cart_coupon);
        addItemType(68, R.layout.item_cart_divider);
        addItemType(119, R.layout.item_cart_divider_line);
        // Clicks on these view ids are delivered to the adapter's child click and long-click
        // listeners, which the owning screen sets; this class does not handle them itself.
        addChildClickViewIds(R.id.tv_second, R.id.cb_inuse, R.id.tv_selector, R.id.rl_content, R.id.btn_rechoose, R.id.iv_del, R.id.more_menu, R.id.tv_more);
        addChildLongClickViewIds(R.id.rl_content);
    }

    public void setDelMode(boolean delMode) {
        this.delMode = delMode;
    }

    public boolean isDelMode() {
        return delMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartUIEntity item) {
        // A content type 1 header gets a fixed label and a one-line title with its checkbox
        // removed. The tv_more text depends on whether the activity isSatisfied.
        if (item.getContentType() == 1) {
            final CartUIEntity.Activity activity = (CartUIEntity.Activity) item;
            helper.setText(R.id.tv_second, activity.getName());
            helper.setText(R.id.tv_first, "满包邮");
            helper.setText(R.id.tv_more, !activity.isSatisfied() ? "去凑单" : "更多好物");
            helper.setGone(R.id.cb_inuse, true);
            TextView tv_second = helper.getView(R.id.tv_second);
            tv_second.setLines(1);
        } else if (item.getContentType() == 5) {
            final CartUIEntity.Activity activity = (CartUIEntity.Activity) item;
            // UI type 34 is the header for unusable goods and only shows their count. UI type 17
            // gets a label for activity types 1 to 6, and no label is set for any other type.
            if (item.getUIType() == 34) {
                helper.setText(R.id.tv_first, getContext().getResources().getString(R.string.unuseful_count, activity.getNum()));
            } else if (item.getUIType() == 17) {
                if (activity.getType() == 1) {
                    helper.setText(R.id.tv_first, "满减");
                } else if (activity.getType() == 2) {
                    helper.setText(R.id.tv_first, "满赠");
                } else if (activity.getType() == 3) {
                    helper.setText(R.id.tv_first, "满减满赠");
                } else if (activity.getType() == 4) {
                    helper.setText(R.id.tv_first, "打包一口价");
                } else if (activity.getType() == 5) {
                    helper.setText(R.id.tv_first, "满包邮");
                }  else if (activity.getType() == 6) {
                    helper.setText(R.id.tv_first, "团购");
                }
                // The header checkbox is ticked when every id in the relevant list is selected:
                // useful goods ids outside delete mode, all goods ids inside it. For example,
                // useful ids [4, 7] with selectedIds {4, 7, 9} tick it, while {4} leaves it clear.
                // An empty id list also ticks it, because containsAll of nothing is true.
                if ((!delMode && activity.getUsefulGoodIds() != null && selectedIds.containsAll(activity.getUsefulGoodIds()))
                        || (delMode && activity.getGoodIds() != null && selectedIds.containsAll(activity.getGoodIds()) )) {
                    helper.getView(R.id.cb_inuse).setSelected(true);
                } else {
                    helper.getView(R.id.cb_inuse).setSelected(false);
                }
                TextView tv_second = helper.getView(R.id.tv_second);
                tv_second.setLines(2);
                helper.setText(R.id.tv_second, activity.getName());
                helper.setText(R.id.tv_more, !activity.isSatisfied() ? "去凑单" : "更多好物");
                helper.setVisible(R.id.cb_inuse, true);
            }
        } else if (item.getContentType() == 2) {
            final CartUIEntity.Goods goods = (CartUIEntity.Goods) item;
            // In delete mode every goods row can be ticked. Otherwise a row with a status other
            // than 0, or with goodsType 3, is disabled and shown unticked even if its id is in
            // selectedIds.
            if (isDelMode()) {
                helper.getView(R.id.cb_inuse).setEnabled(true);
                helper.getView(R.id.cb_inuse).setSelected(selectedIds.contains(item.getId()));
            } else if (goods.getStatus() != 0 || goods.getGoodsType() == 3) {
                helper.getView(R.id.cb_inuse).setEnabled(false);
                helper.getView(R.id.cb_inuse).setSelected(false);
            } else {
                helper.getView(R.id.cb_inuse).setEnabled(true);
                helper.getView(R.id.cb_inuse).setSelected(selectedIds.contains(item.getId()));
            }

            helper.setText(R.id.product_title, goods.getName());

            ImageLoader.builder().into(helper.getView(R.id.image_inuse)).roundedCorners(CornerTransformUtils.corner(3)).setUrl(goods.getSkuImg()).setContext(getContext()).build().load();

            // The spec selector shows unless the sku name is empty or the goods is off the shelf
            // (status 1). ll_can_buy padding follows from this: corner(11) when the selector is
            // shown and corner(29) when it is hidden.
            if (!TextUtils.isEmpty(goods.getSkuName()) && goods.getStatus() != 1) {
                helper.setText(R.id.tv_selector, goods.getSkuName());
                // Status 2 or 3 shows the spec as plain grey text, with its background, arrow and
                // left padding removed.
                if (goods.getStatus() != 0) {
                    helper.setTextColor(R.id.tv_selector, Color.parseColor("#999999"));
                    helper.setBackgroundResource(R.id.tv_selector, 0);
                    ((TextDrawable) helper.getView(R.id.tv_selector)).setDrawableRight(null);
                    helper.getView(R.id.tv_selector).setPadding(CornerTransformUtils.corner(0), helper.getView(R.id.tv_selector).getPaddingTop(),
                            helper.getView(R.id.tv_selector).getPaddingRight(), helper.getView(R.id.tv_selector).getPaddingBottom());
                } else {
                    // Normal goods get padding on both sides and a grey background, so the spec
                    // reads as a tappable selector.
                    helper.getView(R.id.tv_selector).setPadding(
                            CornerTransformUtils.corner(7), helper.getView(R.id.tv_selector).getPaddingTop(),
                            CornerTransformUtils.corner(7), helper.getView(R.id.tv_selector).getPaddingBottom());

                    helper.setTextColor(R.id.tv_selector, Color.parseColor("#666666"));

                    TextDrawable textDrawable = helper.getView(R.id.tv_selector);
                    helper.setBackgroundResource(R.id.tv_selector, R.drawable.bg_cart_gray);
                    // The unfold arrow appears only when skuCount is above 1; a skuCount of 1
                    // leaves the selector without an arrow.
                    if (goods.getSkuCount() > 1) {
                        textDrawable.setRightDrawableWithSize(getContext().getResources().getDrawable(R.mipmap.ic_unfold), CornerTransformUtils.corner(8), CornerTransformUtils.corner(5));
                    } else {
                        textDrawable.setDrawableRight(null);
                    }
                }
                helper.setVisible(R.id.tv_selector, true);
                ViewLayoutUtils.setPaddingDp(helper.getView(R.id.ll_can_buy), CornerTransformUtils.corner(11));
            } else {
                ViewLayoutUtils.setPaddingDp(helper.getView(R.id.ll_can_buy), CornerTransformUtils.corner(29));
                helper.setGone(R.id.tv_selector, true);
            }

            //status:0正常1已下架2缺货3需重选规格
            if (goods.getStatus() == 0) {//0正常
                // Each status branch sets the title colour, which of ll_can_buy and rl_no_use is
                // visible, and ll_desc. Only status 0 shows a price and the quantity control.
                helper.setTextColor(R.id.product_title, Color.parseColor("#000000"));
                helper.getView(R.id.rl_no_use).setVisibility(View.GONE);
                helper.setVisible(R.id.ll_can_buy, true);
                // The listener set just below replaces any earlier one on each bind, so a reused
                // quantity control acts on the row it is bound to now.
                helper.setText(R.id.tv_price, getContext().getResources().getString(R.string.total_price, PriceFormatUtils.format(String.valueOf(goods.getPrice()))));
                ((PlusMinusView) helper.getView(R.id.pmv)).setText(goods.getNum());
                ((PlusMinusView) helper.getView(R.id.pmv)).setOnPlusMinusListener(new PlusMinusView.OnPlusMinusListener() {
                    @Override
                    public void onPlus(PlusMinusView view) {
                        // The new count comes from the control's current count, not from
                        // goods.getNum. For example, a control showing 3 sends 4 on plus and 2 on
                        // minus, and the value goes unchanged to editCartCount.
                        int currentValue = view.getCount();
                        editCartCount(currentValue + 1, (CartUIEntity.Goods) item);
                    }

                    @Override
                    public void onMinus(PlusMinusView view) {
                        int currentValue = view.getCount();
                        editCartCount(currentValue - 1, (CartUIEntity.Goods) item);
                    }

                    @Override
                    public void onEdit(PlusMinusView view, int newValue) {
                        editCartCount(newValue, (CartUIEntity.Goods) item);
                    }
                });
                // ll_desc is hidden for normal goods and for status 3, and shown with a text for
                // statuses 1 and 2.
                helper.setGone(R.id.ll_desc, true);
            } else if (goods.getStatus() == 1) {//1已下架
                helper.setTextColor(R.id.product_title, Color.parseColor("#999999"));
                helper.getView(R.id.rl_no_use).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_can_buy).setVisibility(View.GONE);


                // An off-shelf row never shows the spec selector, so it takes the corner(29)
                // padding used when no spec line sits above.
                ViewLayoutUtils.setPaddingDp(helper.getView(R.id.rl_no_use), CornerTransformUtils.corner(29));

                helper.setGone(R.id.btn_rechoose, true);
                helper.setText(R.id.tv_trychoose, "该商品已下架");
                helper.setVisible(R.id.ll_desc, true);
                helper.setText(R.id.tv_desc, "已下架");
            } else if (goods.getStatus() == 2) {//2缺货
                helper.setTextColor(R.id.product_title, Color.parseColor("#999999"));
                helper.getView(R.id.rl_no_use).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_can_buy).setVisibility(View.GONE);

                // An out-of-stock row keeps the spec line when skuName is non-empty. Its padding
                // therefore follows the same corner(11)/corner(29) choice as ll_can_buy.
                if (!TextUtils.isEmpty(goods.getSkuName())) {
                    ViewLayoutUtils.setPaddingDp(helper.getView(R.id.rl_no_use), CornerTransformUtils.corner(11));
                } else {
                    ViewLayoutUtils.setPaddingDp(helper.getView(R.id.rl_no_use), CornerTransformUtils.corner(29));
                }

                // btn_rechoose is reused across statuses: status 2 and status 3 each give it their
                // own label, and status 1 removes it. Its clicks reach the child click listener
                // registered in the constructor.
                helper.setText(R.id.btn_rechoose, "到货通知");
                helper.setVisible(R.id.btn_rechoose, true);
                helper.setText(R.id.tv_trychoose, "商品暂时缺货");
                helper.setVisible(R.id.ll_desc, true);
                helper.setText(R.id.tv_desc, "已售罄");
            } else if (goods.getStatus() == 3) {//3需重选规格
                helper.setTextColor(R.id.product_title, Color.parseColor("#999999"));
                helper.getView(R.id.rl_no_use).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_can_buy).setVisibility(View.GONE);
                ViewLayoutUtils.setPaddingDp(helper.getView(R.id.rl_no_use), CornerTransformUtils.corner(11));

                helper.setText(R.id.btn_rechoose, "重选");
                helper.setVisible(R.id.btn_rechoose, true);
                helper.setText(R.id.tv_trychoose, "请重新选择规格");
                helper.setGone(R.id.ll_desc, true);
            }
        } else if (item.getUIType() == 102) {
            CartUIEntity.Coupon coupon = (CartUIEntity.Coupon) item;
            if (coupon.getContentType() == 3) {
                helper.setText(R.id.tv_tips, "赠品");
            } else if (coupon.getContentType() == 6) {
                helper.setText(R.id.tv_tips, "团购");
            } else if (coupon.getContentType() == 7) {
                helper.setText(R.id.tv_tips, "限时折扣");
            }

            if (coupon.getContentType() == 7 ||
                    coupon.getContentType() == 6) {
                // length is taken before the name is appended, so the red span covers only the
                // price text and unit. For example, a 6-character price part colours characters 0
                // to 5 and leaves the two spaces and the name uncoloured.
                String s = getContext().getResources().getString(R.string.total_price, PriceFormatUtils.format(coupon.getPrice())) + "元";
                int length = s.length();
                s = s + "  " + coupon.getName();
                SpannableString ss = (SpannableString) TextStyleUtils.colorText(s, 0, length, Color.parseColor("#F20D0D"));
                helper.setText(R.id.tv_selector, ss);
                helper.setGone(R.id.tv_count, true);
            } else if (coupon.getContentType() == 3) {
                helper.setText(R.id.tv_selector, coupon.getName());
                helper.setVisible(R.id.tv_count, true);
                helper.setText(R.id.tv_count, "X" + coupon.getNum());
            }
        } else if (item.getUIType() == 85) {
            CartUIEntity.Gift gift = (CartUIEntity.Gift) item;
            // A gift row fills only its image, name, spec and number, using the same view ids as a
            // goods row.
            ImageLoader.builder().into(helper.getView(R.id.image_inuse)).roundedCorners(CornerTransformUtils.corner(3)).setUrl(gift.getSkuImg()).setContext(getContext()).build().load();
            helper.setText(R.id.product_title, gift.getName());
            helper.setText(R.id.tv_selector, gift.getSkuName());
            helper.setText(R.id.tv_count, String.valueOf(gift.getNum()));
        }
    }

    /**
     * skuId must be numeric, or parseInt throws before any request is sent. On success an
     * over-stock reply shows a toast, and CartRefreshEvent is posted either way; on failure
     * nothing is done.
     */
    private void editCartCount(int num, CartUIEntity.Goods goods) {
        // The second callback argument is the response body, which is parsed as a JSON object to
        // read is_excess.
        CartRequest.updateCount(getContext(), goods.getId(), num, Integer.parseInt(goods.getSkuId()), (isSuccess, success) -> {
            if (isSuccess) {
                JSONObject jsonObject = (JSONObject) JSONObject.parse(success);
                boolean isOverStock = jsonObject.getBoolean("is_excess");
                if (isOverStock)
                    ToastUtils.showShort("超过商品库存数量");
                // The adapter does not write the new count into the goods item; the list reflects
                // it once a CartRefreshEvent subscriber reloads the cart.
                Rx2Bus.getInstance().post(new CartRefreshEvent());
            }
        });
    }
}
