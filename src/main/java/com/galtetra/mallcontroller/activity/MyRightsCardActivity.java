/*
 * Lists rights cards in pages of 20. initData sets up the toolbar, adapter and pull-to-refresh,
 * loads the first page and installs the adapter's load-more listener. Every load goes through
 * loadCards, and onCardsLoaded uses the shared page counter to decide whether to replace the list
 * (page 1) or append to it. It then advances the counter and tells the load-more module whether
 * more pages may exist. Pull-to-refresh resets the counter to 1 before loading, and tapping a card
 * opens its detail screen.
 */
package com.galtetra.mallcontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.request.CouponProductRepository;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.mallentity.RightsDataEntity;
import com.galtetra.mallentity.malldtoentity.RightsCardListServerEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyRightsCardActivity extends BaseActivity {

    @BindView(4433)
    RecyclerView mRecyclerView;
    @BindView(4115)
    SmartRefreshLayout smartRefreshLayout;
    private RightsCardAdapter adapter;
    /**
     * Next page to request, starting at 1; it is incremented only after a successful load, so a
     * failed page is requested again.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_rights_card;
    }

    @Override
    protected void initData() {
        MyRightsCardActivity activity = this;
        initMallToolbarWithBack(2, "我的权益卡", R.mipmap.ic_back, () -> finish());
        toolbarTitle.setTextColor(Color.parseColor("#000000"));
        mRecyclerView.setAdapter(adapter = new RightsCardAdapter(R.layout.item_rights_card_my));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        smartRefreshLayout.setEnableRefresh(true);
        // The refresh layout's own load-more is turned off because paging is driven by the
        // adapter's load-more module, which initLoadMore sets up.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> activity.refreshFromStart(refreshLayout));

        loadCards();
        initLoadMore();
        adapter.setOnItemClickListener((baseAdapter, view, position) -> activity.onItemClick(baseAdapter, view, position));
    }

    private void refreshFromStart(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        // Resetting to 1 makes onCardsLoaded clear the existing rows before it adds the fresh
        // first page.
        page = 1;
        loadCards();
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // 跳转到权益卡详情页面
        MyRightsCardDetailActivity.launch(this, adapter.getData().get(position).getId());
    }

    private void loadCards() {
        MyRightsCardActivity activity = this;
        // The page size 20 here must match the threshold in onCardsLoaded, which treats a shorter
        // page as the last one.
        CouponProductRepository.fetchRightsCards(this, page, 20, (success, entity) -> activity.onCardsLoaded(success, entity));
    }

    private void onCardsLoaded(boolean b, RightsCardListServerEntity rightsCardListServerEntity) {
        // A failed or null response only marks the load-more footer failed, so the next load
        // retries the same page.
        if (b && rightsCardListServerEntity != null) {
            List<RightsDataEntity> list = RightsDataEntity.transformData(rightsCardListServerEntity.getCards());
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
                adapter.getData().clear();
            }
            adapter.addData(list);
            page++;
            // With 45 cards, pages 1 and 2 return 20 each and leave loading open, page 3 returns 5
            // and ends loading, and page is left at 4.
            if (rightsCardListServerEntity.getCards().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }

    }

    private void initLoadMore() {
        MyRightsCardActivity activity = this;
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> activity.loadCards());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, load-more is not triggered while the loaded rows do not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public static void launch(Context content) {
        Intent intent = new Intent(content, MyRightsCardActivity.class);
        content.startActivity(intent);
    }

    /**
     * The adapter library gives a load-more module to adapters that implement LoadMoreModule, and
     * every getLoadMoreModule call in this activity relies on that.
     */
    private class RightsCardAdapter extends BaseQuickAdapter<RightsDataEntity, BaseViewHolder> implements LoadMoreModule {

        public RightsCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RightsDataEntity item) {
            bindCard(helper, item);
        }

        /**
         * bind卡券
         */
        protected void bindCard(BaseViewHolder helper, RightsDataEntity item) {
            helper.setText(R.id.tv_title, item.getName());
            // The image is loaded with the adapter's context from the URL carried by the card
            // entity.
            ImageLoader.builder().setUrl(item.getImgUrl()).into((ImageView) helper.getView(R.id.iv)).setContext(getContext()).build().load();
            helper.setText(R.id.tv_card_status, item.getCardStatusDesc());  // 权益卡状态
            helper.setText(R.id.tv_profile, item.getValidPeriodDesc()); // 权益卡有效期
        }
    }
}
