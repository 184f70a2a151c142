/*
 * Builds the signed-in user's own posts page: a profile header row, then posts grouped under year
 * heading rows, with pull-to-refresh and paged load-more. A refresh clears the shared dataList and
 * starts two requests at once, the profile and the first page of posts, and each callback adds its
 * rows to that list. apiCount holds how many requests are still outstanding, and setNewData gives
 * the list to the adapter only when that count reaches zero. Load-more sets the count to 1 and
 * fetches the next page by itself. View creation, the pull gesture and two bus events all lead
 * into refreshData.
 */
package com.galtetra.ugccontroller.newmine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.galtetra.R;
import com.galtetra.R2;
import com.galtetra.contentcontroller.setting.SettingInfoActivity;
import com.galtetra.contentcontroller.settingshopping.SettingActivity;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.view.CustomLoadMoreView;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.eventbus.event.RefreshEvent;
import com.galtetra.eventbus.event.MessageTypeEvent;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.ugccontroller.activity.SubscribeActivity;
import com.galtetra.ugccontroller.activity.UgcManagerActivity;
import com.galtetra.ugccontroller.activity.WriteTopicActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugcentity.DynamicListEntity;
import com.galtetra.ugcview.ugcadapter.DynamicUgcAdapter;
import com.galtetra.ugcview.ugcadapter.DynamicUgcAdapter.UiData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class MineUgcFragment extends BaseFragment {

    /**
     * Animated button that opens post writing; it is shown only when the first page comes back
     * with no posts.
     */
    @BindView(R2.id.lot_dynamic)
    LottieAnimationView lotDynamic;

    /**
     * Rows collected across pages and handed whole to the adapter by setNewData; it is a
     * synchronized list because both request callbacks write to it.
     */
    private List<UiData> dataList = Collections.synchronizedList(new ArrayList());
    /**
     * Years that already have a heading row; it is cleared when page 1 arrives, so a year that
     * spans two pages gets one heading.
     */
    private TreeSet<Integer> keySet = new TreeSet();
    /**
     * Next page to request: 1 after a refresh, raised by one after each successful page.
     */
    private int pageIndex = 1;
    /**
     * Requests still pending before the list is published: 2 for a refresh (profile plus posts), 1
     * for load-more.
     */
    private AtomicInteger apiCount = new AtomicInteger(2);
    /**
     * Set for the duration of a refresh so overlapping refreshes are ignored; only setNewData
     * clears it, when a refresh completes.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);
    @BindView(R2.id.root)
    FrameLayout mRoot;
    private DynamicUgcAdapter mAdapter;
    private UserUgcEntity.DataBean userEntityData;
    /**
     * Makes sure load-more is configured only once, on the first non-empty first page.
     */
    private boolean hasSet;
    @BindView(R2.id.rv_dynamic)
    RecyclerView mRecyclerView;
    @BindView(R2.id.smartRefressLayout_dynamic)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Every request callback calls this, on success or failure, and only the call that brings the
     * count to zero publishes. Example: during a refresh the profile returns (2→1, nothing shown),
     * then the posts return (1→0, list shown and spinner stopped). The refreshing check keeps
     * load-more completions from touching the refresh header.
     */
    private void setNewData() {
        if (apiCount.decrementAndGet() == 0) {
            mAdapter.setList(this.dataList);
            if (refreshing.getAndSet(false)) {
                if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the listeners below, which read mAdapter.
        mRecyclerView.setAdapter(mAdapter = new DynamicUgcAdapter());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Top padding equal to the status bar height keeps content below the bar.
        mRoot.setPadding(0, StatusBarUtils2.getStatusBarHeight(getActivity()), 0, 0);

        addDisposable(Rx2Bus.getInstance().toObservable(MessageTypeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        messageTypeEvent -> {
                            // Only message types 1 and 3 reload the page; any other type is
                            // ignored.
                            if (messageTypeEvent.getType() == 3 || messageTypeEvent.getType() == 1) {
                                refreshData();
                            }
                        }));

        addDisposable(Rx2Bus.getInstance().toObservable(RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        refreshEvent -> {
                            if (refreshEvent.isRefresh()) {
                                refreshData();
                            }
                        }));
        // Click opens post writing, then reports the click to the Sensors analytics helper.
        lotDynamic.setOnClickListener(view1 -> {
            WriteTopicActivity.launch("", "消息");
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        mAdapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
            // Only normal and video rows (both orientations) open the post detail; header, year
            // and no-data rows ignore taps.
            if (mAdapter.getData().get(i).getUiType() == UiData.TYPE_NORMAL ||
                    mAdapter.getData().get(i).getUiType() == UiData.TYPE_VIDEO_W||
                    mAdapter.getData().get(i).getUiType() == UiData.TYPE_VIDEO_H
                    ) {
                DynamicNewActivity.launch(
                        mAdapter.getData().get(i).getId(),
                        "动态收藏");
            }
        });
        // Child clicks are dispatched by view id to the header's settings, portrait, comments and
        // subscription actions.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view12, i) -> {
            if (view12.getId() == R.id.tv_mine_setting) {
                SettingInfoActivity.launch(mContext, userEntityData);
            } else if (view12.getId() == R.id.tv_setting) {
                SettingActivity.launch(mContext);
            } else if (view12.getId() == R.id.iv_portrait) {
                // Opens a photo viewer at index 0 with this row's avatar.
                PhotoViewHelper.showViewerAt(view12, (AppCompatActivity) getActivity(), 0,
                        mAdapter.getData().get(i).getUserAvatar());
            }else if (view12.getId()==R.id.tv_my_dynamic_commet){
                Intent intent = new Intent(mContext, UgcManagerActivity.class);
                intent.putExtra("where","comment");
                mContext.startActivity(intent);
            }else if (view12.getId()==R.id.tv_my_dynamic_subscribe){
                Intent intent = new Intent(mContext, SubscribeActivity.class);
                mContext.startActivity(intent);
            }
        });

        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this.mContext));
        smartRefreshLayout.setEnableRefresh(true);
        // SmartRefreshLayout's own load-more is off; paging goes through the adapter's load-more
        // module set up in initLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });

        // Pull-to-refresh is enabled only while the list is at its top (it cannot scroll up), so
        // pulling down mid-list scrolls instead of refreshing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(-1)) {
                    MineUgcFragment.this.smartRefreshLayout.setEnableRefresh(true);
                } else {
                    MineUgcFragment.this.smartRefreshLayout.setEnableRefresh(false);
                }
            }
        });
        refreshData();
    }

    /**
     * Auto load-more calls getData for the current pageIndex with a count of 1, so that page's
     * single callback publishes. Because it is disabled when the page is not full, a short first
     * page never starts paging.
     */
    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(Color.parseColor("#15C690")));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            //加载更多
            apiCount.set(1);
            getData();
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Ignored while a refresh is running. Otherwise the count, page and list are reset before both
     * requests start, and the profile row is put back at index 0 when it arrives.
     */
    private void refreshData() {
        if (!refreshing.get()) {
            refreshing.set(true);
            apiCount.set(2);
            pageIndex = 1;
            dataList.clear();
            getUserInfo();
            getData();
        }
    }

    /**
     * On success it keeps the entity for the settings screen and builds the header row. On failure
     * no header is added, but setNewData still counts down so the page still publishes.
     */
    private void getUserInfo() {
        MineRetrofitHelper.loadUserUgc(mContext, (success, entity) -> {
            if (success) {
                userEntityData = entity;
                UiData data = new UiData(UiData.TYPE_USER_INFO);
                data.setUserAvatar(entity.avatar);
                data.setUserSign(entity.signature);
                data.setUserName(entity.nick_name);
                // Inserts at index 0 only when no header is already there, so the list never gets
                // a second header row.
                if(dataList.size()>0&&dataList.get(0).getUiType()==UiData.TYPE_USER_INFO){
                    //不做添加操作
                }else {
                    dataList.add(0,data);
                }
            }
            setNewData();
        });
    }

    /**
     * The signed-in user's id as cached at login; 0 when none is cached.
     */
    private static int myUserId() {
        Object uid = CacheManager.getInstance().getPersistent("UID");
        // A cached value that is not numeric makes Integer.parseInt throw NumberFormatException.
        return uid == null || uid.toString().isEmpty() ? 0 : Integer.parseInt(uid.toString());
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public MineUgcFragment() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_ugc;
    }

    public void getData() {

        // Requests 20 posts of page pageIndex for the cached user id.
        MineRetrofitHelper.loadDynamics(this, myUserId(), pageIndex, 20, new Callback<DynamicListEntity.DataBean>() {
            @Override
            public void callBack(boolean result, DynamicListEntity.DataBean bean) {
                if (result) {
                    // First page: if it is empty, a single no-data row is added and the write
                    // button is shown; otherwise year grouping starts fresh.
                    if (pageIndex == 1) {
                        keySet.clear();
                        if (bean.list.size() == 0) {
                            UiData data = new UiData(UiData.TYPE_NO_DATA);
                            dataList.add(data);
                            lotDynamic.setVisibility(View.VISIBLE);
                        } else {
                            // Load-more is set up only once a non-empty first page exists.
                            if (!hasSet) {
                                hasSet = true;
                                initLoadMore();
                            }
                            lotDynamic.setVisibility(View.GONE);
                            for (int i = 0; i < bean.list.size(); i++) {
                                // Entries with null or empty feeds are skipped, so no year heading
                                // appears without posts under it.
                                if (bean.list.get(i).feeds == null || bean.list.get(i).feeds.size() == 0)
                                    continue;
                                // Example: page 1 has year A with 3 feeds and year B with 2 feeds,
                                // giving the rows A, 3 posts, B, 2 posts. If page 2 has year B
                                // with 4 feeds, only the 4 posts are added and B gets no second
                                // heading.
                                int key = bean.list.get(i).year;
                                if (!keySet.contains(key)) {
                                    keySet.add(key);
                                    dataList.add(
                                            new UiData(key, UiData.TYPE_YEAR)
                                    );
                                    dataList.addAll(UiData.transformData(bean.list.get(i).feeds));
                                    keySet.add(key);
                                } else {
                                    dataList.addAll(UiData.transformData(bean.list.get(i).feeds));
                                }

                            }
                        }
                    } else {
                        // Later pages group the same way, and keySet carries over from earlier
                        // pages so no year heading appears twice.
                        for (int i = 0; i < bean.list.size(); i++) {
                            if (bean.list.get(i).feeds == null || bean.list.get(i).feeds.size() == 0)
                                continue;
                            int key = bean.list.get(i).year;
                            if (!keySet.contains(key)) {
                                keySet.add(key);
                                dataList.add(
                                        new UiData(key, UiData.TYPE_YEAR)
                                );
                                dataList.addAll(UiData.transformData(bean.list.get(i).feeds));
                                keySet.add(key);
                            } else {
                                dataList.addAll(UiData.transformData(bean.list.get(i).feeds));
                            }

                        }
                    }
                }
                // Runs whether or not the request succeeded, so a failed call still lowers the
                // pending count.
                setNewData();
                // The page advances only on success, so a failed load-more retries the same page;
                // the last page calls loadMoreEnd, which stops further automatic loads.
                if (result) {
                    pageIndex++;
                    if (bean.is_last_page) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        });
    }
}
