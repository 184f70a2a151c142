/*
 * Loads the signed-in user's dynamics, 20 per page, into a RecyclerView as year header rows, each
 * followed by that year's feed rows. onViewCreated sets up the adapter and calls refreshData,
 * which starts page 1. Each successful getData reply either replaces the rows (page 1) or appends
 * to them, then moves pageIndex on and arms or ends load-more, whose listener calls getData again.
 * pageIndex and keySet carry state across calls, and a CountHolder event on the bus reloads from
 * page 1.
 */
package com.galtetra.ugccontroller.newmine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.data.holder.CountHolder;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugcentity.DynamicListEntity;
import com.galtetra.ugcview.ugcadapter.DynamicAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.TreeSet;

public class DynamicFragment extends BaseFragment {
    @BindView(R2.id.rv_content)
    RecyclerView mRecyclerView;
    private DynamicAdapter mAdapter;
    /**
     * Page the next getData call asks for. It starts at 1, is reset to 1 by refreshData and by a
     * CountHolder event, and rises by one only after a successful reply.
     */
    private int pageIndex = 1;
    /**
     * Years that already have a header row in the adapter, so a year split across two pages gets
     * only one header; it is cleared when a page-1 reply arrives.
     */
    private TreeSet<Integer> keySet = new TreeSet<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_only_recyclerview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new DynamicAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshData();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rows whose view type is 102 are not opened; any other row launches the detail
                // screen with the id of the item at that position in the adapter data.
                if (adapter.getItemViewType(position) != 102) {
                    DynamicNewActivity.launch(mAdapter.getData().get(position).getId(), "动态列表");
                }
            }
        });
        // Kept in the base fragment's disposables and observed on the main thread because the
        // handler changes pageIndex. The rows are not cleared here; the page-1 branch of the reply
        // clears them when it arrives.
        disposables.add(Rx2Bus.getInstance().toObservable(CountHolder.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(countHolder -> {
                    pageIndex = 1;
                    getData();
                }));
    }

    private void refreshData() {
        pageIndex = 1;
        // Clears the backing list without notifying the adapter; the page-1 reply clears it again
        // and calls notifyDataSetChanged.
        mAdapter.getData().clear();

        getData();

    }

    public void getData() {
        // Nothing is requested unless a non-empty UID is cached. The UID is cast to String and
        // parsed as an int; a non-numeric value throws, the catch below prints it, and no request
        // is sent.
        if (!(CacheManager.getInstance().getPersistent("UID") == null || TextUtils.isEmpty(CacheManager.getInstance().getPersistent("UID").toString()))) {
            try {
                // Remembers which page this request is for. Example: page 2 is in flight and a
                // CountHolder event sets pageIndex to 1; the page-2 reply then sees 2 != 1 and is
                // dropped without touching the rows or load-more.
                final int requestPage = pageIndex;
                MineRetrofitHelper.loadDynamics(this, Integer.parseInt((String) CacheManager.getInstance().getPersistent("UID")), requestPage, 20, new Callback<DynamicListEntity.DataBean>() {
                    @Override
                    public void callBack(boolean status, @Nullable DynamicListEntity.DataBean data) {
                        // A response for a page other than the one now expected is outdated.
                        if (requestPage != pageIndex) {
                            return;
                        }
                        if (status) {
                            if (pageIndex == 1) {
                                // A page-1 reply replaces everything: headers, feed rows and the
                                // year set all start empty, so a reload after a CountHolder event
                                // keeps no old rows.
                                keySet.clear();
                                mAdapter.getData().clear();
                                mAdapter.notifyDataSetChanged();
                                // Only a wholly empty list gets the single no-data row. Groups
                                // with null or empty feeds are skipped below, so a list made only
                                // of such groups leaves the adapter empty.
                                if (data.list.size() == 0) {
                                    DynamicAdapter.UiData uiData = new DynamicAdapter.UiData(DynamicAdapter.UiData.TYPE_NO_DATA);
                                    mAdapter.addData(uiData);
                                } else {
                                    for (int i = 0; i < data.list.size(); i++) {
                                        if (data.list.get(i).feeds == null || data.list.get(i).feeds.size() == 0) {
                                            continue;
                                        }
                                        int year = data.list.get(i).year;
                                        // 同一年份只插入一次年份标题
                                        if (!keySet.contains(year)) {
                                            mAdapter.addData(new DynamicAdapter.UiData(year, DynamicAdapter.UiData.TYPE_YEAR));
                                            mAdapter.addData(DynamicAdapter.UiData.transformData(data.list.get(i).feeds));
                                            keySet.add(year);
                                        } else {
                                            mAdapter.addData(DynamicAdapter.UiData.transformData(data.list.get(i).feeds));
                                        }
                                    }
                                }
                            } else {
                                for (int i = 0; i < data.list.size(); i++) {
                                    if (data.list.get(i).feeds == null || data.list.get(i).feeds.size() == 0) {
                                        continue;
                                    }
                                    // Example: page 1 ends with a 2023 group and page 2 starts
                                    // with another one. keySet still holds 2023 from page 1, so
                                    // page 2 adds only the feed rows under the existing header.
                                    int year = data.list.get(i).year;
                                    // 同一年份只插入一次年份标题
                                    if (!keySet.contains(year)) {
                                        mAdapter.addData(new DynamicAdapter.UiData(year, DynamicAdapter.UiData.TYPE_YEAR));
                                        mAdapter.addData(DynamicAdapter.UiData.transformData(data.list.get(i).feeds));
                                        keySet.add(year);
                                    } else {
                                        mAdapter.addData(DynamicAdapter.UiData.transformData(data.list.get(i).feeds));
                                    }
                                }
                            }
                        }
                        if (status) {
                            // Load-more is set up only once a successful page that is not the last
                            // arrives, and it is set up again on each later such page.
                            pageIndex++;
                            if (data.is_last_page) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                initLoadMore();
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            // pageIndex is left unchanged here, so the load-more retry asks for
                            // the same page again.
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initLoadMore() {
        //上拉加载
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData());
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more fires on its own at the end of the list, but not while the rows don't fill the
        // screen. Each trigger calls getData for the current pageIndex.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }
}
