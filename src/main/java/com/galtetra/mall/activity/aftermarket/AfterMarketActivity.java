/*
 * Shows the user's after-sale refund requests as a paged list, with pull-to-refresh and automatic
 * load-more. Both onStart and a pull reset currentPage to 1 and call loadData. loadData passes the
 * page number and a size of 20 to MallApi, and only a response for the still-current page reaches
 * onRefreshResult. onRefreshResult swaps in or appends to refundItems, which is the list the
 * adapter was built with, then toggles the empty view and tells the adapter's load-more module
 * whether another page exists. Tapping a row's child button opens that request's detail page.
 */
package com.galtetra.mall.activity.aftermarket;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;
import com.galtetra.mall.entity.RefundListData;
import com.galtetra.mall.request.MallApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AfterMarketActivity extends BaseActivity {
    @BindView(R2.id.smartlayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R2.id.rl_noorder)
    ViewGroup rlNoorder;

    /**
     * One-based number of the next page to request. It is reset to 1 on start and on refresh, and
     * incremented only after a successful response.
     */
    private int currentPage = 1;
    /**
     * Passed to the adapter when it is built. It is only cleared or appended to in place, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<RefundListData.RefundPage.RefundItem> refundItems = new ArrayList<>();
    private AfterMarketAdapter adapter;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run in onCreate, which precedes onStart, because onStart calls setupLoadMore
        // and that method dereferences adapter.
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_aftermarket;
    }

    public void initView(){
        initMallToolbarWithBack(2, getResources().getString(R.string.refund),
                R.drawable.ic_back_grey_line_new, new LeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                });
        toolbarTitle.setTextColor(Color.BLACK);

        adapter = new AfterMarketAdapter(R.layout.item_aftermarket,refundItems);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        smartRefreshLayout.setEnableRefresh(true);
        // SmartRefreshLayout handles only the pull-down refresh. Paging is driven by the adapter's
        // load-more module, set up in setupLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));

        setupLoadMore();

    }


    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int i = view.getId();//扩展收货
        // tv_extended_receipt is the only child view the adapter registers: it opens the request's
        // progress (the item's id is its req_id). position indexes refundItems directly.
        if (R.id.tv_extended_receipt == i) {
            MallRouterProxy.goAfterMarketDetailPage(Integer.parseInt(refundItems.get(position).getId()));
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The header is collapsed at once rather than waiting for data. onRefreshResult calls
        // finishRefresh again when page 1 arrives.
        refreshLayout.finishRefresh();
        currentPage = 1;
        loadData();
    }


    /**
     * The first page is reloaded every time the screen becomes visible again, for example after
     * returning from a detail page. The load-more setup is applied again here, on top of the call
     * in initView.
     */
    @Override
    protected void onStart() {
        super.onStart();
        currentPage = 1;
        loadData();
        setupLoadMore();
    }

    private void loadData() {
       // The page number is captured so a stale response can be dropped. For example, while page 2
       // is in flight, a pull resets currentPage to 1; the page-2 reply then carries page == 2,
       // which differs from 1, and is ignored.
       final int page = currentPage;
       MallApi.getRecommendList(this, currentPage, 20, (success, data) -> {
           if (page == currentPage) {
               onRefreshResult(success, data);
           }
       });
    }

    /**
     * A page shorter than the requested 20 means it is the last page. For example, 20 items gives
     * loadMoreComplete and scrolling fetches the next page, while 7 items gives loadMoreEnd and
     * paging stops.
     */
    private void onRefreshResult(boolean success, RefundListData.RefundPage data) {
        if (success) {
            if (data.getList().size() < 20) {
                if (adapter != null) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                if (adapter != null) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            // Only the first page clears the list, so a refresh replaces the content instead of
            // adding to it. An empty first page shows rl_noorder in place of the list.
            if (currentPage == 1) {
                smartRefreshLayout.finishRefresh();
                if(data.getList().size() == 0){
                    rlNoorder.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }else {
                    rlNoorder.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                }

                refundItems.clear();
            }
            currentPage++;
            refundItems.addAll(data.getList());
            adapter.notifyDataSetChanged();
        } else if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * adapter must already exist when this runs. Auto load-more calls loadData when the list nears
     * its end, and it stays off when the first page does not fill the screen.
     */
    private void setupLoadMore() {
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#333333")));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }
}
