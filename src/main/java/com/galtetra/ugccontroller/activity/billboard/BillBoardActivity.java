/*
 * Shows a paged list of billboards under a collapsing app bar and opens a detail screen for the
 * tapped item. initData sets up the adapter, the item spacing, the back buttons and the load-more
 * module, and it fetches the first page. Each later load-more calls getBillBoardList again, which
 * reads and advances the shared pageIndex. Every item is tagged with the page it came from, so a
 * tap can open the detail screen at that page. onOffsetChanged switches between the expanded
 * header and the compact toolbar as the bar collapses, and trackStay reports how many items were
 * loaded.
 */
package com.galtetra.ugccontroller.activity.billboard;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.httphelper.BillBoardApi;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.ugcentity.BillBoardEntity;
import com.galtetra.view.GridItemBillDecoration;
import com.galtetra.view.adapter.BillBoardAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillBoardActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R2.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.img_back_open)
    ImageView imgBackOpen;
    @BindView(R2.id.appbar)
    AppBarLayout appBar;

    @BindView(R2.id.tv_toolbar)
    TextView tvToolbar;

    @BindView(R2.id.image_bg)
    ImageView imageBg;

    @BindView(R2.id.img_back_open_ho)
    ImageView imgBackOpenHo;


    private LoadMoreView loadMoreView;
    BillBoardAdapter billBoardAdapter;
    /**
     * Next page to request. It starts at 1 and is advanced only after a successful response; a
     * request for page 1 replaces the list, and any other page is appended.
     */
    int pageIndex = 1;
    /**
     * The list given to the adapter when it is built; the click handler reads items from it by
     * position.
     */
    List<BillBoardEntity.ListBean> billBoardList = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_billboard;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils2.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true, true);
    }

    @Override
    protected void initData() {
        // Kept paired with appBar.removeOnOffsetChangedListener(this) in onDestroy.
        appBar.addOnOffsetChangedListener(this);
        tvToolbar.setVisibility(View.GONE);
        billBoardAdapter = new BillBoardAdapter(R.layout.item_billboard, billBoardList);
        // Opens the detail screen with the tapped item's id, the page stamped on that item, its
        // position and the scroll flag set to true.
        billBoardAdapter.setOnItemClickListener((adapter, view, position) -> {
            BillBoardDetailActivity.launchActivity(billBoardList.get(position).id,
                    billBoardList.get(position).page_index,"评测榜单页",position,true);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        GridItemBillDecoration gridSpaceItemDecoration = new GridItemBillDecoration(1);
        gridSpaceItemDecoration.setDivideParams(DensityUtils.dp2px(12), DensityUtils.dp2px(12));
        mRecyclerView.addItemDecoration(gridSpaceItemDecoration);
        mRecyclerView.setAdapter(billBoardAdapter);
        // Runs while pageIndex is still 1, so its response goes through setList and replaces the
        // contents.
        getBillBoardList();
        initLoadMore();
        imgBackOpen.setOnClickListener(view -> finish());
        imgBackOpenHo.setOnClickListener(view -> finish());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        appBar.removeOnOffsetChangedListener(this);
    }

    /**
     * Requests page pageIndex. On failure load-more is marked failed and pageIndex stays put, so
     * the next load-more asks for the same page again.
     */
    public void getBillBoardList() {
        BillBoardApi.getBillBoard(this, pageIndex, new Callback<BillBoardEntity>() {
            @Override
            public void callBack(boolean success, BillBoardEntity entity) {
                if (success) {

                    // Copies the response's page number onto each item, so a click can pass that
                    // page to the detail screen.
                    for (BillBoardEntity.ListBean bean : entity.list) {
                        bean.page_index = entity.page_no;
                    }

                    if (pageIndex == 1) {
                        billBoardAdapter.setList(entity.list);
                    } else {
                        billBoardAdapter.addData(entity.list);
                    }
                    // Advanced on both the first-page and the append branch. For example, after
                    // page 1 succeeds the next load-more asks for page 2.
                    pageIndex++;

                    // A page with fewer than 20 items is treated as the last one, and loadMoreEnd
                    // stops further requests. A page of 20 or more calls loadMoreComplete, so
                    // paging continues. For example, 15 items ends paging, and 3 items also hides
                    // the footer status views.
                    if (entity.list.size() < 20) {
                        if (billBoardAdapter != null) {
                            billBoardAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                        //剩余数据量少于4时，主动关闭loadMore图标
                        if (entity.list.size() < 4) {
                            loadMoreView.setShowStatusViews(false);
                        }
                    } else {
                        if (billBoardAdapter != null) {
                            billBoardAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                } else if (billBoardAdapter != null) {
                    billBoardAdapter.getLoadMoreModule().loadMoreFail();
                }

            }
        });
    }


    @Override
    protected void trackStay(int stayTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cms_income_way",trackEntry);
        map.put("cms_stay_time", stayTime);
        // The adapter data holds every item loaded across all pages, so this is the total shown,
        // not one page.
        map.put("cms_load_billboard_number", billBoardAdapter.getData().size());

        EventTracker.trackObjectMap(map, TrackEvents.cmsBillboardPageView);
    }

    private void initLoadMore() {
        loadMoreView = new LoadMoreView(Color.parseColor("#e4e4e4"));
        billBoardAdapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        // Each load-more trigger calls getBillBoardList, which requests whatever pageIndex
        // currently holds.
        billBoardAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getBillBoardList);
        billBoardAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Stops load-more from firing on its own when the first page does not fill the screen.
        billBoardAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses,
        // so its absolute value is the distance collapsed.
        int draggedOff = Math.abs(verticalOffset);
        int totalCanDrag = appBarLayout.getTotalScrollRange();
        Log.e("verticalOffset", verticalOffset + "");

        // Keeps the expanded look while more than 80dp of scroll range remains. Example: with a
        // 600px range and 80dp = 240px at density 3, the expanded views show up to 360px collapsed
        // and the compact toolbar shows beyond that.
        if (draggedOff <= (totalCanDrag - DensityUtils.dip2px(this, 80))) {
            tvToolbar.setVisibility(View.GONE);
            imageBg.setVisibility(View.VISIBLE);
            imgBackOpenHo.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        } else {
            tvToolbar.setVisibility(View.VISIBLE);
            imageBg.setVisibility(View.GONE);
            imgBackOpenHo.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        }
        // Runs on every offset callback, whichever branch was taken.
        StatusBarUtils.setStatusBarDarkMode(this, false, true);
    }
    public static void launch(String fromWhere){
        UgcRouterProxy.goBillBoard(fromWhere);
    }


}
