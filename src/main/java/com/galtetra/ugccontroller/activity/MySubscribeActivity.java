/*
 * Shows a paged list of the users a given user follows, with a per-row button to follow or
 * unfollow. launch passes the target uid as an intent extra; onCreate reads it, picks the title by
 * comparing it with the cached "UID", wires row clicks, fetches the first page with getUserFollow
 * and then enables load-more. Each successful page is appended to listBeans, which the adapter
 * renders, and pageIndex moves forward. What a button tap does depends only on the button's
 * current text.
 */
package com.galtetra.ugccontroller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetra.app.R;
import com.galtetra.app.databinding.SubscribeListBaseBinding;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.mallentity.CommonUserEntity;
import com.galtetra.ugcview.ugcadapter.MySubscriberAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * "关注列表页"
 */

public class MySubscribeActivity extends BaseActivity<SubscribeListBaseBinding> {

    /**
     * Renders listBeans with item_my_subscriber; its load-more module drives further calls to
     * getUserFollow.
     */
    MySubscriberAdapter mySubscriberAdapter;
    List<CommonUserEntity> listBeans = new ArrayList<>();
    int uid;//用户id
    public boolean isUser;//是否是自己的关注列表
    /**
     * Page to fetch next, starting at 1; raised only after a successful response, and 1 means the
     * response replaces the list.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_subscriber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // uid must be read before isUser is computed and before the first request; with no extra
        // it stays 0, and 0 is what gets sent to loadUsers.
        uid = intent.getIntExtra("uid", 0);
        // Example: a cached "UID" of "7" and an extra of 7 match, so the title is 我的关注; any other
        // uid, or no cached value, gives 他人关注.
        isUser = CacheManager.getInstance().getPersistent("UID") != null && CacheManager.getInstance().getPersistent("UID").equals(String.valueOf(uid));
        if (!isUser) {
            titleBar.setTextTitle("他人关注");
        } else {
            titleBar.setTextTitle("我的关注");
        }
        mySubscriberAdapter = new MySubscriberAdapter(R.layout.item_my_subscriber, listBeans);
        mySubscriberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_subscriber) {
                TextView textView = (TextView) view;
                // The follow request gets a null callback, so the button flips to 已关注 at once
                // without reacting to the reply.
                if ("+ 关注".equals(textView.getText())) {  //添加关注
                    // Nothing happens when the row's user id equals uid; the unfollow branches
                    // show 无法关注自己 instead.
                    if (uid != listBeans.get(position).getUserId()) {
                        MineRetrofitHelper.star(MySubscribeActivity.this, listBeans.get(position).getUserId(),
                                true, null);
                        textView.setText("已关注");
                        textView.setBackgroundResource(R.drawable.bg_subscriber_nor);
                        textView.setTextColor(mContext.getResources().getColor(R.color.text_A0A0A0));
                    }
                } else if ("互相关注".equals(textView.getText())) { //取消关注的弹窗
                    if (uid != listBeans.get(position).getUserId()) {
                        // The unfollow request is sent only from the dialog's confirm action.
                        DialogUtils.showConfirmDialog(mContext, "", "确定要取消关注" + listBeans.get(position).getUserInfo().getName() + "吗？",
                                "取消关注", "取消", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        MineRetrofitHelper.star(MySubscribeActivity.this, listBeans.get(position).getUserId(),
                                                false, new Callback2<String>() {
                                                    // On success the button returns to + 关注 with its
                                                    // green style; onFail is empty, so a failed unfollow
                                                    // leaves the button as it was.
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

                } else {
                    // Every other button text, 已关注 included, leads to the same
                    // confirm-then-unfollow flow.
                    if (uid != listBeans.get(position).getUserId()) {
                        DialogUtils.showConfirmDialog(mContext, "", "确定要取消关注" + listBeans.get(position).getUserInfo().getName() + "吗？",
                                "取消关注", "取消", new DialogUtils.ConfirmListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        MineRetrofitHelper.star(MySubscribeActivity.this, listBeans.get(position).getUserId(),
                                                false, new Callback2<String>() {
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
                // Opens the profile of that row's user.
                UserInfoActivity.laucher(listBeans.get(position).getUserId());
            }
        });
        DB.recycleSubscribe.setLayoutManager(new LinearLayoutManager(mContext));
        DB.recycleSubscribe.setAdapter(mySubscriberAdapter);
        // getUserFollow runs before initLoadMore, and initLoadMore is called again after each page
        // that isn't the last.
        getUserFollow();
        initLoadMore();
    }

    /**
     * Installs the footer and the listener that fetches the next page; auto load fires at the end
     * of the list, and a first page too short to fill the screen shows no load-more.
     */
    private void initLoadMore() {
        mySubscriberAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        mySubscriberAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getUserFollow();
        });
        mySubscriberAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mySubscriberAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void getUserFollow() {

        // Same call as in MyFansActivity except for the 2 in place of 1; the page size is 20.
        MineRetrofitHelper.loadUsers(this, pageIndex, 20, uid + "", 2, (b, data) -> {
            if (b) {

                // The empty view shows only when totalCount is 0; otherwise the list is shown.
                if (data.getTotalCount() == 0) {
                    DB.rlNone.setVisibility(View.VISIBLE);
                    DB.recycleSubscribe.setVisibility(View.GONE);
                } else {
                    DB.rlNone.setVisibility(View.GONE);
                    DB.recycleSubscribe.setVisibility(View.VISIBLE);
                }

                // Example: a first response of 20 rows replaces the list, pageIndex becomes 2, and
                // the next auto load requests page 2 and appends it.
                if (pageIndex == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(data.getDataList());
                mySubscriberAdapter.notifyDataSetChanged();
                if (b) {
                    pageIndex++;
                    // isLastPage ends load-more; otherwise the footer is reset so the next scroll
                    // to the end can fetch again.
                    if (data.isLastPage()) {
                        mySubscriberAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        initLoadMore();
                        mySubscriberAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            } else {
                // A failed request keeps the rows and pageIndex, so retrying load-more asks for
                // the same page.
                mySubscriberAdapter.getLoadMoreModule().loadMoreFail();
            }
        });

    }

    /**
     * Logs cmsFollowClick with page type 我的关注, then starts this activity with the uid under the
     * "uid" extra that onCreate reads.
     */
    public static void launch(Activity activity, int uid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cms_page_type", "我的关注");
        EventTracker.trackObjectMap(params, TrackEvents.cmsFollowClick);

        Intent intent = new Intent(activity, MySubscribeActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }
}
