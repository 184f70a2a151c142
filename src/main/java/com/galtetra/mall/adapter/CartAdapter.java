/*
 * Binds each row of a shopping-cart list, where every row is an ExpandableNode subclass. The
 * constructor picks a layout per item type, and bindCartItem fills each row by checking
 * getPosition() first and getType() second. Checkbox state comes from the shared selectedIds set,
 * read under different rules depending on editMode. Callers change both through the getters and
 * setter, and the change shows only after a rebind. Row backgrounds follow each node's selected
 * and expanded flags. Quantity changes from the plus-minus control go to
 * MallApi.updateCartQuantity, and a successful reply posts a CalculateEvent on Rx2Bus.
 */
package com.galtetra.mall.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.event.CalculateEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TextStyleUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.ExpandableNode;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.PlusMinusView;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * 购物车
 */
public class CartAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Chooses which checkbox rule bindCartItem applies to header and product rows. Setting it does
     * not rebind any row by itself.
     */
    private boolean editMode;
    /**
     * Ids checked against rows while binding. A product row is ticked when its getLevel() value is
     * in this set, and a type-17 header when every id of its group is. getSelectedIds returns this
     * same set, so a caller's edits take effect on the next bind.
     */
    private Set<Integer> selectedIds = new HashSet<>();
    /**
     * Returned by reference from getExpandedIds, so callers share and change this same set.
     */
    private Set<Integer> expandedIds = new HashSet<>();

    public CartAdapter(List data) {
        super(data);
        // Registers one layout per item-type value; the library inflates the layout whose value
        // matches the row's item type.
        addItemType(17, R.layout.item_cart_header_top);
        addItemType(34, R.layout.item_cart_header_notop);
        addItemType(51, R.layout.item_cart_content);
        addItemType(85, R.layout.item_cart_gift);
        addItemType(102, R.layout.item_cart_coupon);
        addItemType(68, R.layout.item_cart_divider);
        addItemType(119, R.layout.item_cart_divider_line);


        //childview
        addChildClickViewIds(R.id.tv_second, R.id.cb_inuse,R.id.tv_selector, R.id.rl_content, R.id.btn_rechoose, R.id.iv_del, R.id.more_menu, R.id.tv_more);
        // Only rl_content also reports long clicks, on top of the click ids registered just above.
        addChildLongClickViewIds(R.id.rl_content);
    }

    public Set<Integer> getExpandedIds() {
        return expandedIds;
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Picks the cart background from the node's two flags: selected and expanded gives the
     * top-and-bottom drawable, expanded alone the top one, selected alone the bottom one, and
     * neither the plain one. Product rows apply it to their more_menu view.
     */
    private void applyCartBackground(View holderRoot, ExpandableNode expNodeItem) {
        if (expNodeItem.isSelected() && expNodeItem.isExpanded()) {
            holderRoot.setBackground(getContext().getDrawable(R.drawable.bg_cart_del_top_bottom));
        } else if (expNodeItem.isExpanded()) {
            holderRoot.setBackground(getContext().getDrawable(R.drawable.bg_cart_del_top));
        } else if (expNodeItem.isSelected()) {
            holderRoot.setBackground(getContext().getDrawable(R.drawable.bg_cart_del_bottom));
        } else {
            holderRoot.setBackground(getContext().getDrawable(R.drawable.bg_cart_del_no));
        }
    }

    /**
     * Makes the same four-way choice as applyCartBackground with the order drawables, except that
     * a node that is neither selected nor expanded gets a plain white fill.
     */
    private void applyOrderBackground(View holderRoot, ExpandableNode expNodeItem) {
        if (expNodeItem.isSelected() && expNodeItem.isExpanded()) {
            holderRoot.setBackground(getContext().getDrawable(R.drawable.bg_my_order_top_bottom));
        } else if (expNodeItem.isExpanded()) {
            holderRoot.setBackground(getContext().getDrawable(R.drawable.bg_my_order_top));
        } else if (expNodeItem.isSelected()) {
            holderRoot.setBackground(getContext().getDrawable(R.drawable.bg_my_order_bottom));
        } else {
            holderRoot.setBackground(new ColorDrawable(Color.WHITE));
        }
    }

    /**
     * Called by the library for every bound row; each item is cast to ExpandableNode, so any other
     * object in the data list fails the cast.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCartItem(holder, (ExpandableNode) item);
    }

    /**
     * getPosition() is tested before getType(), so a node with position 1, 5 or 2 never reaches
     * the type 102 or 85 branches. A position-5 node binds only when its type is 34 or 17, and a
     * node matching no branch binds nothing.
     */
    protected void bindCartItem(BaseViewHolder holder, ExpandableNode expNodeItem) {

        if (expNodeItem.getPosition() == 1) {
            //运费
            final ExpandableNode.SelectableItem selectableItem = ((ExpandableNode.SelectableItem) expNodeItem);
            // Shipping row: shows the display text on a single line, hides the checkbox and resets
            // the root margins to zero.
            holder.setText(R.id.tv_second, selectableItem.getDisplayText());
            holder.setText(R.id.tv_first, "满包邮");
            // The action label depends on getImageUrl(): true shows 更多好物, false shows 去凑单.
            holder.setText(R.id.tv_more, selectableItem.getImageUrl() ? "更多好物" : "去凑单");
            holder.setGone(R.id.cb_inuse, true);
            ((TextView) holder.getView(R.id.tv_second)).setLines(1);
            applyOrderBackground(holder.getView(R.id.root), selectableItem);
            ViewUtils.setMargins(holder.getView(R.id.root), 0, 0, 0, 0);

        } else if (expNodeItem.getPosition() == 5) {
            //满减满赠
            ExpandableNode.SelectableItem selectableItem = ((ExpandableNode.SelectableItem) expNodeItem);
            // A type-34 header shows only the invalid-item count, formatted through the
            // unuseful_count string. Type-17 headers get the label, checkbox and action text set
            // below.
            if (expNodeItem.getType() == 34) {
                holder.setText(R.id.tv_first, getContext().getResources().getString(R.string.unuseful_count, selectableItem.getInvalidCount()));
            } else if (expNodeItem.getType() == 17) {
                String count = "";
                // getCount() selects the activity label, from 1 to 6 in order; any other value
                // sets no text on tv_first.
                if (selectableItem.getCount() == 1) {
                    count = "满减";
                    holder.setText(R.id.tv_first, count);
                } else if (selectableItem.getCount() == 2) {
                    count = "满赠";
                    holder.setText(R.id.tv_first, count);
                } else if (selectableItem.getCount() == 3) {
                    count = "满减满赠";
                    holder.setText(R.id.tv_first, count);
                } else if (selectableItem.getCount() == 4) {
                    count = "打包一口价";
                    holder.setText(R.id.tv_first, count);
                } else if (selectableItem.getCount() == 5) {
                    count = "满包邮";
                    holder.setText(R.id.tv_first, count);
                } else if (selectableItem.getCount() == 6) {
                    count = "团购";
                    holder.setText(R.id.tv_first, count);
                }

                // Type-17 headers are inset 12 dp on the left and right, unlike the shipping row,
                // which resets its margins to zero.
                ViewUtils.setMargins(holder.getView(R.id.root), DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0);
                // The group checkbox is ticked when selectedIds holds every id in the group's
                // list: getSortOrder() outside edit mode, getContent() in edit mode. A null list
                // leaves it unticked, while an empty list counts as all selected because
                // containsAll of an empty collection is true. Example: with selectedIds {4, 7}, a
                // list [4, 7] ticks the box and [4, 9] does not.
                if ((!editMode && selectableItem.getSortOrder() != null && selectedIds.containsAll(selectableItem.getSortOrder()))
                        || (editMode && selectableItem.getContent() != null && selectedIds.containsAll(selectableItem.getContent()))) {
                    holder.getView(R.id.cb_inuse).setSelected(true);
                } else {
                    holder.getView(R.id.cb_inuse).setSelected(false);
                }
                ((TextView) holder.getView(R.id.tv_second)).setLines(2);
                holder.setText(R.id.tv_second, selectableItem.getDisplayText());
                holder.setText(R.id.tv_more, selectableItem.getImageUrl() ? "更多好物" : "去凑单");
                holder.setVisible(R.id.cb_inuse, true);
                applyOrderBackground(holder.getView(R.id.root), selectableItem);
            }
        } else if (expNodeItem.getPosition() == 2) {
            ExpandableNode.ProductDetail productDetail = (ExpandableNode.ProductDetail) expNodeItem;
            // Both backgrounds come from the same flags: the root takes the order drawable and
            // more_menu the cart drawable.
            applyOrderBackground(holder.getView(R.id.root), productDetail);
            applyCartBackground(holder.getView(R.id.more_menu), productDetail);
            //商品内容部分
            if (editMode) {
                // In edit mode every product checkbox is enabled and ticked exactly when
                // getLevel() is in selectedIds.
                holder.getView(R.id.cb_inuse).setEnabled(true);
                holder.getView(R.id.cb_inuse).setSelected(selectedIds.contains(expNodeItem.getLevel()));
            } else {
                // Outside edit mode only rows with getPrice() 0 and a getStatus() other than 3
                // keep a usable checkbox. All other rows are disabled and shown unticked, whatever
                // selectedIds holds.
                if (productDetail.getPrice() == 0 && productDetail.getStatus() != 3) {
                    holder.getView(R.id.cb_inuse).setEnabled(true);
                    holder.getView(R.id.cb_inuse).setSelected(selectedIds.contains(expNodeItem.getLevel()));
                } else {
                    holder.getView(R.id.cb_inuse).setEnabled(false);
                    holder.getView(R.id.cb_inuse).setSelected(false);
                }
            }

            holder.setText(R.id.product_title, productDetail.getProductTitle());
            ImageRequest.builder()
                    .into((ImageView) holder.getView(R.id.image_inuse))
                    .roundedCorners(DensityUtils.dpToPx(3))
                    .setUrl(productDetail.getImageUrl())
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            // The spec text appears only when it is non-empty and getPrice() is not 1. A shown
            // spec puts the buy area 11 dp below the title; without it the gap is 29 dp.
            if (!TextUtils.isEmpty(productDetail.getSkuText()) && productDetail.getPrice() != 1) {
                holder.setText(R.id.tv_selector, productDetail.getSkuText());

                // For getPrice() 2 or 3 the spec is plain grey text with no background, no arrow
                // and no left padding. Each property the getPrice() 0 branch sets is reset here
                // because row views are recycled.
                if (productDetail.getPrice() != 0) {
                    holder.setTextColor(R.id.tv_selector, Color.parseColor("#999999"));
                    holder.setBackgroundResource(R.id.tv_selector, 0);
                    ((TextDrawable) holder.getView(R.id.tv_selector)).setDrawableRight(null);
                    holder.getView(R.id.tv_selector).setPadding(DensityUtils.dpToPx(0), holder.getView(R.id.tv_selector).getPaddingTop(),
                            holder.getView(R.id.tv_selector).getPaddingRight(), holder.getView(R.id.tv_selector).getPaddingBottom());
                } else {
                    holder.getView(R.id.tv_selector).setPadding(DensityUtils.dpToPx(7), holder.getView(R.id.tv_selector).getPaddingTop(),
                            DensityUtils.dpToPx(7), holder.getView(R.id.tv_selector).getPaddingBottom());
                    holder.setTextColor(R.id.tv_selector, Color.parseColor("#666666"));
                    TextDrawable tvBg = (TextDrawable) holder.getView(R.id.tv_selector);
                    holder.setBackgroundResource(R.id.tv_selector, R.drawable.bg_cart_gray);
                    // The unfold arrow (8 by 5 dp) is drawn only when getChildCount() is above 1.
                    if (productDetail.getChildCount() > 1) {
                        tvBg.setDrawableRight(getContext().getResources().getDrawable(R.mipmap.ic_unfold), DensityUtils.dpToPx(8), DensityUtils.dpToPx(5));
                    } else {
                        tvBg.setDrawableRight(null);
                    }
                }

                holder.setVisible(R.id.tv_selector, true);
                ViewUtils.setTopMargin(holder.getView(R.id.ll_can_buy), DensityUtils.dpToPx(11));
            } else {
                ViewUtils.setTopMargin(holder.getView(R.id.ll_can_buy), DensityUtils.dpToPx(29));
                holder.setGone(R.id.tv_selector, true);
            }

            // getPrice() picks one of four display states, marked by the inline comments: 0
            // buyable, 1 off-shelf, 2 sold out, 3 spec invalid. Any other value leaves these views
            // as they were.
            if (productDetail.getPrice() == 0) {
                //正常，可买
                holder.setTextColor(R.id.product_title, Color.parseColor("#000000"));
                holder.getView(R.id.rl_no_use).setVisibility(View.GONE);
                holder.setVisible(R.id.ll_can_buy, true);
                // Shows getTotalPrice() formatted by TextFormatter.formatPrice inside the
                // total_price string.
                holder.setText(R.id.tv_price, getContext().getResources().getString(R.string.total_price,
                        TextFormatter.formatPrice(String.valueOf(productDetail.getTotalPrice()))));
                ((PlusMinusView) holder.getView(R.id.pmv)).setText(productDetail.getNum());
                ((PlusMinusView) holder.getView(R.id.pmv)).setOnPlusMinusListener(new PlusMinusView.OnPlusMinusListener() {
                    @Override
                    public void onPlus(PlusMinusView view) {
                        int num = view.getCount();
                        changeCount(num + 1, (ExpandableNode.ProductDetail) expNodeItem);
                    }

                    @Override
                    public void onMinus(PlusMinusView view) {
                        int num = view.getCount();
                        changeCount(num - 1, (ExpandableNode.ProductDetail) expNodeItem);
                    }

                    @Override
                    public void onCountInput(PlusMinusView view, int count) {
                        changeCount(count, (ExpandableNode.ProductDetail) expNodeItem);
                    }
                });
                holder.setGone(R.id.ll_desc, true);
            } else if (productDetail.getPrice() == 1) {
                //已下架
                holder.setTextColor(R.id.product_title, Color.parseColor("#999999"));
                holder.getView(R.id.rl_no_use).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_can_buy).setVisibility(View.GONE);
                // Off-shelf rows have no spec line (see the check above), so the notice sits 29 dp
                // down and the re-choose button is hidden.
                ViewUtils.setTopMargin(holder.getView(R.id.rl_no_use), DensityUtils.dpToPx(29));
                holder.setGone(R.id.btn_rechoose, true);
                holder.setText(R.id.tv_trychoose, "该商品已下架");
                holder.setVisible(R.id.ll_desc, true);
                holder.setText(R.id.tv_desc, "已下架");
            } else if (productDetail.getPrice() == 2) {
                //已售磬
                holder.setTextColor(R.id.product_title, Color.parseColor("#999999"));
                holder.getView(R.id.rl_no_use).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_can_buy).setVisibility(View.GONE);
                // Sold-out rows move the notice 11 dp down when a spec line sits above it and 29
                // dp otherwise, matching the spec margins used for the buy area.
                if (!TextUtils.isEmpty(productDetail.getSkuText())) {
                    ViewUtils.setTopMargin(holder.getView(R.id.rl_no_use), DensityUtils.dpToPx(11));
                } else {
                    ViewUtils.setTopMargin(holder.getView(R.id.rl_no_use), DensityUtils.dpToPx(29));
                }
                holder.setText(R.id.btn_rechoose, "到货通知");
                holder.setVisible(R.id.btn_rechoose, true);
                holder.setText(R.id.tv_trychoose, "商品暂时缺货");
                holder.setVisible(R.id.ll_desc, true);
                holder.setText(R.id.tv_desc, "已售罄");
            } else if (productDetail.getPrice() == 3) {
                //sku已失效
                holder.setTextColor(R.id.product_title, Color.parseColor("#999999"));
                holder.getView(R.id.rl_no_use).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_can_buy).setVisibility(View.GONE);
                // Rows with an invalid spec place the notice 11 dp down, show the re-choose button
                // and hide the description tag.
                ViewUtils.setTopMargin(holder.getView(R.id.rl_no_use), DensityUtils.dpToPx(11));
                holder.setText(R.id.btn_rechoose, "重选");
                holder.setVisible(R.id.btn_rechoose, true);
                holder.setText(R.id.tv_trychoose, "请重新选择规格");
                holder.setGone(R.id.ll_desc, true);
            }

        } else if (expNodeItem.getType() == 102) {
            // Type-102 activity rows: getPosition() sets the tag text, with 3 for gifts, 6 for
            // group buys and 7 for limited-time discounts.
            ExpandableNode.ItemData itemData = (ExpandableNode.ItemData) expNodeItem;
            applyOrderBackground(holder.getView(R.id.rl_content), itemData);
            if (itemData.getPosition() == 3) {
                //赠品活动
                holder.setText(R.id.tv_tips, "赠品");
            } else if (itemData.getPosition() == 6) {
                //团购活动
                holder.setText(R.id.tv_tips, "团购");
            } else if (itemData.getPosition() == 7) {
                //限时折扣活动
                holder.setText(R.id.tv_tips, "限时折扣");
            }

            // For 6 and 7, the price is formatted through total_price with 元 appended. Characters
            // from index 0 to the price's own length are coloured red, and the name after two
            // spaces keeps the default colour. Example: a 7-character price part colours
            // characters 0 to 6 only. The count view is hidden in this case.
            if (itemData.getPosition() == 7 || itemData.getPosition() == 6) {
                String text = getContext().getResources().getString(
                        R.string.total_price, TextFormatter.formatPrice(itemData.getSubtitle())) + "元";
                int nextStartIndex = 0;
                int count = text.length();
                SpannableString spannableString = (SpannableString) TextStyleUtils.colorText(
                        text + "  " + itemData.getName(),
                        nextStartIndex,
                        count,
                        Color.parseColor("#F20D0D"));
                holder.setText(R.id.tv_selector, spannableString);
                holder.setGone(R.id.tv_count, true);
            } else if (itemData.getPosition() == 3) {
                // Gift rows show the plain name and a count of "X" followed by getCode().
                holder.setText(R.id.tv_selector, itemData.getName());
                holder.setVisible(R.id.tv_count, true);
                holder.setText(R.id.tv_count, "X" + itemData.getCode());
            }
        } else if (expNodeItem.getType() == 85) {
            // Type-85 rows take the image URL from getContent(), the title from getLabel(), the
            // tv_selector text from getImageUrl() and the quantity from getNum().
            ExpandableNode.TextItem textItem = (ExpandableNode.TextItem) expNodeItem;
            applyOrderBackground(holder.getView(R.id.rl_content), textItem);
            ImageRequest.builder()
                    .into((ImageView) holder.getView(R.id.image_inuse))
                    .roundedCorners(DensityUtils.dpToPx(3))
                    .setUrl(textItem.getContent())
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            holder.setText(R.id.product_title, textItem.getLabel());
            holder.setText(R.id.tv_selector, textItem.getImageUrl());
            holder.setText(R.id.tv_count, String.valueOf(textItem.getNum()));
        }
    }

    private void changeCount(int count, ExpandableNode.ProductDetail item) {
        // Sends the line id from getLevel(), the requested count and the current quantity parsed
        // from getQuantityText(). A non-numeric quantity text makes Integer.parseInt throw
        // NumberFormatException before any request is sent.
        MallApi.updateCartQuantity(getContext(), item.getLevel(), count, Integer.parseInt(item.getQuantityText()), CartAdapter::onCountResult);
    }

    /**
     * Does nothing when the call fails. On success it parses the reply as JSON, shows a
     * stock-limit toast when is_excess is true, and posts a CalculateEvent either way.
     */
    private static void onCountResult(boolean success, String msg) {
        if (success) {
            JSONObject json = (JSONObject) JSONObject.parse(msg);
            boolean isExcess = json.getBoolean("is_excess");
            if (isExcess) {
                ToastUtils.showShort("超过商品库存数量");
            }
            Rx2Bus.getInstance().post(new CalculateEvent());
        }
    }
}
