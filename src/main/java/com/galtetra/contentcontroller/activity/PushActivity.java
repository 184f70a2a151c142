/*
 * Shows a paged list of daily science items with pull-to-refresh, adapter-driven load-more and a
 * subscribe toggle in the title bar. getData requests page `page` with 20 items per page. A pull
 * refresh resets page to 1, so the success callback clears the list before appending, and every
 * success advances page. The subscribed flag mirrors the title bar's right text and changes only
 * after the server confirms a change. The subscription state is fetched at start only when a TOKEN
 * is cached, and subscribing without one sends the user to login instead.
 */
package com.galtetra.contentcontroller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.contententity.DailySienceEntity;
import com.galtetra.contententity.SubscribeEntity;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.httphelper.DiscoveryApi;
import com.galtetra.view.StartSnapHelper;
import com.galtetra.view.adapter.PushAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashSet;
import java.util.Set;

public class PushActivity extends BaseActivity {

    @BindView(R2.id.sience_recycleview)
    RecyclerView pushRecycleView;
    @BindView(R2.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    PushAdapter pushAdapter;
    /**
     * Next page to request, starting at 1. It grows only on a successful fetch, so after a failure
     * the same page is requested again.
     */
    int page = 1;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push;
    }

    /**
     * Paging runs through the adapter's load-more module, not SmartRefreshLayout, whose own
     * load-more is turned off in initViews. Reaching the list end calls getData for the current
     * page.
     */
    private void initLoadMore2() {
        pushAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        pushAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getData();
        });
        pushAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // A first page too short to fill the screen does not start an automatic load of the next
        // page.
        pushAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void initViews() {

        pushAdapter = new PushAdapter(R.layout.layout_daily_push);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        pushRecycleView.setLayoutManager(layoutManager);
        pushRecycleView.setAdapter(pushAdapter);
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        // The header is collapsed at once rather than when data arrives. Resetting page to 1 makes
        // the next success replace the list instead of appending to it.
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            refreshLayout.finishRefresh();
            page = 1;
            getData();
        });
        StartSnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(pushRecycleView);
        // item child clicks are not handled
        pushAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        });
        // Both title-bar targets ask for the opposite of the current flag; the flag itself is
        // changed only in updateSubscribeState.
        titleBar.setOnTextRightClickListener(v -> subscribeDailyScience(!subscribed));
        titleBar.setOnTextRightLeftDrawableClickListener(v -> subscribeDailyScience(!subscribed));

        // The first fetch starts before load-more is configured. The unsubscribed label is shown
        // until isSubscribe's reply, if any, replaces it.
        getData();
        updateSubscribeState(false);
        if (CacheManager.getInstance().getPersistent("TOKEN") != null) isSubscribe();
        initLoadMore2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void getData() {
        DiscoveryApi.getDailyScience(this, page, 20, new Callback2<DailySienceEntity.DataBean>() {
            @Override
            public void onSuccess(DailySienceEntity.DataBean serviceEntity) {
                // A page-1 result also ends a refresh still in progress and drops the old items
                // before the new ones are added.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    pushAdapter.getData().clear();
                }
                pushAdapter.addData(serviceEntity.getList());
                page++;
                // Example: 20 items with is_last_page false keep load-more open. 12 items, or any
                // page flagged last, end it, and no further requests follow.
                if (!serviceEntity.isIs_last_page() && serviceEntity.getList().size() >= 20) {
                    pushAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    pushAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
                // Marking the load as failed lets it be retried; page was not advanced, so the
                // retry asks for the same page.
                pushAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * Current subscription state as last confirmed by the server, false until then; the toggles
     * send its inverse.
     */
    private boolean subscribed;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void isSubscribe() {
        DiscoveryApi.getSubscribeState(this, new Callback2<Boolean>() {
            @Override
            public void onSuccess(Boolean subscribed) {
                updateSubscribeState(subscribed);

            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Keeps the flag and the right-hand text in step: selected state plus the cancel label when
     * subscribed, the subscribe label otherwise.
     */
    private void updateSubscribeState(boolean subscribed) {
        this.subscribed = subscribed;
        if (subscribed) {
            titleBar.getTextRight().setSelected(true);
            titleBar.setTextRight(mContext.getResources().getString(R.string.cancel_subscribe));
        } else {
            titleBar.getTextRight().setSelected(false);
            titleBar.setTextRight(mContext.getResources().getString(R.string.dingyue));
        }
    }

    public void subscribeDailyScience(boolean subscribe) {
        // A missing cached TOKEN counts as logged out: a toast is shown and the login route is
        // opened, with no request sent.
        if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
            ToastUtils.showShort("登录后才可订阅，请先登录");
            AppRouter.navigatePreLoginDefault();
        } else {
            DiscoveryApi.setSubscribe(this, subscribe, new Callback2<SubscribeEntity.DataBean>() {
                @Override
                public void onSuccess(SubscribeEntity.DataBean bean) {
                    // The requested value is applied only on success, so after a failed call the
                    // flag and label keep their old state.
                    updateSubscribeState(subscribe);
                    ToastUtils.showResId(subscribe ? R.string.toast_dingyuan : R.string.toast_budingyue);
                    if (subscribe) {
                        onSubscribeCompleted();
                        trackDailyScienceSubscribe();
                    }
                }

                @Override
                public void onFail(String error) {
                    ToastUtils.showShort(error);
                }
            });
        }
    }

    private void trackDailyScienceSubscribe() {
        Set<String> eventIdSet = new HashSet<>();
        eventIdSet.add("DAILY_SCIENCE");
    }

    private void onSubscribeCompleted() {

    }

    public void showShareWidow(String url) {
        ShareEntity entity = new ShareEntity(url);
        entity.setTitle("晨曦优选");
        entity.setWhere("每日科普");
        // An empty or null url uses the launcher logo resource as the share image; otherwise the
        // url itself is parsed as the image URI.
        entity.setImageUri(TextUtils.isEmpty(url) ? AppUtils.getResourceUri(this, R.drawable.ic_launcher_logo) : Uri.parse(url));
        entity.setType(2);
        ShareUtils.showShare(mContext, entity, 17, 34, 51, 68);
    }
}
