/*
 * Shows a paged, pull-to-refresh list of billboard entries under a collapsing app bar. initData
 * wires the adapter, refresh header and click handlers, then issues the first request.
 * getBillBoardList is the one loader for first load, pull-to-refresh and auto load-more; its
 * callback uses the shared pageIndex to decide between replacing and appending. onOffsetChanged
 * swaps the expanded header image for the compact toolbar as the bar collapses. trackStay reports
 * the entry source, the stay time and how many entries were loaded.
 */
package com.galtetra.ugccontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetra.R;
import com.galtetra.httphelper.BillBoardApi;
import com.galtetra.base.PointConstants;
import com.galtetra.mvp.BaseActivity;
import com.galtetra.point.PointUploader;
import com.galtetra.ugcentity.BillBoardEntity;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.view.CustomGreyHeader;
import com.galtetra.daddylabbaselibrary.view.CustomLoadMoreView;
import com.galtetra.view.GridItemBillDecoration;
import com.galtetra.view.adapter.BillBoardAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 测评榜单列表页面
 */
public class BillBoardActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.imgBackOpen)
    ImageView imgBackOpen;
    @BindView(R.id.tvToolbar)
    TextView tvToolbar;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.imageBg)
    ImageView imageBg;
    @BindView(R.id.imgBackOpenHo)
    ImageView imgBackOpenHo;

    /**
     * Next page to request, starting at 1; it advances only after a successful response, and
     * pull-to-refresh resets it to 1.
     */
    int pageIndex = 1;
    /**
     * Backing list handed to the adapter; item clicks read ids from it by adapter position.
     */
    List<BillBoardEntity.ListBean> billBoardList = new ArrayList<>();
    BillBoardAdapter billBoardAdapter;
    private CustomLoadMoreView loadMoreView;

    /**
     * Load-more calls getBillBoardList automatically near the end of the list, but not while the
     * loaded rows fail to fill the screen, so a short page does not trigger another request on its
     * own.
     */
    private void initLoadMore() {
        loadMoreView = new CustomLoadMoreView(Color.parseColor("#e4e4e4"));
        billBoardAdapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        billBoardAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getBillBoardList());
        billBoardAdapter.getLoadMoreModule().setAutoLoadMore(true);
        billBoardAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public static void launch(Context context, String entry) {
        Intent intent = new Intent(context, BillBoardActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The collapsed layout takes over once the bar is within 80dp of fully collapsed. With a
        // total range of 600px and 80dp being 240px, the threshold is 360, so an offset of -400
        // shows the toolbar title while -300 keeps the header image.
        int scrollRange = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        Log.e("verticalOffset", verticalOffset + "");
        if (scrollRange > totalScrollRange - DensityUtils.dp2px(BillBoardActivity.this, 80)) {
            tvToolbar.setVisibility(View.VISIBLE);
            imageBg.setVisibility(View.GONE);
            imgBackOpenHo.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            tvToolbar.setVisibility(View.GONE);
            imageBg.setVisibility(View.VISIBLE);
            imgBackOpenHo.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }
        // The status bar mode is reapplied on every offset change, whichever branch ran.
        StatusBarUtils.setStatusBarMode(BillBoardActivity.this, false, true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_board;
    }

    public void getBillBoardList() {
        // The page is captured so the callback can tell whether pageIndex has moved on since the
        // request. A reply for page 3 that arrives after a refresh reset pageIndex to 1 is dropped
        // instead of being appended.
        final int requestPage = pageIndex;
        BillBoardApi.getBillBoard(this, requestPage, (b, billBoardEntity) -> {
            if (requestPage != pageIndex) {
                return;
            }
            // On failure the pending spinner is stopped: the refresh header if it is refreshing,
            // otherwise the load-more footer is marked failed, for pages after the first only.
            // pageIndex is unchanged, so a retry requests the same page.
            if (!b) {
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                } else if (pageIndex > 1) {
                    billBoardAdapter.getLoadMoreModule().loadMoreFail();
                }
                return;
            }
            // Page 1 replaces the whole list, so a refresh discards earlier pages; later pages are
            // appended.
            if (pageIndex == 1) {
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                billBoardAdapter.setList(billBoardEntity.list);
            } else {
                billBoardAdapter.addData(billBoardEntity.list);
            }
            pageIndex++;
            // A page shorter than 20 rows is treated as the last one. With 15 rows loading ends
            // and the footer stays visible; with 3 rows loading ends and the footer is hidden;
            // exactly 20 rows leaves loading open for the next page.
            if (billBoardEntity.list.size() < 20) {
                if (billBoardAdapter != null) {
                    billBoardAdapter.getLoadMoreModule().loadMoreEnd();
                }
                loadMoreView.setVisible(billBoardEntity.list.size() >= 4);
            } else {
                loadMoreView.setVisible(true);
                if (billBoardAdapter != null) {
                    billBoardAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The entry source is kept for trackStay. launch only puts "entry", so when started
        // through it the position extra falls back to 0.
        trackEntry = getIntent().getStringExtra("entry");
        trackPos = getIntent().getIntExtra("position", 0);

        appBar.addOnOffsetChangedListener(this);
        tvToolbar.setVisibility(View.GONE);
        smartRefreshLayout.setRefreshHeader(new CustomGreyHeader(this));
        billBoardAdapter = new BillBoardAdapter(R.layout.item_bill_board, billBoardList);
        billBoardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail screen for the clicked entry's id, passing a fixed page label
                // and the clicked position for tracking.
                BillBoardDetailActivity.launchActivity(getApplicationContext(), billBoardList.get(position).id, "评测榜单页", position);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        GridItemBillDecoration gridItemBillDecoration = new GridItemBillDecoration(1);
        gridItemBillDecoration.setDivideParams(DensityUtils.dp2px(12), DensityUtils.dp2px(12));
        mRecyclerView.addItemDecoration(gridItemBillDecoration);
        mRecyclerView.setAdapter(billBoardAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 before loading makes the callback replace the list instead
                // of appending to it.
                pageIndex = 1;
                getBillBoardList();
            }
        });
        getBillBoardList();
        initLoadMore();

        imgBackOpen.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        imgBackOpenHo.setOnClickListener((v) -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils2.applyImmersive(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the offset listener that initData added.
        appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void trackStay(int time) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("cms_income_way", trackEntry);
        stringObjectHashMap.put("cms_stay_time", time);
        stringObjectHashMap.put("cms_load_billboard_number", billBoardAdapter.getData().size());
        PointUploader.upload(stringObjectHashMap,PointConstants.BILLBOARD_LIST_VIEW);
    }

}
