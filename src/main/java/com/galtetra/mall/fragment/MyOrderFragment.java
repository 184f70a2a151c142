/*
 * Shows a paged, pull-to-refresh list of orders filtered by orderStatus and keyWord, and sends row
 * and button clicks to detail pages, dialogs and order actions. getData fetches a 20-item page for
 * pageIndex, replaces the rows when pageIndex is 1 and appends them otherwise, then advances
 * pageIndex. Refresh, search and bus events reset pageIndex to 1 before calling it, while
 * load-more calls it as is. Order actions that succeed post IntHolder values on Rx2Bus, and each
 * subscribed instance whose orderStatus equals a posted value reloads from page one. mDataList is
 * the adapter's own backing list, so changes to it show once the adapter is notified.
 */
package com.galtetra.mall.fragment;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.base.BaseFragmentV2;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.entity.PayMethodBody;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.CustomLoadMoreView;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.BuyTogetherDetailActivity;
import com.galtetra.mall.adapter.OrderListAdapter;
import com.galtetra.mall.api.MallService;
import com.galtetra.mall.databinding.RefreshRecyclerBinding;
import com.galtetra.mall.entity.AddToCartBody;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.holder.IntHolder;
import com.galtetra.mall.view.SingleCheckDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class MyOrderFragment extends BaseFragmentV2<RefreshRecyclerBinding> {

    private OrderListAdapter mAdapter;

    /**
     * Status filter sent with every page request and matched against IntHolder values from the
     * bus; public so the generated injector can assign it from the "num" argument.
     */
    public int orderStatus;

    /**
     * Search term sent with each page request and in the tracking maps; set from the "keyWord"
     * argument or by search.
     */
    public String keyWord;

    /**
     * Next page to request, starting at 1; getData increments it after each successful response,
     * so once page 1 has loaded it holds 2.
     */
    int pageIndex = 1;
    /**
     * Kept in a field so the confirm listener can read the selected index of the dialog it belongs
     * to.
     */
    private SingleCheckDialog customDialog;
    private List<String> itemList;
    /**
     * The same list instance is handed to OrderListAdapter, so clear and addAll here change what
     * the adapter shows after notifyDataSetChanged.
     */
    private List<OrderListAdapter.OrderItem> mDataList = new ArrayList<>();
    /**
     * Inflated at most once; the getParent check in getData keeps it from being added to the
     * adapter twice when several short pages arrive.
     */
    private View endFooterView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_type;
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unlike the injector, a missing key here yields null for keyWord and 0 for orderStatus
        // instead of keeping the current value.
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
            orderStatus=getArguments().getInt("num");
        }
        getData();
        // Bus events are handled on the main thread; only a value equal to this fragment's
        // orderStatus resets to page 1 and reloads, so an action elsewhere refreshes just the
        // matching lists.
        addDisposable(Rx2Bus.getInstance().toObservable(IntHolder.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<IntHolder>) holder -> {
                    if ((holder).getValue() == orderStatus) {
                        pageIndex = 1;
                        getData();
                    }
                }));
        DB.rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built around mDataList itself, not a copy, which is what lets getData
        // update rows by editing the list.
        DB.rvContent.setAdapter(mAdapter = new OrderListAdapter(mDataList));
        initLoadMore();
        DB.refreshLayout.finishRefresh();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's spec value serves as the order id for every action below; where a route
            // takes an int it goes through Integer.parseInt, which throws NumberFormatException on
            // a non-numeric spec.
            OrderListAdapter.OrderItem item = mAdapter.getData().get(position);
            if (view.getId() == R.id.rl_content) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("ec_key_word", keyWord);
                map.put("ec_position_number", position);
                map.put("ec_commodity_id", mAdapter.getData().get(position).getSpec());
                EventTracker.trackObjectMap(map, TrackEvents.ecSearchResultClick);
                MallRouterProxy.goOrderDetailPage(Integer.parseInt(item.getSpec()));
            } else if (view.getId() == R.id.del) {
                showDeleteDialog(mAdapter.getData().get(position).getSpec());
            } else if (view.getId() == R.id.tv_try_again) {
                // walk back from the clicked row, collecting goods rows until the order header
                List<OrderListAdapter.OrderItem> list = new ArrayList<>();
                // Starts at the clicked row and moves to lower indices, collecting rows of type 51
                // and stopping at the first row of type 17; the condition position > 0 means index
                // 0 is never examined. For example, with type 17 at 3, type 51 at 4 and 5, and a
                // click at 6, rows 5 and 4 are collected in that order and the loop stops at 3.
                while (position > 0) {
                    if (mAdapter.getData().get(position).getItemType() == 51) {
                        list.add(mAdapter.getData().get(position));
                    } else if (mAdapter.getData().get(position).getItemType() == 17) {
                        break;
                    }
                    position--;
                }

                AddToCartBody body = new AddToCartBody();
                // When no goods rows were found, the body is still sent with an empty items list.
                if (list.size() > 0) {
                    for (OrderListAdapter.OrderItem myOrderBean : list) {
                        AddToCartBody.BuyAgainItem goods = new AddToCartBody.BuyAgainItem();
                        goods.setItemId(myOrderBean.getItemId());
                        goods.setSkuId(myOrderBean.getSkuId());
                        goods.setQuantity(myOrderBean.getQuantity());
                        body.getItems().add(goods);
                    }
                }
                // Only a successful add opens the cart, passing along the returned entity.
                MallApi.addToCart(getContext(), body, (success, entity) -> {
                    if (success) {
                        MallRouterProxy.goCart(entity);
                    }
                });
            } else if (view.getId() == R.id.tv_bt1 || view.getId() == R.id.tv_bt2 || view.getId() == R.id.tv_bt3) {
                // The three button ids are shared by different actions, so the trimmed visible
                // label decides the branch; changing a displayed string without changing the
                // matching literal here leaves that button with no action.
                if (view instanceof TextView) {
                    String label = ((TextView) view).getText().toString().trim();
                    if ("查看物流".equals(label)) {
                        //查看物流
                        MallRouterProxy.goMallDeliveryInfoPage(Integer.parseInt(item.getSpec()), 0);
                    } else if ("查看评价".equals(label)) {
                        //查看评价
                        MallRouterProxy.goProductCommentPage(item.getSpec());
                    } else if ("延长收货".equals(label)) {
                        //延长收货
                        whetherDelayReceive(item.getSpec());
                    } else if ("取消订单".equals(label)) {
                        //取消订单
                        showCancelDialog(Integer.parseInt(item.getSpec()));
                    } else if ("评价".equals(label)) {
                        //评价
                        EventTracker.trackKeyValues(TrackEvents.ecClickEvents,
                                "ec_button_name", "订单列表页：评价",
                                "ec_is_success", true,
                                "ec_fail_reason", null);
                        MallRouterProxy.goMallAddCommentPage(1, Integer.parseInt(item.getSpec()));
                    } else if ("追评".equals(label)) {
                        //追评
                        EventTracker.trackKeyValues(TrackEvents.ecClickEvents,
                                "ec_button_name", "订单列表页：追评",
                                "ec_is_success", true,
                                "ec_fail_reason", null);
                        MallRouterProxy.goMallAddCommentPage(2, Integer.parseInt(item.getSpec()));
                    } else if ("确认收货".equals(label)) {
                        //确认收货
                        whetherConfirmOrder(item.getSpec());
                    } else if ("邀请好友".equals(label)) {
                        //邀请好友
                        BuyTogetherDetailActivity.inviteFriendsTogetherDialog(getActivity(), String.valueOf(item.getGroupInfo().getGroupId()), null);
                    } else if ("立即支付".equals(label)) {
                        // Builds a one-order payment body whose id comes from the spec and whose
                        // amount comes from getPayAmount, which Double.parseDouble must be able to
                        // read.
                        PayMethodBody.OrdersBean orders = new PayMethodBody.OrdersBean(Integer.parseInt(item.getSpec()), Double.parseDouble(item.getPayAmount()));
                        List<PayMethodBody.OrdersBean> list = new ArrayList<>();
                        list.add(orders);
                        final PayMethodBody payMethodBody = new PayMethodBody(list);
                        // Payment info is fetched first so an expired order is stopped before any
                        // paid check or payment page.
                        MallApi.getPayResult(MyOrderFragment.this, item.getSpec(), (success, result) -> {
                            if (success) {
                                // payment deadline already passed
                                if (result.getCreateTime() + result.getPayTimeLimit() - result.getCurrentTime() < 0) {
                                    // For example, createTime 1000, payTimeLimit 900 and
                                    // currentTime 2000 give -100, so this toast shows; a result of
                                    // exactly 0 still goes on to the paid check.
                                    Toast.makeText(mContext, "该订单已经超过支付时间无法支付", Toast.LENGTH_LONG).show();
                                } else {
                                    // The paid check runs on the io scheduler and its result is
                                    // delivered on the main thread, where the router calls are
                                    // made.
                                    RxRetrofitHelper.getInstance().getRetrofitServer(MallService.class).checkOrderPaid(item.getSpec())
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new RxRetrofitObserver<String>(mContext) {
                                                @Override
                                                public void onSuccess(String s) {
                                                    handleResult(s);
                                                }

                                                @Override
                                                public void onError(String error) {
                                                    ToastUtils.showShort(error);
                                                }

                                                public void handleResult(String s) {
                                                    // Only the exact reply "true" counts as paid; any
                                                    // other string opens the pay page with payMethodBody
                                                    // serialized to JSON by fastjson.
                                                    if (s.equals("true")) {
                                                        // The id of the first and only order in the body is
                                                        // passed, with the remaining arguments as literal
                                                        // strings.
                                                        MallRouterProxy.goPayStatePage(payMethodBody.getOrders().get(0).getId(), "0", "0", "success");
                                                    } else {
                                                        MallRouterProxy.goPayOrderPage(JSONObject.toJSONString(payMethodBody));
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                    }
                }
            }
        });
        //setup refresh
        DB.refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        // Only pull-to-refresh is enabled on the refresh layout; paging is handled by the
        // adapter's load-more module, so the layout's own load-more stays off.
        DB.refreshLayout.setEnableRefresh(true);
        DB.refreshLayout.setEnableLoadMore(false);
        DB.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // The header is closed at once instead of waiting for the network; getData also calls
            // finishRefresh when page 1 arrives.
            refreshLayout.finishRefresh();
            pageIndex = 1;
            getData();
        });

        // The list is made visible here only if rows are already present; otherwise its visibility
        // is left as the layout sets it.
        if (mDataList.size() > 0) {
            DB.rvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty name is ignored; otherwise the old rows stay on screen until page 1 of the
     * new search arrives and replaces them.
     */
    public void search(String name) {
        if (!TextUtils.isEmpty(name)) {
            keyWord = name;
            pageIndex = 1;
            getData();
        }
    }

    /**
     * Load-more calls getData without resetting pageIndex, so it fetches the next page; it
     * triggers automatically at the list end but not while the first page does not fill the
     * screen.
     */
    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(Color.parseColor("#333333")));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getData);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void showDeleteDialog(String id) {
        // deleteOrder runs only when the user confirms the dialog.
        DialogHelper.showSimpleConfirmDialog(getActivity(), () -> deleteOrder(id), getResources().getString(R.string.confirm_delete_order), getResources().getString(R.string.confirm_delete_order_notify));
    }

    /**
     * Asks MallApi.cancelOrderRequest for a status: 0 offers a confirm that calls
     * extendDeliveryTime, 1 and 2 show notice dialogs with no action, 3 shows a toast, and any
     * other value does nothing.
     */
    private void whetherDelayReceive(String orderId) {
        MallApi.cancelOrderRequest(MyOrderFragment.this, orderId, (success, result) -> {
            if (success) {
                if (result.getStatus() == 0) {
                    DialogHelper.showSimpleConfirmDialog(getActivity(), () -> extendDeliveryTime(orderId), getResources().getString(R.string.wether_delay_receive), getResources().getString(R.string.delay_receive_notify));
                } else if (result.getStatus() == 1) {
                    DialogHelper.showConfirmDialogCancelable(getActivity(), null, getResources().getString(R.string.delay_recice), getResources().getString(R.string.delay_receive_count), true);
                } else if (result.getStatus() == 2) {
                    DialogHelper.showConfirmDialogCancelable(getActivity(), () -> {

                    }, getResources().getString(R.string.cannot_delay), getResources().getString(R.string.cannot_delay_reason), true);
                } else if (result.getStatus() == 3) {
                    ToastUtils.showResId(R.string.order_status_error);
                }
            }
        });

    }

    /**
     * Asks MallApi.getRefundDetail for a status: 1 and 3 both confirm into confirmOrder with
     * different texts, 2 shows a notice only, 4 shows a toast, and other values do nothing.
     */
    private void whetherConfirmOrder(String orderId) {
        MallApi.getRefundDetail(MyOrderFragment.this, orderId, (success, result) -> {
            if (success) {
                if (result.getStatus() == 1) {
                    DialogHelper.showSimpleConfirmDialog(getActivity(), () -> confirmOrder(orderId), "", getResources().getString(R.string.wether_confirm_order));
                } else if (result.getStatus() == 2) {
                    DialogHelper.showConfirmDialogCancelable(getActivity(), null, "", getString(R.string.order_notify), true);
                } else if (result.getStatus() == 3) {
                    DialogHelper.showSimpleConfirmDialog(getActivity(), () -> confirmOrder(orderId), getResources().getString(R.string.wether_confirm_order), getResources().getString(R.string.order_notify1));
                } else if (result.getStatus() == 4) {
                    ToastUtils.showResId(R.string.other_status);
                }
            }
        });
    }

    /**
     * The parameter carries the order id parsed from the row's spec. The five reasons are added in
     * a fixed order because the selected index below picks the code sent, so reordering this list
     * changes which code goes with which text.
     */
    private void showCancelDialog(int position) {
        itemList = new ArrayList<>();
        itemList.add(mContext.getResources().getString(R.string.wantnot_buy));
        itemList.add(mContext.getResources().getString(R.string.error_infor));
        itemList.add(mContext.getResources().getString(R.string.saler_less));
        itemList.add(mContext.getResources().getString(R.string.off_line));
        itemList.add(mContext.getResources().getString(R.string.other_reason));

        customDialog = new SingleCheckDialog(mActivity)
                .setConfirmText("确定").setCancelText("取消")
                .setConfirmListener(dialog -> {
                    // An index of -1 means nothing is selected; the dialog stays open and a toast
                    // asks for a reason.
                    if (customDialog.getSelectedIndex() == -1) {
                        ToastUtils.showShort("请选择原因");
                    } else {
                        dialog.dismiss();
                        // Index 0 to 3 send "111" to "114" and index 4 sends "119".
                        if (customDialog.getSelectedIndex() == 0) {
                            cancelOrder("111", position);
                        } else if (customDialog.getSelectedIndex() == 1) {
                            cancelOrder("112", position);
                        } else if (customDialog.getSelectedIndex() == 2) {
                            cancelOrder("113", position);
                        } else if (customDialog.getSelectedIndex() == 3) {
                            cancelOrder("114", position);
                        } else if (customDialog.getSelectedIndex() == 4) {
                            cancelOrder("119", position);
                        }
                    }
                }).setCancelListener(Dialog::dismiss)
                .setItems(itemList);
        customDialog.show();

    }

    /**
     * currentOrderIndex holds the order id passed from showCancelDialog. On success, events 0 and
     * 1 make the lists with those statuses reload from page one, whichever tab started the cancel.
     */
    private void cancelOrder(String cancelReason, int currentOrderIndex) {
        MallApi.changeOrderStatus(MyOrderFragment.this, currentOrderIndex, cancelReason, (success, result) -> {
            if (success) {
                ToastUtils.showResId(R.string.cancel_order_success);
                Rx2Bus.getInstance().post(new IntHolder(0));
                Rx2Bus.getInstance().post(new IntHolder(1));
            }
        });
    }

    private void getData() {
        // Requests a fixed page size of 20; each successful response is also recorded as a
        // search-request tracking event with the keyword and result count.
        MallApi.getOrderList(MyOrderFragment.this, orderStatus, keyWord, pageIndex, 20, (success, list) -> {
            if (success) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("ec_key_word", keyWord);
                map.put("ec_is_hot_word", false);
                map.put("ec_result_number", list.size());
                map.put("isHot", false);
                map.put("ec_is_success", true);
                EventTracker.trackObjectMap(map, TrackEvents.ecSearchRequest);
                // A page with fewer than 20 items is taken as the last one. For example, 13 items
                // end load-more and show the custom footer, while exactly 20 items only complete
                // this load, so a total that is a multiple of 20 needs one more, shorter request
                // to reach the end.
                if (list.size() < 20) {
                    if (mAdapter != null) {
                        // The true argument hides the library's own end view, leaving
                        // endFooterView as the visible end marker.
                        mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        if (endFooterView == null) {
                            endFooterView = View.inflate(getContext(), R.layout.layout_order_empty_bottom, null);
                        }
                        if (endFooterView != null && endFooterView.getParent() == null) {
                            mAdapter.addFooterView(endFooterView);
                        }
                    }
                } else {
                    if (mAdapter != null) {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // Old rows are cleared only once page 1 has arrived, so they stay visible while a
                // reload is in flight.
                if (pageIndex == 1) {
                    DB.refreshLayout.finishRefresh();
                    mDataList.clear();
                }
                // Advances after every successful response, including an empty one.
                pageIndex++;
                // The response is converted into adapter rows before being appended.
                mDataList.addAll(OrderListAdapter.buildOrderItems(list));
                mAdapter.notifyDataSetChanged();
            } else if (pageIndex > 1 && mAdapter != null) {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
            // Set after every response; the adapter shows this layout only while it has no data.
            mAdapter.setEmptyView(R.layout.layout_order_empty);
        });
        
    }

    private void confirmOrder(String orderId) {
        // After MallApi.payOrder succeeds, the lists with statuses 0, 3 and 4 are told to reload.
        MallApi.payOrder(MyOrderFragment.this, orderId, (success, result) -> {
            if (success) {
                ToastUtils.showResId(R.string.confirm_order_success);
                Rx2Bus.getInstance().post(new IntHolder(0));
                Rx2Bus.getInstance().post(new IntHolder(3));
                Rx2Bus.getInstance().post(new IntHolder(4));
            }
        });
    }

    private void deleteOrder(String orderId) {
        // After a successful delete, the lists with statuses 0 and 4 are told to reload.
        MallApi.deleteOrder(MyOrderFragment.this, String.valueOf(orderId), (success, result) -> {
            if (success) {
                ToastUtils.showResId(R.string.delete_order_success);
                Rx2Bus.getInstance().post(new IntHolder(0));
                Rx2Bus.getInstance().post(new IntHolder(4));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each timer held by the adapter is cancelled so its scheduled tasks stop once the view is
        // gone; purge drops the cancelled tasks from the timer's queue.
        List<Timer> timers = mAdapter.getTimers();
        for (Timer timer : timers) {
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Removes every row whose spec equals orderId, so all rows of that order go together; only the
     * backing list changes, and the screen updates when the adapter is next notified. A null
     * orderId throws NullPointerException.
     */
    public void removeData(String orderId) {
        Iterator<OrderListAdapter.OrderItem> it = mDataList.iterator();
        while (it.hasNext()) {
            if (orderId.equals(it.next().getSpec())) {
                it.remove();
            }
        }
    }

    /**
     * Returns a new list of the rows belonging to orderId in display order, leaving mDataList
     * unchanged.
     */
    public List<OrderListAdapter.OrderItem> filterData(String orderId) {
        List<OrderListAdapter.OrderItem> result = new ArrayList<>();
        for (OrderListAdapter.OrderItem item : mDataList) {
            if (orderId.equals(item.getSpec())) {
                result.add(item);
            }
        }
        return result;
    }

    private void extendDeliveryTime(String orderId) {
        // Calls MallApi.confirmReceipt and shows a toast on success; no bus event is posted, so no
        // list reloads.
        MallApi.confirmReceipt(MyOrderFragment.this, orderId, (success, result) -> {
            if (success) {
                ToastUtils.showResId(R.string.extended_receipt_success);
            }
        });
    }
}
