/*
 * Shows every comment for one product (sourceId), 20 per page, in a pull-to-refresh list with
 * automatic load-more. Pull-to-refresh and load-more both go through loadPage, which requests page
 * pageIndex. Page 1 replaces the shared comments list and later pages append to it; the adapter
 * wraps that same list, so notifyDataSetChanged is enough to redraw. A request counter discards
 * replies that a newer request has overtaken.
 */
package com.galtetra.mall.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;
import com.galtetra.mall.adapter.CommentListAdapter;
import com.galtetra.mall.entity.MallCommentEntity;
import com.galtetra.mall.entity.ProductComment;
import com.galtetra.mall.request.MallApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MallCommentActivity extends BaseActivity {

    @BindView(R2.id.mall_smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.mall_comment_recycle)
    RecyclerView mRecyclerView;
    /**
     * Injected from the "sid" extra; passed unchanged to the comment request.
     */
    @Autowired(name = "sid")
    String sourceId;
    /**
     * Shared with the adapter by reference; loadPage changes this list in place.
     */
    private List<ProductComment> comments = new ArrayList<>();
    private CommentListAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mallcomment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMallToolbarWithBack(2, "全部评价", R.drawable.ic_back_grey_line_new, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        toolbarTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        adapter = new CommentListAdapter(R.layout.item_good_comment, comments);
        // The first page is requested before the adapter is attached; the reply lands later on the
        // same list.
        loadPage();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        smartRefreshLayout.setEnableRefresh(true);
        // Only pull-down refresh comes from SmartRefreshLayout; paging is handled by the adapter's
        // load-more module instead.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout ->
                       onRefresh(refreshLayout)
               );
        setupLoadMore();
    }

    /**
     * Ends the refresh animation at once and restarts from page 1; the page-1 reply then clears
     * the old comments.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
        pageIndex = 1;
        loadPage();
    }

    private void setupLoadMore() {
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#333333")));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadPage();
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this set to false, load-more does not fire when the first page does not fill the
        // screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }



    /**
     * Next page to request, starting at 1; it goes up by one after each successful reply and is
     * reset to 1 by refresh.
     */
    int pageIndex = 1;

    /**
     * Number of the latest request; replies to older requests are ignored.
     */
    private int requestSeq = 0;

    private void loadPage(){
        // Each call takes a new number, so if a refresh starts while a load-more is pending, only
        // the refresh's reply is applied.
        final int seq = ++requestSeq;
        MallApi.getProductCommentList(this, sourceId, pageIndex, 20, (isOk, data) -> {
            if(seq != requestSeq){
                return;
            }
            if(isOk){
                MallCommentEntity.MallCommentData dataEntity = data;
                // 不足一页时表示没有更多数据
                if(dataEntity.getComments().size() < 20){
                    if(adapter != null){
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }else {
                    if(adapter != null){
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // The list is cleared only when the reply arrives, so old comments stay visible
                // until new data replaces them.
                if(pageIndex == 1){
                    smartRefreshLayout.finishRefresh();
                    comments.clear();
                }
                pageIndex += 1;
                comments.addAll(dataEntity.getComments());
                adapter.notifyDataSetChanged();

            }else if(adapter != null){
                // A failed reply leaves pageIndex unchanged, so a retry asks for the same page
                // again.
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
