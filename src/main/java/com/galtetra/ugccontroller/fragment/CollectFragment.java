/*
 * Shows the user's collected feed posts and articles as a paged list, requesting ten entries per
 * page. onViewCreated builds the adapter over listBeans, requests page 1 and subscribes to refresh
 * events. getCollectList's callback replaces the list on page 1 or appends to it otherwise. Unless
 * the last page arrived, it then turns on load-more and advances pageIndex. The initial load,
 * load-more and refresh events share pageIndex, listBeans and the adapter, and the bus
 * subscription lives from onViewCreated to onDestroyView. Tapping an item opens the feed or
 * article screen chosen by its type.
 */
package com.galtetra.ugccontroller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.ugcentity.CollectEntity;
import com.galtetra.ugcview.ugcadapter.CollectUgcAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends BaseFragment {
    CollectUgcAdapter collectUgcAdapter;
    RecyclerView smartRecycle;
    /**
     * Next page to request, starting at 1; it advances only after a successful page that is not
     * the last.
     */
    private int pageIndex = 1;
    private boolean loadingMore;
    private boolean refreshing;
    /**
     * The adapter is built over this list, so getCollectList edits it in place and then notifies
     * the adapter.
     */
    List<CollectEntity.DataBean.ListBean> listBeans = new ArrayList<>();

    private int totalCount;
    private Disposable refreshSubscription;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_only_recyclerview;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smartRecycle = view.findViewById(R.id.rv_content);

        collectUgcAdapter = new CollectUgcAdapter(listBeans);
        collectUgcAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The two type checks are independent; an item whose type matches neither does nothing
            // on tap.
            if ("CMS_FEED".equals(listBeans.get(position).type)){
                DynamicNewActivity.launch(listBeans.get(position).id,"话题收藏");
            }
            if ("CMS_ARTICLE".equals(listBeans.get(position).type)){
                UgcArticleNewActivity.launch(position,"文章收藏页",listBeans.get(position).id);
            }
        });
        smartRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        smartRecycle.setAdapter(collectUgcAdapter);
        // A view made again reloads from page 1, which replaces the kept list.
        pageIndex = 1;
        getCollectList();
        // While the view exists, a RefreshEvent of type 2 restarts paging from page 1, which
        // replaces the list.
        refreshSubscription = Rx2Bus.getInstance().toObservable(RefreshEvent.class).observeOn(AndroidSchedulers.mainThread())
            .subscribe((Consumer<RefreshEvent>) event -> {
                if (event.getType()==2){
                    pageIndex=1;
                    getCollectList();
                }
            });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a RefreshEvent arriving after the view is destroyed would still reach
        // getCollectList.
        refreshSubscription.dispose();
    }

    /**
     * Runs after each non-last page, so the load view and listener are set again each time. Auto
     * load calls getCollectList at the list's end, but not when the first page fails to fill the
     * screen.
     */
    private void initLoadMore() {
        collectUgcAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        collectUgcAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCollectList());
        collectUgcAdapter.getLoadMoreModule().setAutoLoadMore(true);
        collectUgcAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void getCollectList() {
        // Failed requests only mark load-more failed, so a retry fetches the same page.
        MineRetrofitHelper.loadCollects(this, pageIndex, 10, (success, bean) -> {
            if (success) {
                totalCount = bean.total_count;
                if (pageIndex == 1) {
                    listBeans.clear();
                }
                // An empty first page leaves the list holding exactly one entry built from
                // ListBean(0) instead of fetched data.
                if (pageIndex==1 && bean.list.size()==0){
                    CollectEntity.DataBean.ListBean listBean = new CollectEntity.DataBean.ListBean(0);
                    listBeans.add(listBean);
                }else {

                    // Each fetched entry is marked uitype 1 before it is appended.
                    for (CollectEntity.DataBean.ListBean bean1 : bean.list) {
                        bean1.uitype = 1;
                    }
                    listBeans.addAll(bean.list);
                }
                collectUgcAdapter.notifyDataSetChanged();
                // Example: a first page that is not the last moves pageIndex to 2, so the next
                // load-more asks for page 2. A last page ends load-more and leaves pageIndex
                // unchanged.
                if (bean.is_last_page) {
                    collectUgcAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    initLoadMore();
                    pageIndex++;
                    collectUgcAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                collectUgcAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

}
