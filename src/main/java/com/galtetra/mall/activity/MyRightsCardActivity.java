/*
 * Shows the user's rights cards in a pull-to-refresh list loaded 20 at a time. page holds the next
 * page to request, and a refresh sets it back to 1. Each successful reply advances page and is
 * appended to the list, or replaces the list when it is page 1. Further pages come from the
 * adapter's LoadMoreModule, because the refresh layout's own load-more is switched off. Tapping a
 * row opens that card's detail page by its id.
 */
package com.galtetra.mall.activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.RefreshListBinding;
import com.galtetra.mall.databinding.RightsCardBaseBinding;
import com.galtetra.mall.entity.ProductCommentPEntity;
import com.galtetra.mall.entity.RightsDataEntity;
import com.galtetra.mall.request.MallApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的权益卡
 */
public class MyRightsCardActivity extends BaseActivity<RefreshListBinding> {
    private RightsCardAdapter adapter;
    /**
     * The next page to request; only a successful reply advances it, so a failed page is requested
     * again.
     */
    private int page=1;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_rights_card;
    }

    @Override
    protected void initData() {
        DB.rvContent.setAdapter(adapter = new RightsCardAdapter(R.layout.mall_item_rights_card_my));
        DB.rvContent.setLayoutManager(new LinearLayoutManager(this));
        DB.refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        DB.refreshLayout.setEnableRefresh(true);
        DB.refreshLayout.setEnableLoadMore(false);
        DB.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        loadPage();
        setupLoadMore();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // The spinner closes at once; the rows themselves are replaced when page 1 arrives.
        refreshlayout.finishRefresh();// 结束下拉刷新动作
        page=1;
        loadPage();
    }
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field this.adapter; the lambda parameter with the same name is the raw
        // BaseQuickAdapter.
        MallRouterProxy.goRightsCardDetailPage(this.adapter.getData().get(position).getId());
    }

    private void loadPage(){
        // Page size 20 must match the 20 checked in onDataLoaded.
        // A reply for another page than the current one (a load-more overtaken by a refresh) is
        // dropped.
        final int requested = page;
        MallApi.getProductComments(this,page, 20,(success, cardsItemEntity) -> {
            if (requested == page) onDataLoaded(success, cardsItemEntity);
        });

    }

    private void onDataLoaded(boolean success, ProductCommentPEntity.CardsItemEntity r) {
        if(success&&r!=null){
            // RightsDataEntity.transformData turns the reply's card list into row entities.
            List<RightsDataEntity> rightsDataEntities=RightsDataEntity.transformData(r.getCardList());
            if(page==1){
                DB.refreshLayout.finishRefresh();
                // On page 1 the old rows are dropped before the new ones are added, so a refresh
                // replaces the list instead of appending to it.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            adapter.addData(rightsDataEntities);
            page++;
            // A short page ends paging. For example, 13 cards stop further loads, while exactly 20
            // allow one more request, which ends paging if it comes back short.
            if(r.getCardList().size()<20){
                adapter.getLoadMoreModule().loadMoreEnd();
            }else{
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }else{
            // On failure or a null reply the user can retry, and page is unchanged.
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void setupLoadMore(){
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage());
        // Loads the next page when the list is scrolled to its end, but not while the first page
        // does not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    /**
     * Implementing LoadMoreModule is what gives this adapter its getLoadMoreModule().
     */
    private static class RightsCardAdapter extends BaseQuickAdapter<RightsDataEntity, BaseViewHolder> implements LoadMoreModule {
        public RightsCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
            super.onItemViewHolderCreated(viewHolder, viewType);
            // Attaches a data binding once per view holder, so bindItem can fetch it with
            // getBinding.
            DataBindingUtil.bind(viewHolder.itemView);
        }

        @Override
        protected void convert(BaseViewHolder helper, RightsDataEntity item) {
           bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, RightsDataEntity item) {
            final RightsCardBaseBinding binding = DataBindingUtil.getBinding(helper.itemView);
            if (binding != null) {
                binding.setRightsData(item);
                // Applies the bound item now instead of on the next frame, so a recycled row does
                // not briefly show the old card.
                binding.executePendingBindings();
            }
        }
    }

}
