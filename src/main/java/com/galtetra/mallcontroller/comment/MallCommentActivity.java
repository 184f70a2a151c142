/*
 * Shows a paged list of comments for the item given by the "sid" intent extra, fetched twenty at a
 * time through CartRequest.getEvaluateList. onCreate resolves the id, starts the first load, then
 * wires up the RecyclerView, pull-to-refresh and the adapter's load-more module. Pull-to-refresh
 * resets pageNo to 1 and reloads, and reaching the list end calls loadComments with the current
 * pageNo. onCommentsLoaded handles both paths: it replaces the list on page 1 and appends
 * otherwise, advances pageNo, and tells the load-more module whether more pages may follow.
 */
package com.galtetra.mallcontroller.comment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.request.CartRequest;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.mallentity.EvaluateListBeanBody;
import com.galtetra.mallentity.MallCommentEntity;
import com.galtetra.view.adapter.GoodsCommentAdapter;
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

    private GoodsCommentAdapter adapter;
    /**
     * Backing list shared with the adapter by reference; onCommentsLoaded changes it in place and
     * then notifies the adapter.
     */
    private List<EvaluateListBeanBody> comments = new ArrayList<>();
    private String sid;

    /**
     * Next page to request, starting at 1; it rises by one after each successful load, so after
     * pages 1 and 2 have loaded it holds 3.
     */
    int pageNo = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mallcomment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMallToolbarWithBack(2, "全部评价", R.mipmap.ic_back,() -> finish());
        toolbarTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        sid = getIntent().getStringExtra("sid");
       // When no String extra exists, the int extra is read instead; if neither is present the id
       // becomes "-1".
       if (sid == null){//sid may also be passed as an int extra
           sid = String.valueOf(getIntent().getIntExtra("sid",-1));
       }

        adapter = new GoodsCommentAdapter(R.layout.item_good_comment, comments);
        // The request starts before the adapter is attached; results are added to comments, which
        // the adapter already holds.
        loadComments();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        //下拉刷新，加载更多
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        smartRefreshLayout.setEnableRefresh(true);
        // The refresh layout's own load-more stays off, because paging comes from the adapter's
        // load-more module set up in setupLoadMore.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        setupLoadMore();

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is closed at once, before the reload; onCommentsLoaded also
        // finishes refresh when page 1 arrives.
        refreshLayout.finishRefresh();
        pageNo = 1;
        loadComments();
    }

    private void setupLoadMore() {
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#333333")));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadComments();
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, load-more is not triggered while the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadComments() {
        CartRequest.getEvaluateList(this, sid, pageNo, 20, (success, data) -> onCommentsLoaded(success, data));
    }

    /**
     * A failed load leaves pageNo where it is, so the same page is asked for again.
     */
    private void onCommentsLoaded(boolean success, MallCommentEntity.DataBean data) {
        if (success) {
            // A page shorter than the page size of 20 marks the end: 12 rows calls loadMoreEnd and
            // stops further load-more, while exactly 20 rows leaves paging open.
            if (data.getEvaluate_list().size() < 20) {
                if (adapter != null){
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                if (adapter != null) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
            // pageNo of 1 means a first load or a refresh, so old rows are cleared before the new
            // page is added.
            if (pageNo == 1) {
                smartRefreshLayout.finishRefresh();
                comments.clear();
            }
            pageNo++;
            comments.addAll(data.getEvaluate_list());
            adapter.notifyDataSetChanged();
        } else {
            if (adapter != null) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }


}
