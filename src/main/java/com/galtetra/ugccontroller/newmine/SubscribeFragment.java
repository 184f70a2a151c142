/*
 * Shows a paged list of the topics subscribed by the user whose id is uid. onViewCreated builds
 * the adapter, the row-button handler and the scroll listener, then requests page 1.
 * getSubscribeList fetches pages of 10 into listBeans and refreshes the adapter. When scrolling
 * settles on the last item, the next page is requested as long as no request is in flight and
 * fewer than totalCount items are held. Each row's tv_sub button switches between two states
 * through TopicRetrofitHelper.subscribeTopic. Both topic links open TopicChooseActivity.
 */
package com.galtetra.ugccontroller.newmine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.httphelper.TopicRetrofitHelper;
import com.galtetra.ugccontroller.activity.TopicChooseActivity;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugcentity.SubscribeUGCEntity;
import com.galtetra.ugcview.ugcadapter.SubscribeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubscribeFragment extends BaseFragment {


    @BindView(R.id.tv_subscribe_count)
    TextView tvSubscribeCount;
    @BindView(R.id.tv_all_topic)
    TextView tvAllTopic;
    @BindView(R.id.recycle_subscribe)
    RecyclerView recycleSubscribe;
    @BindView(R.id.rl_none)
    LinearLayout rlNone;
    @BindView(R.id.tv_goto_topic)
    TextView tvGotoTopic;
    /**
     * The user whose subscriptions are listed. It stays 0 when the no-argument constructor is
     * used.
     */
    private int uid;
    /**
     * 1-based page number of the latest request. The scroll listener advances it, and
     * getSubscribeList steps it back after a failed later page.
     */
    private int pageIndex = 1;
    SubscribeAdapter subscribeAdapter;
    /**
     * Passed to subscribeAdapter and mutated by getSubscribeList, which calls notifyDataSetChanged
     * after each change.
     */
    List<SubscribeUGCEntity.DataBean.ListBean> listBeans = new ArrayList<>();

    public SubscribeFragment() {
    }

    public SubscribeFragment(int uid) {
        this.uid = uid;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_subscribe;
    }

    /**
     * True when the cached "UID" value equals uid as a string. It is handed to the adapter when
     * the adapter is built.
     */
    private boolean isUser;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check comes first, so a missing cached "UID" yields false. uid is formatted
        // with String.valueOf because the comparison is between strings.
        isUser = CacheManager.getInstance().getPersistent("UID") != null && CacheManager.getInstance().getPersistent("UID").equals(String.valueOf(uid));
        subscribeAdapter = new SubscribeAdapter(R.layout.item_my_subscribe, listBeans, isUser);
        subscribeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tv_sub is handled. Clicks on any other child id do nothing.
                switch (view.getId()) {

                    case R.id.tv_sub:
                        // The button's current text picks the action: "+关注" sends 1, and any other
                        // text sends -1. Only on success do the text, background and colour switch
                        // to the other state, so a failed call leaves the button unchanged.
                        if (((TextView) view).getText().equals("+关注")) {
                            //关注
                            TopicRetrofitHelper.subscribeTopic(mActivity, listBeans.get(position).id, 1, (success, message) -> {
                                if (success) {
                                    ((TextView) view).setText("已关注");
                                    ((TextView) view).setBackgroundResource(R.drawable.bg_subscriber_nor);
                                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.text_A0A0A0));
                                    // RefreshEvent(3) goes out only after a successful change, in
                                    // either direction.
                                    Rx2Bus.getInstance().post(new RefreshEvent(3));
                                }
                            });
                        } else {
                            //取关
                            TopicRetrofitHelper.subscribeTopic(mActivity, listBeans.get(position).id, -1, (success, message) -> {
                                if (success) {
                                    ((TextView) view).setText("+关注");
                                    ((TextView) view).setBackgroundResource(R.drawable.bg_subscriber);
                                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.text_15C690));
                                    Rx2Bus.getInstance().post(new RefreshEvent(3));
                                }
                            });


                        }
                        break;
                }
            }
        });
        recycleSubscribe.setLayoutManager(new LinearLayoutManager(mContext));
        recycleSubscribe.setAdapter(subscribeAdapter);
        recycleSubscribe.setNestedScrollingEnabled(false);
        recycleSubscribe.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //判断是否下滑到底部
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more only when the list is idle, no request is pending, the last
                    // adapter position is visible and fewer than totalCount items are held.
                    // Example: totalCount 23, 20 items loaded, position 19 visible and pageIndex
                    // 2, so page 3 is requested. Once all 23 items are loaded, paging stops.
                    if (!loading && lastVisiblePosition == subscribeAdapter.getItemCount() - 1 && listBeans.size() < totalCount) {
                        pageIndex++;
                        getSubscribeList();

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }

            }
        });
        subscribeAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Taps at a position at or beyond listBeans.size() are ignored.
            if (listBeans.size() > position) {
                TopicDetailActivity.launch(listBeans.get(position).id, "我的关注页", 0);
            }
        });
        // The initial load uses pageIndex 1, which also makes the response replace the list rather
        // than append to it.
        getSubscribeList();
    }

    /**
     * Server-reported total from the latest successful response. It is 0 until the first response
     * arrives, which keeps scroll paging blocked until then.
     */
    private int totalCount;

    /**
     * True while a page request is outstanding.
     */
    private boolean loading;

    /**
     * Issues one request for the current pageIndex. The callback replaces the list when pageIndex
     * is 1 and appends otherwise.
     */
    private void getSubscribeList() {
        // Requests pageIndex with a page size of 10. When the request fails, a later page index is
        // stepped back so the same page is requested again.
        loading = true;
        MineRetrofitHelper.loadSubscribeUgc(getContext(), pageIndex, uid, 10, (success, bean) -> {
            // Cleared before success is checked, so a failed request does not block later scroll
            // loads.
            loading = false;
            if (success) {

                // Null-checked because the response can arrive after the fragment's fields have
                // been cleared by unbind.
                if (tvSubscribeCount != null) {
                    tvSubscribeCount.setText(bean.total_count + "个话题");
                }
                totalCount = bean.total_count;
                // The empty-state view shows only when the first page is empty. An empty later
                // page keeps the list visible.
                if (pageIndex == 1 && bean.list.size() == 0) {
                    rlNone.setVisibility(View.VISIBLE);
                    recycleSubscribe.setVisibility(View.GONE);
                } else {
                    rlNone.setVisibility(View.GONE);
                    recycleSubscribe.setVisibility(View.VISIBLE);

                }
                // Page 1 replaces the contents, so reloading from page 1 does not duplicate items.
                // Later pages append to what is already there.
                if (pageIndex == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(bean.list);

                subscribeAdapter.notifyDataSetChanged();
            } else if (pageIndex > 1) {
                pageIndex--;
            }
        });


    }


    /**
     * Both ids open the same topic picker, so the cases differ only in which view was tapped.
     */
    @OnClick({R.id.tv_all_topic, R.id.tv_goto_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_topic:
                TopicChooseActivity.launch();
                break;
            case R.id.tv_goto_topic:
                //前往话题页面
                TopicChooseActivity.launch();

                break;
        }
    }


}
