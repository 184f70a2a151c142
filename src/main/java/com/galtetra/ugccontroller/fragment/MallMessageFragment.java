package com.galtetra.ugccontroller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.manager.SessionManager;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.CustomLoadMoreView;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.TextDrawable;
import com.galtetra.event.message.MallMessageRefreshEvent;
import com.galtetra.httphelper.MallApi;
import com.galtetra.ugccontroller.message.MessageActivity;
import com.galtetra.ugcentity.MallMessageEntity;
import com.galtetra.ugcview.ugcadapter.MallMessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Mall notification list with paged loading, pull-to-refresh, per-row read and delete, clear-all,
 * and an unread count that is passed to MessageActivity.
 */
public class MallMessageFragment extends BaseFragment {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.smartRecycle)
    RecyclerView mRecyclerView;
    private MallMessageAdapter mAdapter;
    @BindView(R.id.tv_unread)
    TextDrawable tvUnReadNum;
    @BindView(R.id.tv_clear_unread)
    TextDrawable tvClearUnread;
    @BindView(R.id.ll_null)
    LinearLayout mLlNull;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Page numbers start at 1. Refresh resets this to 1, load-more increments it, and a failed
     * load-more steps it back.
     */
    private int pageIndex = 1;
    private List<MallMessageEntity.MallMessageListBean> listBeans;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_recycle_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        smartRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh restarts at page 1, so loadData replaces the list instead of appending
        // to it.
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            pageIndex = 1;
            refreshMallMessageList();
        });
        getUnReadNum();
        loadData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listBeans = new ArrayList<>();
        mAdapter = new MallMessageAdapter(R.layout.item_message_mall_new, listBeans);
        // A long press on a row reveals its delete control. Returning true consumes the long
        // press.
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.lin_parent:
                    mAdapter.setShowDel(position);
                    break;
            }
            return true;
        });
        mAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.lin_parent:
                    // The row is marked read on the server first. The local flag, the row and the
                    // unread count change only after success. The navigation below runs whether or
                    // not the read call succeeds.
                    if (listBeans.get(position).is_read == false) {
                        //已读
                        MallApi.submitFlag(listBeans.get(position).id, getContext(), new Callback2<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                listBeans.get(position).is_read = true;
                                adapter.notifyItemChanged(position);
                                getUnReadNum();
                            }

                            @Override
                            public void onFail(String message) {
                                ToastUtils.showShort(message);
                            }
                        });
                    }
                    String source_id = listBeans.get(position).source_id;
                    String notify_type = listBeans.get(position).type;
                    int type;
                    // Maps the server type string to a local code that only chooses the
                    // destination page below. Unknown types become -1 and open nothing. A null
                    // type throws NullPointerException, because a String switch calls hashCode.
                    switch (notify_type) {
                        //未付款
                        case "ORDER_NOT_PAY":
                            type = 2;
                            break;
                        //已发货
                        case "ORDER_ISSUE":
                            type = 1;
                            break;
                        //已收货
                        case "ORDER_RECEIPT":
                            type = 0;
                            break;
                        //申请售后成功
                        case "ORDER_AFTER_SALE_AGREE":
                            type = 4;
                            break;
                        //申请售后拒绝
                        case "ORDER_AFTER_SALE_REFUSE":
                            type = 3;
                            break;
                        //商家拒绝收货
                        case "MERCHANT_REFUSE_RECEIPT":
                            type = 5;
                            break;
                        //退款成功
                        case "REFUND_SUCCESS":
                            type = 6;
                            break;
                        case "GROUP_JOIN_START":
                            type = 7;
                            break;
                        case "GROUP_JOIN_FAIL":
                            type = 8;
                            break;
                        case "GROUP_JOIN_SUCCESS":
                            type = 9;
                            break;
                        case "ITEM_ARRIVAL":
                            type = 10;
                            break;
                        case "COUPON_WILL_EXPIRE_SOON":
                            type = 11;
                            break;
                        default:
                            type = -1;
                            break;
                    }
                    // Codes 0–2 open the order detail, 3–6 the refund detail, 7–9 the group page
                    // and 10 the goods detail, each keyed by source_id. Code 11 opens the coupon
                    // page and ignores source_id.
                    switch (type) {
                        case -1:
                            break;
                        case 0:
                        case 1:
                        case 2:
                            SessionManager.openPage("mallh5", Constants.ecHost + "/h5/#/cml/h5/orderDetail?order_id=" + source_id);
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            SessionManager.openPage("mallh5", Constants.ecHost + "/h5/#/cml/h5/refundDetail?req_id=" + source_id);
                            break;
                        case 7:
                        case 8:
                        case 9:
                            SessionManager.openPage("mallh5", Constants.ecHost + "/h5/#/cml/h5/group?id=" + source_id );
                            break;
                        case 10:
                            SessionManager.openPage("mallh5", Constants.ecHost + "/h5/#/cml/h5/goodsDetail?id=" + source_id );
                            break;
                        case 11:
                            SessionManager.openPage("mallh5", Constants.ecHost + "/h5/#/cml/h5/myCoupon?not_use=0&used=0&invalid=0" );
                            break;
                    }
                    break;
                // Tapping the revealed delete container hides it again without deleting the row.
                case R.id.fl_del_container:
                    listBeans.get(position).showDel = false;
                    adapter.notifyItemChanged(position);
                    break;
                case R.id.iv_del:
                    MallApi.checkFlag(listBeans.get(position).id, getContext(), new Callback2<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // The unread count is fetched again only when the deleted message was
                            // unread. The flag is read before the removal, while position still
                            // points at that row.
                            if (listBeans.get(position).is_read == false) {
                                getUnReadNum();
                            }
                            listBeans.remove(position);
                            adapter.notifyItemRemoved(position);
                            adapter.notifyItemRangeChanged(0, listBeans.size());
                        }

                        @Override
                        public void onFail(String message) {
                            ToastUtils.showShort(message);
                        }
                    });
                    break;
            }
        }));
        mRecyclerView.setAdapter(mAdapter);
        initLoadMore();
        // Any MallMessageRefreshEvent on the bus reloads the list on the main thread. The
        // subscription is passed to addDisposable.
        addDisposable(Rx2Bus.getInstance().toObservable(MallMessageRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<MallMessageRefreshEvent>) event -> {
                    refreshMallMessageList();
                }));
    }


    @OnClick(R.id.tv_clear_unread)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_unread:
                // The clear-all request is skipped when the label shows the no-unread text. This
                // literal must match the text set in getUnReadNum and in onSuccess below.
                if (tvUnReadNum.getText().toString().equals("没有未读消息")) {
                    ToastUtils.showShort("没有未读消息");
                    return;
                }
                MallApi.submitFlag("", getContext(), new Callback2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        mAdapter.setReadById("");
                        tvUnReadNum.setText("没有未读消息");
                        getUnReadNum();
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtils.showShort(message);
                    }
                });
        }
    }

    private void loadData() {
        MallApi.getMallMessages(pageIndex, getContext(), new Callback2<MallMessageEntity>() {
            @Override
            public void onSuccess(MallMessageEntity mallMessageEntity) {
                // Page 1 replaces the list and later pages append to it. The load-more state
                // depends on whether the server total equals the rows held, for example 20 of 25
                // versus 25 of 25.
                if (pageIndex == 1) {
                    listBeans.clear();
                    smartRefreshLayout.finishRefresh();
                    if (mallMessageEntity.list.size() == 0) {
                        mLlNull.setVisibility(View.VISIBLE);
                        tvContent.setText("暂时没有消息哦～");
                    } else {
                        listBeans.addAll(mallMessageEntity.list);
                        mLlNull.setVisibility(View.GONE);
                        if (mallMessageEntity.total == listBeans.size()) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                } else {
                    // An empty later page adds nothing and ends loading.
                    if (mallMessageEntity.list.size() == 0) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        listBeans.addAll(mallMessageEntity.list);
                        if (mallMessageEntity.total == listBeans.size()) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showShort(message);
                // This undoes the increment made by the load-more listener, so the same page is
                // requested next time. Page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                smartRefreshLayout.finishRefresh();
                // unbind sets mLlNull to null, so a failure callback that arrives late has to
                // check it.
                if (mLlNull != null) {
                    mLlNull.setVisibility(View.VISIBLE);
                    tvContent.setText("暂时没有消息哦～");
                }
            }
        });
    }

    private void getUnReadNum() {
        MallApi.getUnreadCount(getContext(), new Callback2<Integer>() {
            @Override
            public void onSuccess(Integer unread) {
                if (unread == 0) {
                    tvUnReadNum.setText("没有未读消息");
                } else {
                    tvUnReadNum.setText(unread + " 条未读消息");
                }
                // Only a MessageActivity host receives the count. Other hosts get only the label.
                if (getActivity() instanceof MessageActivity) {
                    ((MessageActivity) getActivity()).setMallUnreadNum(unread);
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(
                Color.parseColor("#15C690")));
        // Each load-more request moves forward one page, and the failure path in loadData steps
        // back.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            loadData();
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * pageIndex is not changed here, so this reloads the page requested last. Only page 1 clears
     * the list first.
     */
    public void refreshMallMessageList() {
        getUnReadNum();
        loadData();
    }

}
