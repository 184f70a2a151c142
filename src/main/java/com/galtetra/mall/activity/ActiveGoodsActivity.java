/*
 * Shows a paged, pull-to-refresh list of goods for one activity, with the request chosen by
 * activityType. initData sets the title, starts the first load and wires the adapter, refresh
 * header and load-more module. loadGoods and its two reply handlers share the page counter: page 1
 * replaces the list, and later pages append to it. Each successful page advances the counter.
 * Refresh resets the counter to 1, and replies for a page that is no longer current are ignored.
 * Tapping a row opens the goods detail page, and tapping its cart icon opens a SKU selection
 * dialog.
 */
package com.galtetra.mall.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.gooddetail.SkuSelectDialog;
import com.galtetra.mall.adapter.GoodsAdapter;
import com.galtetra.mall.databinding.BaseRefreshBinding;
import com.galtetra.mall.entity.ActiveProductPagedEntity;
import com.galtetra.mall.entity.GoodEntity;
import com.galtetra.mall.entity.GoodPageResult;
import com.galtetra.mall.request.MallApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActiveGoodsActivity extends BaseActivity<BaseRefreshBinding> {
    private GoodsAdapter goodsAdapter;
    /**
     * Next page to request, starting at 1; a reply handled while this is 1 clears the list before
     * adding rows.
     */
    private int page = 1;
    /**
     * Filled from the "id" and "type" extras; type 1 loads marketing products, type 2 a price
     * summary, and any other value leaves the title blank and loads nothing.
     */
    int activityId, activityType;
    String marketType, titleName;

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_active_goods;
    }

    /**
     * 设置加载更多的样式
     */
    private void initLoadMore() {
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#FFFF3232")));
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadGoods());
        goodsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, load-more does not fire when the first page is too short to fill the
        // screen.
        goodsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    protected void initData() {
        String activityName = "";
        if (activityType == 1) {
            activityName = "活动商品";
        } else if (activityType == 2) {
            activityName = TextUtils.isEmpty(titleName) ? "更多商品" : titleName;
        }
        DB.titleBar.setTextTitle(activityName);
        loadGoods();
        DB.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DB.recyclerView.setAdapter(goodsAdapter = new GoodsAdapter(R.layout.mall_shop_page_item_goods_1));
        goodsAdapter.setItemClickListener((view, position) -> onItemChildClick(view, position));
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        DB.refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        DB.refreshLayout.setEnableRefresh(true);
        // Paging is driven by the adapter's load-more module, so the refresh layout only handles
        // pull-to-refresh.
        DB.refreshLayout.setEnableLoadMore(false);
        DB.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));

        initLoadMore();
    }

    private void onItemChildClick(View view, int position) {
        // -1 while the tapped row has no adapter position, e.g. during a list update.
        if (view.getId() == R.id.iv_cart && position >= 0) {
            SkuSelectDialog skuDialog = new SkuSelectDialog(mContext);
            skuDialog.loadSkuList(goodsAdapter.getData().get(position).getId());
            skuDialog.show();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MallRouterProxy.goMallGoodDetailPage(goodsAdapter.getData().get(position).getId());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void refreshData() {
        // The spinner is closed at once; the page-1 reply also calls finishRefresh.
        DB.refreshLayout.finishRefresh();
        page = 1;
        loadGoods();
    }

    private void loadGoods() {
        // A reply for another page than the current one (a load-more overtaken by a refresh) is
        // dropped.
        final int requested = page;
        if (activityType == 1) {
            MallApi.getMarketingProducts(this, page, 20, activityId, marketType, (success, data) -> {
                if (requested == page) onGoodsLoaded(success, data);
            });
        } else if (activityType == 2) {
            // marketType is split on commas, so "a,b" is sent as two values.
            MallApi.getPriceSummary(this, activityId, 20, page, marketType.split(","), (status, data) -> {
                if (requested == page) onShelfGoodsLoaded(status, data);
            });
        }
    }

    /**
     * On success with data, the handler appends the rows, advances page and ends paging once total
     * is no more than the rows held; e.g. total 45 gives 20, 40, then 45 and end.
     */
    private void onGoodsLoaded(boolean success, ActiveProductPagedEntity data) {
        if (success) {
            if (page == 1) {
                DB.refreshLayout.finishRefresh();
                if (data != null && !TextUtils.isEmpty(data.getDesc())) {
                    DB.tvDesc.setVisibility(View.VISIBLE);
                    DB.tvDesc.setText(data.getDesc());
                } else {
                    DB.tvDesc.setVisibility(View.GONE);
                }
            }
            // Success with null data adds nothing and leaves page and the load-more state
            // unchanged.
            if (data != null) {
                if (page == 1) {
                    goodsAdapter.getData().clear();
                    goodsAdapter.notifyDataSetChanged();
                }
                goodsAdapter.addData(GoodEntity.Companion.convertList(data.getList()));
                page++;
                if (data.getTotal() <= goodsAdapter.getData().size()) {
                    goodsAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    goodsAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        } else {
            // A failed load leaves page as it was, so the next load-more retries the same page.
            goodsAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Keeps only rows whose shelf_status is 1, then pages like onGoodsLoaded but always hides the
     * description.
     */
    private void onShelfGoodsLoaded(boolean success, GoodPageResult data) {
        if (success) {
            List<GoodEntity> list = new ArrayList<>();
            for (GoodEntity i : data.getList()) {
                //显示在架商品
                if (i.getShelf_status() == 1) {
                    list.add(i);
                }
            }
            if (page == 1) {
                DB.refreshLayout.finishRefresh();
                DB.tvDesc.setVisibility(View.GONE);
                goodsAdapter.getData().clear();
                goodsAdapter.notifyDataSetChanged();
            }
            page++;
            goodsAdapter.addData(list);
            // The size compared with total counts only the rows kept by the shelf filter.
            if (data.getTotal() <= goodsAdapter.getData().size()) {
                goodsAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                goodsAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            goodsAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

}
