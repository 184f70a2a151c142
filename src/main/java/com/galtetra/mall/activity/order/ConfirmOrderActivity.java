/*
 * Drives an order confirmation screen. initData turns the routed OrderConfirmDetailEntity into
 * confirmBody, requests a session value and the confirmation result, and shows the result as rows
 * in a RecyclerView. A full load (tag "") builds the rows in a fixed order. Coupon and equity-card
 * events from Rx2Bus edit confirmBody, re-request, and patch only the header section row and the
 * totals. submitParams gathers what the confirm button sends through MallApi.getShopInfo: it is
 * filled from the last full response and then overwritten by later selections and address picks.
 * onOrderCreated then either routes to payment with the returned id or shows a dialog.
 */
package com.galtetra.mall.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.entity.AddressEntity;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmBody;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmDetailEntity;
import com.galtetra.daddylabbaselibrary.entity.PayMethodBody;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.order.adapter.ConfirmOrderAdapter;
import com.galtetra.mall.databinding.RelativeSubmitBinding;
import com.galtetra.mall.dialog.DialogHelper;
import com.galtetra.mall.entity.CategoryNode;
import com.galtetra.mall.entity.CategoryNodeEntity;
import com.galtetra.mall.entity.GroupBuyEntity;
import com.galtetra.mall.entity.OrderConfirm;
import com.galtetra.mall.entity.ProductDetailEntity2;
import com.galtetra.mall.entity.ProductDetailSectionNode;
import com.galtetra.mall.entity.ProductHeaderSectionNode;
import com.galtetra.mall.entity.Size;
import com.galtetra.mall.entity.TitleNodeEntity;
import com.galtetra.mall.holder.EquityCardSelectEvent;
import com.galtetra.mall.holder.IdListHolder;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.SpacingItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity<RelativeSubmitBinding> implements ViewClickListener {
    /**
     * Written by ConfirmOrderActivity$$ARouter$$Autowired.inject from the launch Intent extras
     * "confirmOrder" and "fromShoppingCart".
     */
    public OrderConfirmDetailEntity confirmOrderEntity;
    public boolean isFromShoppingCart;

    ConfirmOrderAdapter adapter;
    /**
     * Rows collected during a full load, then handed to the adapter in a single addData call.
     */
    List<com.chad.library.adapter.base.entity.node.BaseNode> items = new ArrayList<>();
    /**
     * Request body for every confirm call. The selection handlers mutate this one instance, so
     * each re-request carries all earlier choices.
     */
    OrderConfirmBody confirmBody = new OrderConfirmBody();
    /**
     * Submit payload, built from the latest full confirm response, the session value, and later
     * coupon, card and address choices.
     */
    OrderConfirm submitParams = new OrderConfirm();
    private String confirmToken;
    /**
     * Latest successful confirm response of any tag; onOrderCreated parses its brandName as the
     * amount to pay.
     */
    ProductDetailEntity2 orderConfirmResult;
    /**
     * Only its avatar is used, as the joining user's head in group rows, so it must be cached
     * whenever a group row is built.
     */
    UserUgcEntity.DataBean userInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_confirm_order;
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        initMallToolbarWithBack(2, "确认订单", R.drawable.ic_back_grey_line_new, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        // Both handlers touch adapter rows and views, which is why events are observed on the main
        // thread.
        addDisposable(Rx2Bus.getInstance().toObservable(IdListHolder.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<IdListHolder>) r -> {
                    onCouponSelected(r);
                }));

        addDisposable(Rx2Bus.getInstance().toObservable(EquityCardSelectEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<EquityCardSelectEvent>) r -> {
                    onEquityCardSelected(r);
                }));

         userInfo = CacheManager.getInstance().getJsonPersistent(Constants.userInfoKey, UserUgcEntity.DataBean.class);
        toolbarTitle.setTextColor(Color.BLACK);

        // 默认选择的商品不变
        confirmBody.channel = "app";
        confirmBody.type = confirmOrderEntity.getType();
        confirmBody.user_addr_id = confirmOrderEntity.getUser_addr_id();
        confirmBody.source = 1;
        confirmBody.items = confirmOrderEntity.getOrder_products();
        confirmBody.is_shopping_car = isFromShoppingCart;
        // The cached UID string must parse as a decimal int, or parseInt throws
        // NumberFormatException.
        confirmBody.uid = Integer.parseInt((String) CacheManager.getInstance().getOrPutPersistent("UID", ""));
        confirmBody.is_use_default_equity_card = true;
        confirmBody.is_use_default_coupons = true;
        //如果是拼团，商品会带group_active_info信息

        if (confirmOrderEntity.getType() == 3) {
            confirmBody.group_active_info = confirmOrderEntity.group_active_info;
        }

        // 获取confirmToken
        getConfirmOrderToken();
        // 获取订单信息
        getConfirmOrder("");

         // The adapter gets the same confirmBody instance that the selection handlers later
         // mutate.
         adapter = new ConfirmOrderAdapter(confirmBody);
        DB.recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        DB.recycleview.addItemDecoration(new SpacingItemDecoration(20));
        DB.recycleview.setAdapter(adapter);

        // set click listener
        DB.setHandler(this::onClick);
    }

    /**
     * An empty selection clears is_use_default_coupons. Nothing sets it back, so the server stops
     * choosing coupons for the rest of this screen. The ids replace the sku-derived couponIds from
     * the full load, and the "coupon" refresh returns early, so this list stays as sent.
     */
    private void onCouponSelected(IdListHolder r) throws Exception {
        if (r.ids.size() == 0) {
            //如果用户手动选择没有可用优惠券的时候
            confirmBody.is_use_default_coupons = false;
        }
        submitParams.couponIds = r.ids;
        confirmBody.used_coupons = r.ids;

        getConfirmOrder("coupon");
    }

    /**
     * Card id 0 means no card and also stops automatic selection for good. The id goes into
     * submitParams.payType, replacing the first option id set by the full load, and the "card"
     * refresh keeps it.
     */
    private void onEquityCardSelected(EquityCardSelectEvent r) throws Exception {
        confirmBody.equity_card_id = r.getCardId();
        //如果用户选择了“不使用权益卡”，默认不走自动选择
        if (r.getCardId() == 0) {
            confirmBody.is_use_default_equity_card = false;
        }
        submitParams.payType = r.getCardId();
        getConfirmOrder("card");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_order:
                // The index follows the row order built on first load: address, an extra group row
                // when one was added, detail section, header section, then the message title row.
                if (groupRowOffset() == 1) {
                    // The subtitle of the row titled 买家留言 is what gets sent as orderId.
                    submitParams.orderId = ((TitleNodeEntity) adapter.getData().get(4)).subtitle;
                } else {
                    submitParams.orderId = ((TitleNodeEntity) adapter.getData().get(3)).subtitle;
                }
                // The submit result comes back as a Size, whose height selects the outcome and
                // whose width is the order id used for payment.
                MallApi.getShopInfo(this, submitParams, (success, item) -> {
                    onOrderCreated(success, item);
                });
                break;
        }
    }

    /**
     * Returns 1 when row 1 is a group row, else 0, and is computed on each call because the
     * fetched group row can be inserted after the first layout. For example, rows [address, group,
     * detail, header, title] give 1, which puts the header section at index 3; without the group
     * row it sits at 2. Lists of size 0 or 1 give 0.
     */
    private int groupRowOffset() {
        return adapter.getData().size() > 1 && adapter.getData().get(1) instanceof CategoryNodeEntity ? 1 : 0;
    }

    /**
     * A failed call does nothing. Height 0 asks for confirmation before paying, height 1 pays
     * directly, height 2 reports failure and closes, and any other height does nothing.
     */
    private void onOrderCreated(boolean success, Size item) {
        if (success) {
            if (item.height == 0) {

                DialogHelper.showDialogWithOptions(mContext, new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        PayMethodBody payMethodBody = new PayMethodBody();
                        ArrayList<PayMethodBody.OrdersBean> dataBeanArrayList = new ArrayList<>();
                        PayMethodBody.OrdersBean dataBean = new PayMethodBody.OrdersBean();
                        dataBean.setId(item.width);
                        // brandName must hold a numeric string, or parseDouble throws
                        // NumberFormatException before routing.
                        dataBean.setPay_amount( Double.parseDouble(orderConfirmResult.brandName));
                        dataBeanArrayList.add(dataBean);
                        payMethodBody.setOrders(dataBeanArrayList);
                        payMethodBody.setChannel("app");
                        // The payment page receives JSON with one order, carrying id item.width
                        // and channel "app", and this screen closes once routing starts.
                        MallRouterProxy.goPayOrderPage(JSON.toJSONString(payMethodBody));
                        finish();
                    }
                }, false, " 存在失效商品", "失效商品将无法正常购买，请确认是否继续支付", "去支付", "取消", false);

            } else if(item.height == 1 ){
                PayMethodBody payMethodBody = new PayMethodBody();
                ArrayList<PayMethodBody.OrdersBean> dataBeanArrayList = new ArrayList<>();
                PayMethodBody.OrdersBean dataBean = new PayMethodBody.OrdersBean();
                dataBean.setId(item.width);
                dataBean.setPay_amount(Double.parseDouble(orderConfirmResult.brandName));
                dataBeanArrayList.add(dataBean);
                payMethodBody.setOrders(dataBeanArrayList);
                payMethodBody.setChannel("app");
                MallRouterProxy.goPayOrderPage(JSON.toJSONString(payMethodBody));
                finish();
            } else if (item.height == 2) {
                // Confirming the failure dialog closes the screen without routing anywhere.
                DialogHelper.showConfirmDialog(mContext, new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        finish();
                    }
                }, "订单生成失败，请重新下单", "", false);
            }
        }
    }

    /**
     * 获取confirmToken
     */
    public void getConfirmOrderToken() {
        // On success the session value is kept both in confirmToken and in submitParams.remark; on
        // failure both keep their previous values.
        MallApi.getSessionStatus(this,(success, res)-> {
            onTokenReceived(success,res);
        });
    }

    private void onTokenReceived(boolean success, String res) {
        if (success) {
            confirmToken = res;
            submitParams.remark = res;
        }
    }

    /**
     * Tag "" rebuilds all rows, "coupon" patches only sku data and "card" patches only extra data
     * on the header section row.
     */
    public void getConfirmOrder(String tag) {
        MallApi.confirmOrder(this, confirmBody, (success, res) -> {
            onOrderConfirmLoaded(tag, success, res);
        });
    }

    private void onOrderConfirmLoaded(String tag, boolean success, ProductDetailEntity2 res) {
        if (success) {
            orderConfirmResult = res;

            // The partial refreshes return before the submitParams block below. This keeps the ids
            // or card id already placed there by the event handler.
            if (tag == "coupon") {
                //刷新优惠券信息
                if (groupRowOffset() == 1) {
                    ((ProductHeaderSectionNode) adapter.getData().get(3)).sku = res.sku;
                    adapter.notifyItemChanged(3);
                }else {
                    ((ProductHeaderSectionNode) adapter.getData().get(2)).sku = res.sku;
                    adapter.notifyItemChanged(2);
                }
                DB.tvTotalMoney.setText("共" + res.specs.size() + "件");
                DB.totalMoneyDrawable.setText("¥" + res.brandName);
                return;
            } else if (tag == "card") {
                //刷新权益卡信息
                if (groupRowOffset() == 1) {
                    ((ProductHeaderSectionNode) adapter.getData().get(3)).extra = res.extra;
                    adapter.notifyItemChanged(3);
                }else {
                    ((ProductHeaderSectionNode) adapter.getData().get(2)).extra = res.extra;
                    adapter.notifyItemChanged(2);
                }
                DB.tvTotalMoney.setText("共" + res.specs.size() + "件");
                DB.totalMoneyDrawable.setText("¥" + res.brandName);
                return;
            }

            // Full load: the row order here is what groupRowOffset, onClick and onActivityResult
            // index into.
            DB.tvTotalMoney.setText("共" + res.specs.size() + "件");
            DB.totalMoneyDrawable.setText("¥" + res.brandName);
            // The address row always goes first, at index 0, where onActivityResult replaces it
            // and submitParams.status reads it.
            items.add(res.service);
            // With no specs, tvTotalCount is disabled with the bg_submit_unenable background, and
            // only the address row and any promotion row are added.
            if (res.specs.size() > 0) {
                DB.tvTotalCount.setEnabled(true);
                DB.tvTotalCount.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_ffff3232));

                // A group sale with sourceType 0 adds a local row right after the address, holding
                // only the user's avatar with count 3. A non-zero sourceType fetches the group
                // detail by that id and inserts the row later.
                if (orderConfirmResult.saleType == 3) {
                    if (res.sourceType == 0) {
                        ArrayList<CategoryNodeEntity.CategoryNodeItem> itemList = new ArrayList<CategoryNodeEntity.CategoryNodeItem>();
                        itemList.add(new CategoryNodeEntity.CategoryNodeItem(res.sourceType, userInfo.avatar));
                        CategoryNodeEntity categoryNodeEntity = new CategoryNodeEntity(itemList);
                        categoryNodeEntity.children = itemList;
                        categoryNodeEntity.count = 3;
                        items.add(categoryNodeEntity);
                    } else {
                        // 获取拼团详情列表
                        MallApi.getCouponDetail(this, res.sourceType + "", new Callback() {
                            @Override
                            public void callBack(boolean success, Object t) {
                                addGroupItems(success, (GroupBuyEntity) t);
                            }

                            public void addGroupItems(boolean success, GroupBuyEntity item){
                                if (success) {
                                    // count 1 marks "one spot left". For example, memberTotal 5
                                    // with 4 members gives 1. Any other gap gives count 2, with
                                    // the total kept in parentId. The joining user's head follows
                                    // the members'. The row goes in at index 1, after the address,
                                    // as the list is shown by now.
                                    if (item.getGroupDetail().getGroupPeopleNum() - item.getGroupDetail().getMembers().size() == 1) {
                                        ArrayList<CategoryNodeEntity.CategoryNodeItem> itemList = new ArrayList<CategoryNodeEntity.CategoryNodeItem>();
                                        for (GroupBuyEntity.GroupMember i : item.getGroupDetail().getMembers()) {
                                            itemList.add(new CategoryNodeEntity.CategoryNodeItem(item.getGroupDetail().getGroupId(), i.getAvatar()));
                                        }
                                        itemList.add(new CategoryNodeEntity.CategoryNodeItem(0, userInfo.avatar));
                                        CategoryNodeEntity categoryNodeEntity = new CategoryNodeEntity(itemList);
                                        categoryNodeEntity.level = 1;
                                        categoryNodeEntity.children = itemList;
                                        categoryNodeEntity.count = 1;
                                        adapter.addData(1, categoryNodeEntity);
                                    } else {
                                        ArrayList<CategoryNodeEntity.CategoryNodeItem> itemList = new ArrayList<CategoryNodeEntity.CategoryNodeItem>();
                                        for (GroupBuyEntity.GroupMember i : item.getGroupDetail().getMembers()) {
                                            itemList.add(new CategoryNodeEntity.CategoryNodeItem(item.getGroupDetail().getGroupId(), i.getAvatar()));
                                        }
                                        itemList.add(new CategoryNodeEntity.CategoryNodeItem(0, userInfo.avatar));
                                        CategoryNodeEntity categoryNodeEntity = new CategoryNodeEntity(itemList);
                                        categoryNodeEntity.parentId = item.getGroupDetail().getGroupPeopleNum();
                                        categoryNodeEntity.children = itemList;
                                        categoryNodeEntity.count = 2;
                                        adapter.addData(1, categoryNodeEntity);
                                    }
                                }
                            }
                        });
                    }
                }

                // The detail, header and message-title rows follow, in the fixed order that the
                // index lookups depend on.
                items.add(new ProductDetailSectionNode(res.header, res.specs, res.certificates, res.tags));
                items.add(new ProductHeaderSectionNode(res.shop, res.extra, res.sku));
                items.add(new TitleNodeEntity("买家留言"));
            } else {
                DB.tvTotalCount.setEnabled(false);
                DB.tvTotalCount.setBackground(mContext.getResources().getDrawable(R.drawable.bg_submit_unenable));
            }

            // Promotion types 1 to 5 get a fixed label in link and a message in endTime; for
            // example, type 2 becomes "已售罄". Other types keep the server's values. The promotion
            // row goes last, so it does not shift the indexed rows.
            if (res.promotions.size() != 0) {
                for (ProductDetailEntity2.ProductPromoItem item : res.promotions) {
                    if (item.type == 1) {
                        item.link = "已下架";
                        item.endTime = "很抱歉，此商品已下架";
                    }else if (item.type == 2) {
                        item.link = "已售罄";
                        item.endTime = "很遗憾没抢到，此商品已售罄，可以购买其他规格的商品哟～";
                    }else if (item.type == 3) {
                        item.link = "库存不足";
                        item.endTime = "购买数量超过了可购买数。可能是库存不足，也可能是人为限制，快去修改下数量重新购买吧！";
                    }else if (item.type == 4) {
                        item.link = "超出配送范围";
                        item.endTime = "超出派送范围，无法购买";
                    }else if (item.type == 5) {
                        item.link = "已失效";
                        item.endTime = "很抱歉，此商品已失效";
                    }
                }
                items.add(new CategoryNode(res.promotions));
            }
            adapter.addData(items);
            adapter.notifyDataSetChanged();

            // Fixed submit values: couponCount 1, giftWrapped mirrors the shopping-cart flag,
            // address is the channel string "app", and products come from the routed entity.
            submitParams.couponCount = 1;
            submitParams.giftWrapped = isFromShoppingCart;
            submitParams.address = "app";
            submitParams.products = confirmOrderEntity.getOrder_products();
            // Row 0 is res.service itself here, so status gets the service node's type, the same
            // field onActivityResult later sets to the chosen address id.
            if (orderConfirmResult.service != null) {
                submitParams.status = ((ProductDetailEntity2.ProductServiceNode) adapter.getData().get(0)).type;
            }

            // A non-zero sourceType marks a group order and needs
            // confirmOrderEntity.group_active_info to be non-null. For example, sourceType 57 with
            // role 2 gives points 3, groupId 57 and activityId 57; with role 1, activityId is left
            // alone. Otherwise points is 1.
            if (orderConfirmResult.sourceType != 0) {
                submitParams.points = 3;
                submitParams.amount.role = confirmOrderEntity.group_active_info.role;
                submitParams.amount.groupId = orderConfirmResult.sourceType;
                if (confirmOrderEntity.group_active_info.role == 2) {
                    submitParams.amount.activityId = orderConfirmResult.sourceType;
                }
            } else {
                submitParams.points = 1;
            }

            // couponIds becomes the sort values of the available skus. For example, skus (sort 7,
            // available) and (sort 9, unavailable) give [7].
            if (orderConfirmResult.sku != null) {
                List<Integer> ints = new ArrayList<Integer>();

                for (ProductDetailEntity2.ProductSkuGroup.ProductSkuNode i : orderConfirmResult.sku.skus) {
                    if (i.available) {
                        ints.add(i.sort);
                    }
                }
                submitParams.couponIds = ints;
            }

            // The first equity-card option is the default payType; an empty options list leaves
            // the previous value.
            if (orderConfirmResult.extra != null && orderConfirmResult.extra.options.size() > 0) {
                submitParams.payType = orderConfirmResult.extra.options.get(0).id;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // areaData is assumed present whenever data is returned.
        if (requestCode == ADDRESSCODE && data != null) {
            AddressEntity areaData = data.getParcelableExtra("areaData");
            ProductDetailEntity2.ProductServiceNode node = new ProductDetailEntity2.ProductServiceNode();
            node.title = areaData.getFull_address();
            node.type = areaData.getId();
            node.desc = areaData.getRealname();//收货人名字
            node.icon = areaData.getTel();//收货人手机号
            node.sort = areaData.getIsup();
            submitParams.status = areaData.getId();

            adapter.setData(0, node);
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Request code that onActivityResult matches to recognise an address result.
     */
    public static int ADDRESSCODE = 901;
}
