/*
 * Lists one category of coupons, chosen by the "type" argument passed to newInstance, in pages of
 * 20 rows from CouponProductRepository. onViewCreated reads the type, attaches a CouponNewAdapter,
 * starts the first load, and wires up pull-to-refresh and the adapter's load-more module, both of
 * which call loadCoupons with the shared pageNo. onCouponsLoaded tags each row with a value for
 * its category, replaces or appends the rows, moves pageNo on, and ends or continues paging.
 * Tapping a row's use or more button for an all-scope coupon with product id 0 posts a HomeEvent
 * and opens the main screen.
 */
package com.galtetra.mallcontroller.coupon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.request.CouponProductRepository;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.event.HomeEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.mallentity.CouponEntity;
import com.galtetra.view.adapter.CouponNewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CouponFragment extends BaseFragment {

    @BindView(R2.id.fresh_coupon)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.recycle_coupon)
    RecyclerView mRecyclerView;

    /**
     * Holds one of "not_use", "used" or "invalid" when the fragment comes from newInstance; it is
     * read from the arguments in onViewCreated.
     */
    private String type;
    /**
     * Next page to request; refresh sets it back to 1, and each successful load adds one.
     */
    private int pageNo = 1;

    CouponNewAdapter adapter;

    /**
     * The type travels in the arguments bundle, so it is still there when the system re-creates
     * the fragment.
     */
    public static CouponFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getString("type");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CouponNewAdapter();
        mRecyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableRefresh(false);

        loadCoupons();

        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        setupLoadMore();
        // Only child views registered as clickable in the adapter reach this listener;
        // onItemChildClick then filters them by id.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            onItemChildClick(adapter, view1, position);
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        pageNo = 1;
        loadCoupons();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.coupon_to_use || view.getId() == R.id.coupon_more) {
            // position indexes the adapter's data list, which is the row whose button was tapped.
            CouponEntity.DataBean.RowsBean rowsBean = this.adapter.getData().get(position);
            String couponScope = rowsBean.getCoupon_scope();
            // Only coupons with scope "all" and product id 0 lead to the main screen; other
            // coupons do nothing here.
            if (couponScope.equals("all") && this.adapter.getData().get(position).getProductId() == 0) {
                Rx2Bus.getInstance().post(new HomeEvent(2));
                UgcRouterProxy.goMainDefault();
            }
        }
    }

    private void setupLoadMore() {
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#333333")));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadCoupons();
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private View createEmptyView() {
        return getLayoutInflater().inflate(R.layout.layout_coupon_empty, mRecyclerView, false);
    }

    private void loadCoupons() {
        CouponProductRepository.getCouponList(getContext(), type, pageNo, 20,
                (success, data) -> onCouponsLoaded(success, data));
    }

    private void onCouponsLoaded(boolean success, CouponEntity.DataBean data) {
        if (success) {
            // Each row gets a fixed value for this fragment's category: 17, 34 or 51. A type
            // outside the three strings leaves the rows unchanged.
            for (CouponEntity.DataBean.RowsBean rowsBean : data.getRows()) {
                if ("not_use".equals(type)) {
                    rowsBean.setType(17);
                } else if ("used".equals(type)) {
                    rowsBean.setType(34);

                } else if ("invalid".equals(type)) {
                    rowsBean.setType(51);
                }
            }

            // On page 1, an empty result clears the rows and sets the empty view, while a
            // non-empty result replaces all rows.
            if (pageNo == 1) {
                smartRefreshLayout.finishRefresh();
                if (data.getRows().size() == 0) {
                    // Passing null empties the list before the empty layout is shown.
                    adapter.setList(null);
                    adapter.setEmptyView(createEmptyView());
                } else {
                    adapter.removeEmptyView();
                    adapter.getData().clear();
                    adapter.setList(data.getRows());
                }
            } else {
                // Later pages are appended after the existing rows.
                adapter.addData(data.getRows());
            }

            pageNo++;
            // Fewer than 20 rows, for example 7, ends paging. Exactly 20 keeps it open, and the
            // next load asks for pageNo, which has already been advanced.
            if (data.getRows().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else if (pageNo > 1) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

}
