/*
 * Shows the user's community messages as a paged list with pull-to-refresh and load-more, and on
 * tap opens the matching feed or article screen and marks the message read. onViewCreated sets up
 * the adapter over the shared listBeans list and the refresh listeners, then loads the first page.
 * Every load goes through getMessageList, which reads the shared pageIndex, so callers must set
 * pageIndex before calling it. Page 1 replaces the list, later pages are added to its end, and the
 * adapter is told after each change. Read-state and unread-count changes are sent to other screens
 * as Rx2Bus events.
 */
package com.galtetra.ugccontroller.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetra.api.MessageApi;
import com.galtetra.app.R;
import com.galtetra.bus.event.UnreadMessageEvent;
import com.galtetra.helper.MessageReadHelper;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.ugcentity.MessageCountEntity;
import com.galtetra.ugcentity.MessageEntity;
import com.galtetra.ugcview.ugcadapter.UgcMessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 消息
 */
public class UgcMessageFragment extends BaseFragment {

    /**
     * Empty-state container; it is shown only when the list holds no messages after a load.
     */
    @BindView(R.id.ll_null)
    LinearLayout mLlNull;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecyclerView;
    private UgcMessageAdapter mAdapter;
    /**
     * The adapter holds this same list, so any change to it must be followed by a notify call on
     * mAdapter before it shows on screen.
     */
    private List<MessageEntity.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Page number of the most recent request, starting at 1; load-more raises it and a failed load
     * lowers it again.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_recycle_message;
    }

    /**
     * Marks every loaded message read in memory only, with no server call, then redraws the list;
     * when the list is empty it does nothing.
     */
    public void allRead() {
        List<MessageEntity.DataBean.ListBean> items = listBeans;
        if (items != null && items.size() > 0) {
            for (MessageEntity.DataBean.ListBean item : items) {
                if (!item.read) {
                    item.read = true;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smartRefreshLayout = view.findViewById(R.id.smartRefresh);
        mRecyclerView = view.findViewById(R.id.smartRecycle);
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        mAdapter = new UgcMessageAdapter(R.layout.item_message_ugc, listBeans);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses feed_id unless it is 0, in which case source_id is used instead; for
                // example feed_id 0 with source_id 57 opens item 57.
                int feed_id;
                if (listBeans.get(position).content.feed_id == 0) {
                    feed_id = listBeans.get(position).content.source_id;
                } else {
                    feed_id = listBeans.get(position).content.feed_id;
                }
                // The message type decides which screen opens. For comment-style types, a
                // source_type of CMS_FEED leads to the feed screen and anything else leads to the
                // article screen. A type that matches none of these branches opens nothing, but it
                // is still marked read below.
                if (Constants.MESSAGE_TYPE_TOPIC.equals(listBeans.get(position).type)) {
                    DynamicNewActivity.launch(feed_id, "消息", true);
                } else if (Constants.likeFeedEvent.equals(listBeans.get(position).type)) {
                    DynamicNewActivity.launch(feed_id, "消息", true);
                } else if (Constants.commentFeedEvent.equals(listBeans.get(position).type)) {
                    if ("CMS_FEED".equals(listBeans.get(position).content.source_type)) {
                        DynamicNewActivity.launch(feed_id, "消息", true);
                    } else {
                        UgcArticleNewActivity.launch(position, "消息", feed_id, true);
                    }
                } else if (Constants.likeCommentEvent.equals(listBeans.get(position).type)) {
                    // For a liked comment, a feed_id of 0 means the target is an article, so the
                    // fallback source_id is passed to the article screen.
                    if (listBeans.get(position).content.feed_id == 0) {
                        UgcArticleNewActivity.launch(position, "消息", feed_id, true);
                    } else {
                        DynamicNewActivity.launch(feed_id, "消息", true);
                    }
                } else if (Constants.replyCommentEvent.equals(listBeans.get(position).type)) {
                    // Replies always use source_id and ignore the feed_id fallback chosen above.
                    if ("CMS_FEED".equals(listBeans.get(position).content.source_type)) {
                        DynamicNewActivity.launch(listBeans.get(position).content.source_id, "消息", true);
                    } else {
                        UgcArticleNewActivity.launch(position, "消息", listBeans.get(position).content.source_id, true);
                    }
                } else if (Constants.MESSAGE_TYPE_COMMUNITY_ARTICLE.equals(listBeans.get(position).type)) {
                    if ("CMS_FEED".equals(listBeans.get(position).content.source_type)) {
                        DynamicNewActivity.launch(feed_id, "消息", true);
                    } else {
                        UgcArticleNewActivity.launch(position, "消息", feed_id, true);
                    }
                }
                // Only unread items call the server. The item is captured before the call so the
                // callback updates the same object even if the list is reloaded in the meantime.
                if (!listBeans.get(position).read) {
                    MessageEntity.DataBean.ListBean clicked = listBeans.get(position);
                    MessageReadHelper.markRead(UgcMessageFragment.this, clicked.id, (success, message) -> {
                        if (success) {
                            clicked.read = true;
                            // Tells other screens that a message was read, so they can update
                            // their unread badges.
                            Rx2Bus.getInstance().post(new RefreshEvent(4));
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before the request; if the request fails, onError steps
                // back so the next load-more asks for the same page again.
                pageIndex += 1;
                refreshLayout.c();
                getMessageList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging so the response replaces the list instead of being added to it.
                pageIndex = 1;
                refreshLayout.b();
                RxRetrofitHelper.getInstance().getRetrofitServer(MessageApi.class)
                        .getUnreadCount()
                        .b(Schedulers.b()).a(AndroidSchedulers.mainThread())
                        .b(new RxRetrofitObserver<MessageCountEntity.DataBean>(UgcMessageFragment.this) {
                            @Override
                            public void onSuccess(MessageCountEntity.DataBean data) {
                                if (data != null) {
                                    // Sends the new unread count to other screens; a failed count
                                    // request is ignored and the message list still reloads.
                                    Rx2Bus.getInstance().post(new UnreadMessageEvent(data.community_message_num, 1));
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                getMessageList();
            }
        });
        getMessageList();
    }

    /**
     * Reloads from the first page whenever this event arrives; it runs on the main thread, and a
     * sticky post that already happened is also delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshMessage() {
        pageIndex = 1;
        getMessageList();
    }

    private void getMessageList() {
        getMessageList(0);
    }

    /**
     * Requests one page of 20 messages, unsorted and not descending, using the current pageIndex
     * and the given type filter; the no-argument overload passes filter 0.
     */
    private void getMessageList(int filterType) {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("pageIndex", pageIndex);
        maps.put("pageSize", 20);
        maps.put("sort", "");
        maps.put("descending", false);
        maps.put("filter.type", filterType);
        RxRetrofitHelper.getInstance().getRetrofitServer(MessageApi.class)
                .getMessages(maps)
                .b(Schedulers.b()).a(AndroidSchedulers.mainThread())
                .b(new RxRetrofitObserver<MessageEntity.DataBean>(UgcMessageFragment.this) {

                    @Override
                    public void onSuccess(MessageEntity.DataBean data) {
                        // Page 1 clears the list first, so a refresh replaces the old items; later
                        // pages are added to the end.
                        if (pageIndex == 1) {
                            listBeans.clear();
                        }
                        if (data != null) {
                            listBeans.addAll(data.list);
                        }

                        // The view may already be unbound when the response arrives, so the
                        // empty-state view is changed only while it is still bound.
                        if (mLlNull != null) {
                            if (listBeans.size() == 0) {
                                mLlNull.setVisibility(View.VISIBLE);
                                tvContent.setText("暂无消息");
                                mLlNull.setBackgroundResource(R.mipmap.ic_no_dynamic);
                            } else {
                                mLlNull.setVisibility(View.GONE);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        // Steps back one page so the failed page is requested again; page 1 stays
                        // at 1.
                        if (pageIndex > 1) {
                            pageIndex -= 1;
                        }
                        if (mLlNull != null) {
                            if (listBeans.size() == 0) {
                                mLlNull.setVisibility(View.VISIBLE);
                            } else {
                                mLlNull.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
