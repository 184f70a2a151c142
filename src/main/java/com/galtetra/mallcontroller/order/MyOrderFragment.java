/*
 * Shows one tab of the order list: orders are fetched 20 per page through CartRequest.getOrderList
 * with the tab index and optional keyword, then added to orderItems, the list handed to the
 * adapter. Pull-to-refresh, search and bus events reset page to 1, and the adapter's load-more
 * module requests the next page. Taps on row buttons are routed by order state and button id into
 * pay, cancel, delete, confirm-receipt, delay-receipt, comment and other flows. Successful cancel,
 * confirm and delete post PayResultEvent values on Rx2Bus, and each instance subscribed in
 * onCreate reloads when the event index equals its own tab index.
 */
package com.galtetra.mallcontroller.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galtetra.api.MallApi;
import com.galtetra.app.R;
import com.galtetra.bus.event.PayResultEvent;
import com.galtetra.request.CartRequest;
import com.galtetra.dialog.CouponDialog;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.mallcontroller.activity.BuyTogetherDetailActivity;
import com.galtetra.mallcontroller.fragment.ManagerActivity;
import com.galtetra.mallcontroller.pay.PayOrderActivity;
import com.galtetra.mallcontroller.scomment.MallAddCommentActivity;
import com.galtetra.mallentity.OrderCancelEntity;
import com.galtetra.mallentity.OrderStateEntity;
import com.galtetra.mallentity.PayMethodBody;
import com.galtetra.mallentity.PayResultReturnEntity;
import com.galtetra.view.SingleCheckDialog;
import com.galtetra.view.adapter.MyOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Tab this instance shows; read from the "num" argument, sent with the list request and
     * matched against PayResultEvent indexes.
     */
    int tabIndex = 0;
    /**
     * Next page to request, starting at 1; each successful load increments it, and each reset sets
     * it back to 1 so the following response replaces the list instead of appending.
     */
    int page = 1;
    private MyOrderAdapter adapter;
    /**
     * Keyword sent with the list request and with analytics; newInstance puts only "num" into the
     * arguments, so this stays null unless the arguments carry "keyWord" or search sets it.
     */
    private String keyWord;

    private SingleCheckDialog checkDialog;
    private List<String> cancelReasons;
    /**
     * Created once; onOrdersLoaded clears and appends to this same instance, which is also handed
     * to the adapter and read by the empty-state check in onCreateView.
     */
    private List<MyOrderAdapter.OrderItemBean> orderItems = new ArrayList<>();

    /**
     * Stores only the tab position under "num"; MyOrderActivity creates one instance per tab with
     * 0 through 4.
     */
    public static MyOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("num", type);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyWord = arguments.getString("keyWord");
            tabIndex = getArguments().getInt("num");
        }
        // The first page is requested before onCreateView has created any views, which is why
        // onOrdersLoaded null-checks the adapter and refresh layout before touching them.
        loadData();
        // Listens on the main thread for PayResultEvent so a cancel, confirm or delete from any
        // tab can reload this one; the subscription is registered with addDisposable.
        addDisposable(Rx2Bus.getInstance().toObservable(PayResultEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<PayResultEvent>) event -> onOrderChanged(event))

        );
    }

    private void onOrderChanged(PayResultEvent event) throws Exception {
        // Only an event whose index equals this tab reloads, and resetting page to 1 makes the
        // response clear orderItems first. Example: a delete posts 0 and 4, so only tabs 0 and 4
        // refresh.
        if (event.getIndex() == tabIndex) {
            page = 1;
            loadData();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = view.findViewById(R.id.order_type_refresh);
        recyclerView = view.findViewById(R.id.order_type_recycle);
        emptyLayout = view.findViewById(R.id.rl_noorder);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyOrderAdapter(orderItems);
        recyclerView.setAdapter(adapter);
        initLoadMore();
        refreshLayout.finishRefresh();
        // Empty-state visibility is decided from whatever orderItems already holds, since the
        // first load may finish before the view exists; later loads update it in onOrdersLoaded.
        if (orderItems.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.setOnItemChildClickListener((adapter, view1, position) -> onItemChildClick(adapter, view1, position));
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        refreshLayout.setEnableRefresh(true);
        // Paging comes from the adapter's load-more module, so the refresh layout's own load-more
        // is off and it only handles pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((OnRefreshListener) refresh -> onRefresh(refresh));
        if (orderItems.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter field at the given position; a tap on the row content
        // only records a search-result analytics event and returns.
        MyOrderAdapter.OrderItemBean item = (MyOrderAdapter.OrderItemBean) (this.adapter.getData().get(position));
        if (view.getId() == R.id.rl_content) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ec_key_word", keyWord);
            map.put("ec_position_number", position);
            map.put("ec_commodity_id", ((MyOrderAdapter.OrderItemBean) this.adapter.getData().get(position)).getOrderId());
            EventTracker.trackObjectMap(map, TrackEvents.ecSearchResultClick);
            return;
        }
        // The action depends on both the order state and the tapped button; an unmatched state or
        // button does nothing. Order ids go through Integer.parseInt where an int is needed, so a
        // non-numeric id throws NumberFormatException.
        if (item.getOrderState() == 1) {
            if (view.getId() == R.id.tv_bt2) {
                showCancelDialog(Integer.parseInt(((MyOrderAdapter.OrderItemBean) this.adapter.getData().get(position)).getOrderId()));
            } else if (view.getId() == R.id.tv_bt3) {
                // Builds a one-order payment body from the row's id and total price, then fetches
                // payment info so handlePayResult can check the deadline before paying.
                PayMethodBody.OrdersBean ordersBean = new PayMethodBody.OrdersBean(Integer.parseInt(item.getOrderId()), Double.parseDouble(item.getOrderTotalPrice()));
                List<PayMethodBody.OrdersBean> list = new ArrayList<>();
                list.add(ordersBean);
                PayMethodBody bodyBean = new PayMethodBody(list);
                CartRequest.getPayInfo(this, item.getOrderId(), (isSuccess, data) -> handlePayResult(item, bodyBean, isSuccess, data));
            }
        } else if (item.getOrderState() == 8 || item.getOrderState() == 9) {
            // States 8 and 9 share delete on tv_bt1; on tv_bt3 state 8 opens the comment screen
            // passing 2 and state 9 passing 1.
            if (view.getId() == R.id.tv_bt1) {
                confirmDeleteOrder(((MyOrderAdapter.OrderItemBean) this.adapter.getData().get(position)).getOrderId());
            } else if (view.getId() == R.id.tv_bt2) {

            } else if (view.getId() == R.id.tv_bt3) {
                if (item.getOrderState() == 8) {
                    EventTracker.trackKeyValues(TrackEvents.ecClickEvents, "ec_button_name", "订单列表页：评价", "ec_is_success", true, "ec_fail_reason", null);
                    MallAddCommentActivity.launch(mContext, Integer.parseInt(item.getOrderId()), 2);
                } else {
                    EventTracker.trackKeyValues(TrackEvents.ecClickEvents, "ec_button_name", "订单列表页：追评", "ec_is_success", true, "ec_fail_reason", null);
                    MallAddCommentActivity.launch(mContext, Integer.parseInt(item.getOrderId()), 1);
                }
            }
        } else if (item.getOrderState() == 6) {
            // In state 6 only tv_bt3 acts, and it deletes the order.
            if (view.getId() == R.id.tv_bt3) {
                confirmDeleteOrder(((MyOrderAdapter.OrderItemBean) this.adapter.getData().get(position)).getOrderId());
            }
        } else if (item.getOrderState() == 3) {
            // Confirming receipt goes through checkConfirmReceipt first, whose returned status
            // decides which dialog appears.
            if (view.getId() == R.id.tv_bt2) {
                checkConfirmReceipt(item.getOrderId());
            } else if (view.getId() == R.id.tv_bt3) {

            } else if (view.getId() == R.id.tv_bt4) {
                // The cycle screen opens only for orderType 2, in state 3 and 4 from tv_bt4 and in
                // state 2 from tv_bt3.
                int reQuantity = item.getOrderType();
                if (reQuantity == 2) {
                    ManagerActivity.launchCycleActivity(mContext, item.getOrder_product_id());
                }
            }
        } else if (item.getOrderState() == 4) {
            // State 4 offers delay receipt on tv_bt1 and confirm receipt on tv_bt3.
            if (view.getId() == R.id.tv_bt1) {
                confirmDelayReceive(item.getOrderId());
            } else if (view.getId() == R.id.tv_bt2) {

            } else if (view.getId() == R.id.tv_bt3) {
                checkConfirmReceipt(item.getOrderId());
            } else if (view.getId() == R.id.tv_bt4) {
                int i = item.getOrderType();
                if (i == 2) {
                    ManagerActivity.launchCycleActivity(mContext, item.getOrder_product_id());
                }
            }
        } else if (item.getOrderState() == 2) {
            if (view.getId() == R.id.tv_bt3) {
                int i = item.getOrderType();
                if (i == 2) {
                    ManagerActivity.launchCycleActivity(mContext, item.getOrder_product_id());
                }
            }
        } else if (item.getOrderState() == 11) {
            //拼单中
            if (view.getId() == R.id.tv_bt4) {
                // The invite dialog is shown only for orderType 3, using the group id from the
                // row's group info as a string.
                int i = item.getOrderType();
                if (i == 3) {
                    BuyTogetherDetailActivity.inviteFriendsTogetherDialog(getActivity(), String.valueOf(item.getGroupInfoBean().getGroup_id()), null);
                }
            }
        } else if (item.getOrderState() == 5) {
            // In state 5 deletion is on tv_bt2 rather than tv_bt3.
            if (view.getId() == R.id.tv_bt2) {
                confirmDeleteOrder(((MyOrderAdapter.OrderItemBean) this.adapter.getData().get(position)).getOrderId());
            } else if (view.getId() == R.id.tv_bt3) {

            }
        }

    }

    private void handlePayResult(MyOrderAdapter.OrderItemBean item, PayMethodBody bodyBean, boolean isSuccess, PayResultReturnEntity.DataBean data) {
        // Proceeds only when the payment info request succeeded; a failure shows nothing.
        if (isSuccess) {
            // Remaining time is order_cancel plus order_time minus system_time, e.g. 1800 + 1000 -
            // 2500 = 300, which continues; exactly 0 also continues, and only a negative result
            // shows the expired toast.
            long payLeftTime = data.getOrder_cancel() + data.getOrder_time() - data.getSystem_time();
            if (payLeftTime < 0) {
                Toast.makeText(mContext, "该订单已经超过支付时间无法支付", Toast.LENGTH_LONG).show();
            } else {
                extendCancelTime(item, bodyBean);
            }
        }
    }

    private void extendCancelTime(MyOrderAdapter.OrderItemBean item, PayMethodBody bodyBean) {
        // Asks the server whether the order is already paid, subscribing on an io thread and
        // observing on the main thread; the success payload is cast to String, and an error
        // produces nothing here.
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApi.class).isOrderPaid(item.getOrderId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(mContext) {
            @Override
            public void onSuccess(Object o) {
                handleResult((String) o);
            }

            @Override
            public void onError(String message) {

            }

            public void handleResult(String result) {
                // Only the exact text "true" counts as paid: that opens PayStateActivity with the
                // id of the body's first order and finishes via turnToActivityWithFinish; any
                // other text opens PayOrderActivity with the body as JSON under "order".
                if (result.equals("true")) {
                    Intent intent = new Intent(MyOrderFragment.this.mContext, PayStateActivity.class);
                    intent.putExtra("tag", "success");
                    intent.putExtra("num", "0");
                    intent.putExtra("oid", bodyBean.getOrders().get(0).getId());
                    intent.putExtra("how", "0");
                    MyOrderFragment.this.turnToActivityWithFinish(intent);
                } else {
                    Intent intent = new Intent(MyOrderFragment.this.mContext, PayOrderActivity.class);
                    intent.putExtra("order", JSONObject.toJSONString(bodyBean));
                    MyOrderFragment.this.startActivity(intent);
                }
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is stopped at once rather than after the response; the page-1 response calls
        // finishRefresh again.
        refreshLayout.finishRefresh();
        page = 1;
        loadData();
    }

    public void search(String search) {
        // A null or empty query is ignored and the current list kept; otherwise page 1 is
        // requested, and the old rows are cleared only when that response arrives.
        if (!TextUtils.isEmpty(search)) {
            this.keyWord = search;
            page = 1;
            loadData();
        }
    }

    private void initLoadMore() {
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#333333")));
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("yaohuix", "status = " + tabIndex + ", 开始加载更多");
                loadData();
            }
        });
        // Load-more triggers automatically at the list end but not while the rows do not fill the
        // screen; each trigger calls loadData with the current page.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void confirmDeleteOrder(String orderId) {
        // Deletion runs only after the user confirms; on success onDeleteOrderResult notifies tabs
        // 0 and 4.
        CouponDialog.showConfirmDialog(getActivity(), () -> deleteOrder(orderId),
                getResources().getString(R.string.confirm_delete_order), getResources().getString(R.string.confirm_delete_order_notify));
    }

    private void deleteOrder(String orderId) {
        deleteOrderRequest(orderId);
    }

    //延长收货步骤 延长接口（1）是否可以延迟收货(2)延迟收货
    private void confirmDelayReceive(String orderId) {
        CartRequest.checkDelayReceipt(this, orderId, (isSuccess, delay) -> onDelayReceiveChecked(orderId, isSuccess, delay));
    }

    private void onDelayReceiveChecked(String orderId, boolean isSuccess, OrderCancelEntity.DataBean delay) {
        if (isSuccess) {
            // Status 0 asks for confirmation and then calls extendReceipt; 1 and 2 show tip
            // dialogs, 3 shows a status error toast, and any other status shows nothing.
            if (delay.getStatus() == 0) {
                CouponDialog.showConfirmDialog(getActivity(), () -> delayReceive(orderId), getResources().getString(R.string.wether_delay_receive),
                        getResources().getString(R.string.delay_receive_notify));
            } else if (delay.getStatus() == 1) {
                CouponDialog.showTipDialog(getActivity(), null, getResources().getString(R.string.delay_recice),
                        getResources().getString(R.string.delay_receive_count), true);
            } else if (delay.getStatus() == 2) {
                // This tip passes doNothing as its callback, while the status 1 tip passes null.
                CouponDialog.showTipDialog(getActivity(), () -> doNothing(), getResources().getString(R.string.cannot_delay),
                        getResources().getString(R.string.cannot_delay_reason), true);
            } else if (delay.getStatus() == 3) {
                ToastUtils.showResId(R.string.order_status_error);
            }
        }
    }

    private static void doNothing() {
    }

    private void delayReceive(String orderId) {
        extendReceipt(orderId);
    }

    //确认收货 步骤（1）确认是否可以收货（2）确认收货
    private void checkConfirmReceipt(String orderId) {
        CartRequest.checkConfirmReceipt(this, orderId, (isSuccess, data) -> onConfirmReceiptChecked(orderId, isSuccess, data));
    }

    private void onConfirmReceiptChecked(String orderId, boolean isSuccess, OrderCancelEntity.DataBean confirm) {
        if (isSuccess) {
            // Statuses 1 and 3 both end in requestConfirmOrder after the user confirms, through
            // confirmReceipt and confirmReceiptAfterCheck; 1 uses an empty title, 2 only shows a
            // tip, 4 a toast, and other statuses nothing.
            if (confirm.getStatus() == 1) {
                CouponDialog.showConfirmDialog(getActivity(), () -> confirmReceipt(orderId), "", getResources().getString(R.string.wether_confirm_order));
            } else if (confirm.getStatus() == 2) {
                CouponDialog.showTipDialog(getActivity(), null, "", getString(R.string.order_notify), true);
            } else if (confirm.getStatus() == 3) {
                CouponDialog.showConfirmDialog(getActivity(), () -> confirmReceiptAfterCheck(orderId), getResources().getString(R.string.wether_confirm_order),
                        getResources().getString(R.string.order_notify1));
            } else if (confirm.getStatus() == 4) {
                ToastUtils.showResId(R.string.other_status);
            }
        }
    }

    private void confirmReceipt(String orderId) {
        requestConfirmOrder(orderId);
    }

    private void confirmReceiptAfterCheck(String orderId) {
        requestConfirmOrder(orderId);
    }

    //取消订单 步骤（1）选择取消的理由（2） 取消订单
    private void showCancelDialog(int orderId) {
        // The reason list is rebuilt on every call; its order must match the position-to-code
        // mapping in onCancelReasonConfirm.
        cancelReasons = new ArrayList<>();
        cancelReasons.add(mContext.getResources().getString(R.string.wantnot_buy));
        cancelReasons.add(mContext.getResources().getString(R.string.error_infor));
        cancelReasons.add(mContext.getResources().getString(R.string.saler_less));
        cancelReasons.add(mContext.getResources().getString(R.string.off_line));
        cancelReasons.add(mContext.getResources().getString(R.string.other_reason));
        // The confirm listener receives the dialog itself; the cancel listener only dismisses it
        // and leaves the order untouched.
        checkDialog = new SingleCheckDialog(mActivity).setConfirmText("确定").setCancelText("取消").setConfirmOnclicListener(dialog -> onCancelReasonConfirm(orderId, dialog)).setCancelOnclicListener(dialog -> dialog.dismiss()).setItemNames(cancelReasons);
        checkDialog.show();
    }

    private void onCancelReasonConfirm(int orderId, SingleCheckDialog dialog) {
        // A position of -1 means no reason was chosen: a toast asks for one and the dialog stays
        // open.
        if (checkDialog.getCheckedPosition() == -1) {
            ToastUtils.showShort("请选择原因");
        } else {
            dialog.dismiss();
            // Each position maps to a fixed reason code: 0 to "111", 1 to "112", 2 to "113", 3 to
            // "114", 4 to "119"; any other position dismisses without a request.
            if (checkDialog.getCheckedPosition() == 0) {
                cancelOrderWithReason("111", orderId);
            } else if (checkDialog.getCheckedPosition() == 1) {
                cancelOrderWithReason("112", orderId);
            } else if (checkDialog.getCheckedPosition() == 2) {
                cancelOrderWithReason("113", orderId);
            } else if (checkDialog.getCheckedPosition() == 3) {
                cancelOrderWithReason("114", orderId);
            } else if (checkDialog.getCheckedPosition() == 4) {
                cancelOrderWithReason("119", orderId);
            }
        }
    }

    private void cancelOrderWithReason(String reason, int orderId) {
        CartRequest.cancelOrder(this, orderId, reason, (isSuccess, data) -> onCancelOrderResult(isSuccess, data));
    }

    /**
     * Static, so it touches no fragment state; the refresh comes from posting tab indexes 0 and 1
     * on the bus.
     */
    private static void onCancelOrderResult(boolean isSuccess, OrderStateEntity.DataBean data) {
        if (isSuccess) {
            ToastUtils.showResId(R.string.cancel_order_success);
            Rx2Bus.getInstance().post(new PayResultEvent(0));
            Rx2Bus.getInstance().post(new PayResultEvent(1));
        }
    }


    private void loadData() {
        // Requests 20 rows for this tab and keyword at the current page; the callback decides
        // whether to replace or append.
        CartRequest.getOrderList(this, tabIndex, keyWord, page, 20, (isSuccess, orders) -> onOrdersLoaded(isSuccess, orders));
    }

    private void onOrdersLoaded(boolean isSuccess, List orders) {
        if (isSuccess) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("ec_key_word", keyWord);
            map.put("ec_is_hot_word", false);
            map.put("ec_result_number", orders.size());
            map.put("isHot", false);
            map.put("ec_is_success", true);
            EventTracker.trackObjectMap(map, TrackEvents.ecSearchRequest);

            // Fewer than 20 rows ends loading; exactly 20 keeps it open. Example: page 1 returns
            // 20, so load-more stays open and page becomes 2; page 2 returns 7, so loading ends
            // and page becomes 3.
            if (orders.size() < 20) {
                if (adapter != null) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                if (adapter != null) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
            if (page == 1) {
                // refreshLayout stays null until onCreateView runs, which also assigns the empty
                // layout and recycler view, so this check guards all three.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    if (orders.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                // Page 1 replaces the list; later pages append to it.
                orderItems.clear();
            }
            page++;
            // Raw rows are converted to OrderItemBean by MyOrderAdapter.dealData before being
            // appended.
            List<MyOrderAdapter.OrderItemBean> data = MyOrderAdapter.dealData(orders);
            orderItems.addAll(data);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (adapter != null && page > 1) {
            // A failed first page leaves the list and visibility unchanged; only a failed later
            // page marks load-more as failed.
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    //请求确认收货接口
    private void requestConfirmOrder(String orderId) {
        CartRequest.confirmOrder(this, orderId, (isSuccess, data) -> onConfirmOrderResult(isSuccess, data));
    }

    private static void onConfirmOrderResult(boolean isSuccess, OrderStateEntity.DataBean data) {
        if (isSuccess) {
            ToastUtils.showResId(R.string.confirm_order_success);
            // Tabs 0, 3 and 4 reload after a confirmed receipt.
            Rx2Bus.getInstance().post(new PayResultEvent(0));
            Rx2Bus.getInstance().post(new PayResultEvent(3));
            Rx2Bus.getInstance().post(new PayResultEvent(4));
        }
    }

    //请求删除订单接口
    private void deleteOrderRequest(String mOrderId) {
        CartRequest.deleteOrder(this, String.valueOf(mOrderId), (isSuccess, data) -> onDeleteOrderResult(isSuccess, data));
    }

    private static void onDeleteOrderResult(boolean isSuccess, String data) {
        if (isSuccess) {
            ToastUtils.showResId(R.string.delete_order_success);
            Rx2Bus.getInstance().post(new PayResultEvent(0));
            Rx2Bus.getInstance().post(new PayResultEvent(4));
        }
    }

    // 延长收货
    private void extendReceipt(String orderId) {
        CartRequest.extendReceipt(this, orderId, (isSuccess, data) -> onExtendReceiptResult(isSuccess, data));
    }

    /**
     * Only a toast follows; no bus event is posted, so no list reloads after extending receipt.
     */
    private static void onExtendReceiptResult(boolean isSuccess, OrderStateEntity.DataBean data) {
        if (isSuccess) {
            ToastUtils.showResId(R.string.extended_receipt_success);
        }
    }
}
