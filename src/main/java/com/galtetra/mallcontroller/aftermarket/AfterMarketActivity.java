/*
 * Shows a paged list of entries fetched with MallApi.getRightProtectionList, 20 per request, under
 * a refund toolbar title. onStart and pull-to-refresh reset pageIndex to 1 and call loadData, and
 * the adapter's load-more module calls loadData for the next page. Every response lands in
 * onDataLoaded, which updates items, the load-more footer, the empty state and pageIndex.
 * pageIndex, loadSeq and items are the state these paths share. Tapping a row's
 * tv_extended_receipt opens AfterMarketDetailActivity for that row.
 */
package com.galtetra.mallcontroller.aftermarket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.app.R;
import com.galtetra.httphelper.MallApi;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.mallcontroller.aftermartketdetail.AfterMarketDetailActivity;
import com.galtetra.mallentity.RightProtecttionEntity;
import com.galtetra.view.adapter.RightProtectionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AfterMarketActivity extends BaseActivity {

    @BindView(R.id.smartlayout )SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleview )RecyclerView mRecyclerView;
    @BindView(R.id.rl_noorder )ViewGroup rlNoorder;
    private RightProtectionAdapter rightProtectionAdapter;
    /**
     * Next page to request, starting at 1; reset to 1 on start and on refresh, and advanced only
     * after a successful response, e.g. page 1 succeeds and it becomes 2.
     */
    private int pageIndex = 1;
    /** Number of the latest request; responses to older requests are ignored. */
    private int loadSeq = 0;
    /**
     * Rows on screen; cleared when page 1 arrives, appended to for later pages, and indexed by
     * adapter position when a row is clicked.
     */
    private List<RightProtecttionEntity.DataBean.ListBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_aftermarket;
    }

    public void initView() {
        initMallToolbarWithBack(2, getResources().getString(R.string.refund), R.mipmap.ic_back, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        toolbarTitle.setTextColor(Color.BLACK);
        // Click positions from the adapter are used as indexes into items, so items must stay in
        // step with what the adapter shows.
        rightProtectionAdapter = new RightProtectionAdapter(R.layout.item_aftermarket, items);
        rightProtectionAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view,position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mRecyclerView.setAdapter(rightProtectionAdapter);
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this.mContext));
        smartRefreshLayout.setEnableRefresh(true);
        // The layout only handles pull-to-refresh; paging is done by the adapter's load-more
        // module set up in initLoadMore6.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) (refreshLayout) -> {
            onRefresh(refreshLayout);
        });
        initLoadMore6();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.tv_extended_receipt:
                Intent intent = new Intent(mContext,AfterMarketDetailActivity.class);
                // The row's req_id goes to the detail screen as the "reqid" extra.
                intent.putExtra("reqid", items.get(position).getReq_id());
                turnToActivity(intent);
                break;
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed at once rather than when data arrives; onDataLoaded also calls
        // finishRefresh for page 1.
        refreshLayout.finishRefresh();
        pageIndex = 1;
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so coming back from the detail screen reloads
        // from page 1.
        pageIndex = 1;
        loadData();
        initLoadMore6();
    }

    private void loadData() {
        // Tagging the callback with seq drops stale replies: if onStart sends request 1 and a
        // refresh sends request 2, a late reply to 1 sees loadSeq == 2 and is ignored.
        final int seq = ++loadSeq;
        MallApi.getRightProtectionList(this, pageIndex, 20, (success, bean) -> {if (seq == loadSeq) onDataLoaded(success,bean);});
    }

    /**
     * On failure only the load-more footer is marked failed: the items, the empty state and
     * pageIndex stay as they were, so the next load asks for the same page.
     */
    private void onDataLoaded(boolean success , RightProtecttionEntity.DataBean bean) {
        if (success) {
            // A short page means no more rows: with a page size of 20, 20 rows leave load-more
            // open and 7 rows end it. bean and its list must be non-null when success is true.
            if (bean.getList().size() < 20) {
                if(rightProtectionAdapter != null){
                    rightProtectionAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                if(rightProtectionAdapter != null){
                    rightProtectionAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
            if (pageIndex == 1) {
                smartRefreshLayout.finishRefresh();
                if(bean.getList().size() == 0){
                    rlNoorder.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                } else{
                    rlNoorder.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                }
                // Page 1 replaces the list instead of adding to it, so a refresh doesn't duplicate
                // rows.
                items.clear();
            }
            pageIndex++;
            items.addAll(bean.getList());
            rightProtectionAdapter.notifyDataSetChanged();
        } else if (rightProtectionAdapter != null) {
            rightProtectionAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void initLoadMore6() {
        // Called from both initView and onStart; each call sets the same footer, listener and
        // options.
        rightProtectionAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#333333")));
        rightProtectionAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> { loadData();});
        rightProtectionAdapter.getLoadMoreModule().setAutoLoadMore(true);
        rightProtectionAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

}
