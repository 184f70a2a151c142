/*
 * Shows the subscribed topics of the user whose id is cached under "UID", ten per request, with a
 * count header and an empty-state panel. onResume restarts from page 1, and the scroll listener
 * asks for the next page when scrolling stops on the last row. Both go through getSubscribeList,
 * which shares pageIndex, totalCount, isLoading and listBeans with the listener. Tapping a row
 * opens its topic detail. The follow button on a row subscribes or unsubscribes through
 * TopicRetrofitHelper and then posts a RefreshEvent on Rx2Bus.
 */
package com.galtetra.ugccontroller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.httphelper.TopicRetrofitHelper;
import com.galtetra.ugcentity.SubscribeUGCEntity;
import com.galtetra.ugcview.ugcadapter.SubscribeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends BaseActivity {


    @BindView(R.id.tv_subscribe_count)
    TextView tvSubscribeCount;

    @BindView(R.id.rl_none)
    RelativeLayout rlNone;

    @BindView(R.id.tv_all_topic)
    TextView tvAllTopic;
    @BindView(R.id.recycle_subscribe)
    RecyclerView recycleSubscribe;
    SubscribeAdapter subscribeAdapter;
    /**
     * 1-based number of the page last requested. It is raised before a load-more request and
     * stepped back if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Server-reported total of subscribed topics, compared with listBeans.size() to decide whether
     * more pages exist.
     */
    private int totalCount;
    /**
     * True while a list request is waiting for its response.
     */
    private boolean isLoading;
    /**
     * Rows shown by the adapter: replaced by page 1 and appended to by later pages.
     */
    List<SubscribeUGCEntity.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Parsed again from the persistent cache before every request.
     */
    int uid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribeAdapter = new SubscribeAdapter(R.layout.item_my_subscribe, listBeans, true);
        recycleSubscribe.setLayoutManager(new LinearLayoutManager(mContext));
        recycleSubscribe.setAdapter(subscribeAdapter);

        recycleSubscribe.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当屏幕停止滚动，加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: totalCount is 25 and the adapter holds ten rows. Stopping with row
                    // 9 visible matches itemCount - 1 = 9, and 10 < 25, so page 2 is requested.
                    // Once page 3 brings the list to 25, no further request is made. The isLoading
                    // check stops a second stop during a pending request from skipping a page.
                    if (lastVisiblePosition == ((subscribeAdapter.getItemCount() - 1))) {
                        if (listBeans.size() < totalCount && !isLoading) {
                            pageIndex++;
                            getSubscribeList();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取最后一个可见的itemPosition
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // Recorded on every scroll event so onScrollStateChanged can compare it once
                    // scrolling stops. It stays 0 until the first scroll.
                    lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findLastVisibleItemPosition();
                }

            }
        });

        subscribeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps on a position the list no longer holds.
            if (listBeans.size() > position)
                TopicDetailActivity.launch(listBeans.get(position).id, "我的关注页", 0);
        });

        subscribeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_sub) {
                    // The button's current label picks the action: "+关注" sends 1 to subscribe, and
                    // any other label sends -1 to unsubscribe. On success the label and style
                    // switch to the opposite state, so the next tap reverses it. On failure
                    // nothing changes, and no event is posted.
                    if (((TextView) view).getText().equals("+关注")) {
                        TopicRetrofitHelper.subscribeTopic(mContext, listBeans.get(position).id, 1, (success, data) -> {
                            if (success) {
                                ((TextView) view).setText("已关注");
                                ((TextView) view).setBackgroundResource(R.drawable.bg_subscriber_nor);
                                ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.text_A0A0A0));
                                Rx2Bus.getInstance().post(new RefreshEvent(3));
                            }
                        });

                    } else {
                        TopicRetrofitHelper.subscribeTopic(mContext, listBeans.get(position).id, -1, (isSuccess, msg) -> {
                            if (isSuccess) {
                                ((TextView) view).setText("+关注");
                                ((TextView) view).setBackgroundResource(R.drawable.bg_subscriber);
                                ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.text_15C690));
                                Rx2Bus.getInstance().post(new RefreshEvent(3));
                            }
                        });
                    }

                }
            }
        });
    }

    public static void launch() {
        UgcRouterProxy.goSubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested on every resume, including the first one after onCreate, starting
        // again from page 1.
        pageIndex = 1;
        getSubscribeList();
    }

    private void getSubscribeList() {

        // Integer.parseInt throws NumberFormatException if the cached value is null or not a
        // decimal integer.
        uid = Integer.parseInt((String) CacheManager.getInstance().getPersistent("UID"));
        // Cleared in the callback whatever the outcome, so a failed request does not block later
        // scroll loads.
        isLoading = true;
        MineRetrofitHelper.loadSubscribeUgc(this, pageIndex, uid, 10, (success, data) -> {
            isLoading = false;
            if (success) {
                tvSubscribeCount.setText("关注话题 " + data.total_count);
                totalCount = data.total_count;
                // The empty state appears only when the first page is empty; an empty later page
                // keeps the list visible.
                if (pageIndex == 1 && data.list.size() == 0) {
                    //加载为空的显示
                    rlNone.setVisibility(View.VISIBLE);
                    recycleSubscribe.setVisibility(View.GONE);
                } else {
                    rlNone.setVisibility(View.GONE);
                    recycleSubscribe.setVisibility(View.VISIBLE);
                }
                // Page 1 replaces the rows, so reloading on each resume does not duplicate them.
                if (pageIndex == 1) listBeans.clear();
                listBeans.addAll(data.list);
                subscribeAdapter.notifyDataSetChanged();
            } else if (pageIndex > 1) {
                // Undoes the scroll listener's increment, so the next stop at the bottom retries
                // the same page. A failed page 1 leaves the old rows in place.
                pageIndex--;
            }
        });

    }

    @OnClick({R.id.tv_all_topic, R.id.tv_goto_topic})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_search) {
            UgcRouterProxy.goSearch(null);
        } else if (id == R.id.tv_all_topic || id == R.id.tv_goto_topic) {
            TopicChooseActivity.launch();
        }
    }
}
