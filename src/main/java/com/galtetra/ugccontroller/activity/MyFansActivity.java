/*
 * Shows a paged list of a user's fans and lets the viewer follow or unfollow each one from the
 * row's button. onCreate picks the title by comparing the cached "UID" with uid, wires the
 * adapter's child-click handler, loads the first page through getFans and then sets up load-more.
 * getFans appends each page to listBeans, which the adapter shares, advances pageIndex, and tells
 * the load-more module whether more pages exist. Follow state lives only in each row button's
 * text, and that text decides which action a tap performs.
 */
package com.galtetra.ugccontroller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galtetra.app.R;
import com.galtetra.app.databinding.SubscribeListAltBaseBinding;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.mallentity.CommonUserEntity;
import com.galtetra.ugcview.ugcadapter.MySubscriberAdapter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * "粉丝列表页"
 */
public class MyFansActivity extends BaseActivity<SubscribeListAltBaseBinding> {
    /**
     * Set once in onCreate; true only when a cached "UID" exists and equals uid written as a
     * decimal string.
     */
    public boolean isUser;//是否是自己的粉丝列表
    /**
     * Filled by the generated injector from the "uid" intent extra; sent as a string to loadUsers
     * and compared with each row's user id before following or unfollowing.
     */
    int uid;//用户id
    MySubscriberAdapter2 mySubscriberAdapter;
    /**
     * Next page to request, starting at 1; getFans increments it only after a successful response,
     * and a value of 1 means the response replaces the list instead of extending it.
     */
    private int pageIndex = 1;
    /**
     * The same list object is handed to the adapter, so rows change by adding to or clearing this
     * list and then calling notifyDataSetChanged.
     */
    List<CommonUserEntity> listBeans = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_subscriber_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: cached "UID" "42" and uid 42 gives "42".equals("42"), so isUser is true and the
        // title reads 我的粉丝; with nothing cached, the null check makes it false before equals is
        // reached.
        isUser = CacheManager.getInstance().getPersistent("UID") != null && CacheManager.getInstance().getPersistent("UID").equals(String.valueOf(uid));
        if (!isUser) {
            titleBar.setTextTitle("他人粉丝");
        } else {
            titleBar.setTextTitle("我的粉丝");
        }
        DB.tvContent.setText("暂无粉丝");
        mySubscriberAdapter = new MySubscriberAdapter2(R.layout.item_my_subscriber2, listBeans);
        mySubscriberAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_subscriber) {
                    TextView textView = (TextView) view;
                    // contentEquals compares characters, so it matches whatever CharSequence type
                    // getText returns.
                    if ("+ 关注".contentEquals(textView.getText())) {  //我的粉丝列表中点击要添加关注
                        // A row whose user id equals uid does nothing here; the other two branches
                        // show a toast instead.
                        if (uid != listBeans.get(position).getUserId()) {
                            // The callback is null, so the button below switches to 已关注 right away
                            // and stays that way whatever the request returns.
                            MineRetrofitHelper.star(MyFansActivity.this, listBeans.get(position).getUserId(), true, null);
                            textView.setText("已关注");
                            textView.setBackgroundResource(R.drawable.bg_subscriber_nor);
                            textView.setTextColor(mContext.getResources().getColor(R.color.text_A0A0A0));
                        }
                    } else if ("互相关注".contentEquals(textView.getText())) { //在我的粉丝列表中点击要取消关注的弹窗
                        if (uid != listBeans.get(position).getUserId()) {
                            // The unfollow request is sent only from the dialog's confirm action;
                            // the cancel action gets no listener.
                            DialogUtils.showConfirmDialog(mContext, "", "确定要取消关注" + listBeans.get(position).getUserInfo().getName() + "吗？",
                                    "取消关注", "取消", new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            MineRetrofitHelper.star(MyFansActivity.this, listBeans.get(position).getUserId(), false, new Callback2<String>() {
                                                // The button goes back to + 关注 with its green style
                                                // only on success; onFail is empty, so a failed
                                                // unfollow leaves the button as it was.
                                                @Override
                                                public void onSuccess(String s) {
                                                    ((TextView) view).setText("+ 关注");
                                                    ((TextView) view).setBackgroundResource(R.drawable.bg_subscriber);
                                                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.text_15C690));
                                                }

                                                @Override
                                                public void onFail(String s) {

                                                }
                                            });
                                        }
                                    }, null, true);
                        } else {
                            ToastUtils.showLong("无法关注自己");
                        }

                    } else { //在我的粉丝列表中点击要取消关注的弹窗
                        // Any other button text, such as 已关注 after a follow, opens the same
                        // unfollow dialog as 互相关注.
                        if (uid != listBeans.get(position).getUserId()) {
                            DialogUtils.showConfirmDialog(mContext, "", "确定要取消关注" + listBeans.get(position).getUserInfo().getName() + "吗？",
                                    "取消关注", "取消", new DialogUtils.ConfirmListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            MineRetrofitHelper.star(MyFansActivity.this, listBeans.get(position).getUserId(), false, new Callback2<String>() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    ((TextView) view).setText("+ 关注");
                                                    ((TextView) view).setBackgroundResource(R.drawable.bg_subscriber);
                                                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.text_15C690));
                                                }

                                                @Override
                                                public void onFail(String s) {

                                                }
                                            });
                                        }
                                    }, null, true);
                        } else {
                            ToastUtils.showLong("无法关注自己");
                        }

                    }
                } else if (view.getId() == R.id.iv_avatar) {
                    // An avatar tap opens the profile of that row's user.
                    UserInfoActivity.laucher(listBeans.get(position).getUserId());
                }
            }
        });
        DB.recycleSubscribe.setLayoutManager(new LinearLayoutManager(mContext));

        DB.recycleSubscribe.setAdapter(mySubscriberAdapter);
        // The first page is requested before load-more is configured; getFans calls initLoadMore
        // again whenever more pages remain.
        getFans();
        initLoadMore();
    }

    /**
     * Sets the footer color and the listener that fetches the next page; calling it again
     * reinstalls the same settings. Auto load fires when the list is scrolled to its end, and no
     * load-more is offered while the rows don't fill the screen.
     */
    private void initLoadMore() {
        mySubscriberAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        mySubscriberAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getFans();
        });
        mySubscriberAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mySubscriberAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void getFans() {

        // Requests pageIndex with page size 20 for uid; this screen passes 1 where
        // MySubscribeActivity passes 2 in the same call.
        MineRetrofitHelper.loadUsers(this, pageIndex, 20, uid + "", 1, (b, data) -> {
            // When b is false, nothing changes: not the rows, not the empty view, not pageIndex;
            // only load-more is marked failed, so a tap on it asks for the same page again.
            if (b) {
                // totalCount, not the size of this page, decides between the empty view with 暂无粉丝
                // and the list.
                if (data.getTotalCount() == 0) {
                    DB.rlNone.setVisibility(View.VISIBLE);
                    DB.recycleSubscribe.setVisibility(View.GONE);
                } else {
                    DB.rlNone.setVisibility(View.GONE);
                    DB.recycleSubscribe.setVisibility(View.VISIBLE);
                }

                // Example: the first success at pageIndex 1 clears the list and fills 20 rows,
                // pageIndex becomes 2, and the next load-more appends page 2 to them.
                if (pageIndex == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(data.getDataList());
                mySubscriberAdapter.notifyDataSetChanged();

                pageIndex++;
                // loadMoreEnd stops further requests; otherwise loadMoreComplete lets the next
                // scroll to the end call getFans again.
                if (data.isLastPage()) {
                    mySubscriberAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    initLoadMore();
                    mySubscriberAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                mySubscriberAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * 启动器
     *
     * @param uid 用户id
     */
    public static void launch(int uid) {
        // Records the cmsFollowClick event labelled 我的粉丝 before navigating; the screen is opened
        // through the route proxy rather than an explicit Intent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("cms_page_type", "我的粉丝");
        EventTracker.trackObjectMap(params, TrackEvents.cmsFollowClick);

        UgcRouterProxy.goMyFans(uid);

    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }


}
