/*
 * Shows one category of the user's coupons in a paged list with pull-to-refresh. The category
 * arrives through the arguments set by newInstance. loadData requests the current page of 20, and
 * onDataLoaded tags each coupon's layout, replaces or appends the list, advances page, and tells
 * load-more whether more pages remain. Refresh resets page and load-more reuses loadData, so page
 * is the cursor they share.
 */
package com.galtetra.mall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.event.HomeEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.mall.R;
import com.galtetra.mall.adapter.CouponAdapter;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.entity.CouponEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CouponFragment extends BaseFragment {
    @BindView(R.id.fresh_coupon)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycle_coupon)
    RecyclerView mRecyclerView;

    CouponAdapter adapter;
    private String type;
    /**
     * The next page to request, starting at 1; only a successful response advances it.
     */
    private int page = 1;

    public static CouponFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getString("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter = new CouponAdapter());
        // Refresh stays off while the first request is sent, and is enabled once the header is in
        // place.
        smartRefreshLayout.setEnableRefresh(false);
        loadData();
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        smartRefreshLayout.setEnableRefresh(true);
        // Paging comes from the adapter's load-more module set up below, not from the refresh
        // layout.
        smartRefreshLayout.setEnableLoadMore(false);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        //上拉加载更多
        initLoadMore();
        //item点击事件
        adapter.setOnItemChildClickListener((baseAdapter, view1, position) -> onItemChildClick(baseAdapter, view1, position));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The spinner closes at once; the list itself is replaced when the page-1 response reaches
        // onDataLoaded.
        refreshLayout.finishRefresh();
        page = 1;
        loadData();
    }

    private void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        if (view.getId() == R.id.coupon_to_use || view.getId() == R.id.coupon_more) {
            // A coupon whose subtitle is not "all" opens the goods for its type. The subtitle must
            // be non-null, because equals is called on it.
            if (!adapter.getData().get(position).getSubtitle().equals("all")) {
                MallRouterProxy.goActiveGoods(adapter.getData().get(position).getType(), "coupon");
            } else {
                // An "all" coupon with id 0 posts HomeEvent(2) and returns to the main screen; an
                // "all" coupon with any other id does nothing.
                if (adapter.getData().get(position).getId() == 0) {
                    Rx2Bus.getInstance().post(new HomeEvent(2));
                    UgcRouterProxy.goMainDefault();
                }
            }
        }
    }

    private void initLoadMore() {
        //自定义加载更多视图
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#333333")));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more fires automatically near the end of the list, but not when the first page does
        // not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.layout_coupon_empty, mRecyclerView, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coupon;
    }

    private void loadData() {
        MallApi.getCouponList(getContext(), type, page, 20, (b, couponPage) -> onDataLoaded(b, couponPage));
    }

    private void onDataLoaded(boolean b, CouponEntity.CouponData couponPage) {
        if (b) {
            //根据类型设置显示样式编号
            for (CouponEntity.CouponData.CouponItem couponItem : couponPage.getItems()) {
                if ("not_use".equals(type)) {
                    // 17, 34 and 51 select the row layouts for the not_use, used and invalid
                    // types; any other type leaves each item's type as delivered.
                    couponItem.setItemType(17);
                } else if ("used".equals(type)) {
                    couponItem.setItemType(34);
                } else if ("invalid".equals(type)) {
                    couponItem.setItemType(51);
                }
            }
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
                // An empty first page clears the list and sets the empty view.
                if (couponPage.getItems().size() == 0) {
                    adapter.setList(couponPage.getItems());
                    adapter.setEmptyView(createEmptyView());
                } else {
                    adapter.removeEmptyView();
                    adapter.getData().clear();
                    adapter.setList(couponPage.getItems());
                }
            } else {
                adapter.addData(couponPage.getItems());
            }
            // page advances after every successful response. For example, 45 coupons arrive as 20,
            // 20 and 5: the first two calls end in loadMoreComplete, and the third, with 5 < 20,
            // ends in loadMoreEnd and leaves page at 4.
            page++;
            if (couponPage.getItems().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else if (page > 1) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
