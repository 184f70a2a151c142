/*
 * Lists topics twenty per request with a keyword search, either to pick one (tag 1) and return it
 * to the caller, or to browse and open its detail page. Every load goes through getData, which
 * reads the shared pageIndex and keyWords fields and advances pageIndex after each successful
 * page. Pull-to-refresh, search, clearing the search and load-more differ only in whether they
 * first reset pageIndex to 1 or change keyWords. A row's follow button calls TopicRetrofitHelper.
 * On success it updates that row's data and visible views and posts a BooleanIntHolder on Rx2Bus.
 */
package com.galtetra.ugccontroller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtetra.app.R;
import com.galtetra.app.databinding.TopicSearchBaseBinding;
import com.galtetra.data.holder.BooleanIntHolder;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.httphelper.TopicRetrofitHelper;
import com.galtetra.ugcentity.TopicListEntity;
import com.galtetra.ugcview.ugcadapter.TopicChooseAdapter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TopicChooseActivity extends BaseActivity<TopicSearchBaseBinding> {

    TopicChooseAdapter mAdapter;

    /**
     * Next page to fetch: set to 1 for a fresh load and raised by getData after each successful
     * response.
     */
    private int pageIndex = 1;


    /**
     * Set from the "tag" intent extra. It must hold its value before onCreate reads it for the
     * title and adapter mode; launch(Activity, int) sends 1.
     */
    int tag;
    /**
     * Search term sent with every request. It is null until a search or resetSearch assigns it,
     * and resetSearch sets it to the empty string.
     */
    private String keyWords;
    List<TopicListEntity.DataBean.ListBean> listBeanList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_topic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class binds only the data-binding layout; the search and close taps are bound here.
        ButterKnife.bind(this);
        titleBar.setTextTitle(tag == 1 ? "选择话题" : "话题列表");
        mAdapter = new TopicChooseAdapter(R.layout.item_choose_topic, listBeanList);
        mAdapter.setFlag(tag == 1);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_topic) {
                if (tag == 1) {
                    // Pick mode hands the tapped topic back in the "result" extra with RESULT_OK.
                    // The caller receives it under the request code it passed to launch(Activity,
                    // int).
                    Intent intent = new Intent();
                    intent.putExtra("result", listBeanList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    TopicDetailActivity.launch(listBeanList.get(position).getId(), "全部话题列表", 0);
                }
            } else if (view.getId() == R.id.tv_focus) {
                // The request asks for the opposite of the row's current state: 1 to follow, -1 to
                // unfollow.
                boolean isFollow = !mAdapter.getData().get(position).isCurrent_user_topic_listen();
                TopicRetrofitHelper.subscribeTopic(this, mAdapter.getData().get(position).getId(), isFollow ? 1 : -1, (isSuccess, msg) -> {
                    if (isSuccess) {
                        // On success the flag flips and the count moves by one. For example, an
                        // unfollowed row with 12 followers becomes followed with 13. The view
                        // lookups below return null for rows not on screen; in that case only the
                        // row's data changes.
                        mAdapter.getData().get(position).setCurrent_user_topic_listen(!mAdapter.getData().get(position).isCurrent_user_topic_listen());
                        int followCount = mAdapter.getData().get(position).getRelation_follow_count();
                        if (mAdapter.getData().get(position).isCurrent_user_topic_listen()) {
                            followCount++;
                        } else {
                            followCount--;
                        }
                        mAdapter.getData().get(position).setRelation_follow_count(followCount);
                        if (
                                ((TextView) mAdapter.getViewByPosition(position, R.id.tv_sub_count)) != null) {
                            ((TextView) mAdapter.getViewByPosition(position, R.id.tv_sub_count)).setText(followCount + "人关注");
                        }
                        if ((TextView) mAdapter.getViewByPosition(position, R.id.tv_focus) != null) {
                            ((TextView) mAdapter.getViewByPosition(position, R.id.tv_focus)).setText(mAdapter.getData().get(position).isCurrent_user_topic_listen() ? "已关注" : "+ 关注");
                            // These style calls act on the tapped view itself.
                            if (mAdapter.getData().get(position).isCurrent_user_topic_listen()) {
                                ((TextView) view).setBackgroundResource(R.drawable.bg_subscriber_nor);
                                ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.text_A0A0A0));
                            } else {
                                ((TextView) view).setBackgroundResource(R.drawable.bg_subscriber);
                                ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.text_15C690));

                            }
                        }
                        // Posted with the new follow state and the topic id, and only after the
                        // server accepted the change.
                        Rx2Bus.getInstance().post(new BooleanIntHolder(mAdapter.getData().get(position).isCurrent_user_topic_listen(), mAdapter.getData().get(position).getId()));
                    }
                });
            }
        });

        DB.topicRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        DB.topicRecycle.setAdapter(mAdapter);
        DB.smartRefresh.setRefreshHeader(new CustomRefreshHeader(mContext));
        // The first page loads before the refresh and load-more listeners are attached.
        getData();
        //刷新监听 开始刷新
        DB.smartRefresh.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            // The refresh indicator closes at once rather than when the reload returns.
            refreshLayout.finishRefresh();
            pageIndex = 1;
            getData();
        });
        initLoadMore();
        DB.editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, whether by typing or through resetSearch, restores the
                // unfiltered list through resetSearch.
                if (s.toString().length() == 0) {
                    resetSearch();
                } else {
                    DB.tvSearch.setEnabled(true);
                    DB.imageClose.setVisibility(View.VISIBLE);
                }
            }
        });
        DB.editComment.setOnEditorActionListener((v, actionId, event) -> {
            // Calls that carry a key-down event are handled, and calls with a null event from the
            // soft keyboard's search key.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                // An empty term starts no search, but returning true still consumes the action.
                keyWords = DB.editComment.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWords)) {
                    doSearch();
                }
                return true;
            }
            return false;
        });
    }

    private void doSearch() {
        // Reads the field again, so the search button and the keyboard action search the same
        // text. A blank field is ignored and the current list stays.
        keyWords = DB.editComment.getText().toString().trim();
        if (!TextUtils.isEmpty(keyWords)) {
            pageIndex = 1;
            getData();
        }
    }

    private void resetSearch() {
        DB.tvSearch.setEnabled(false);
        DB.tvSearch.setText("搜索");
        DB.imageClose.setVisibility(View.GONE);
        keyWords = "";
        pageIndex = 1;
        // This guard stops resetSearch from calling itself again through afterTextChanged once the
        // field is empty. Emptying the field calls it once more that way, and that call loads page 1.
        if (DB.editComment.getText().toString().length() > 0) {
            DB.editComment.setText("");
        } else {
            getData();
        }
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData());
        // Load-more fires automatically when the last row shows, but not while the loaded rows are
        // too few to fill the screen. The listener calls getData with pageIndex already past the
        // last loaded page.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void getData() {
        TopicRetrofitHelper.fetchTopicList(this, pageIndex, 20, keyWords, (success, data) -> {
            if (success) {
                // Page 1 drops the old rows, whether the load came from a refresh, a new search or
                // a reset.
                if (pageIndex == 1) {
                    mAdapter.getData().clear();
                    DB.smartRefresh.finishRefresh();
                }

                mAdapter.addData(data.getList());

                // llNull shows only when the list is still empty after this page is added, for
                // example a search with no matches.
                if (mAdapter.getData().size() == 0) {
                    DB.llNull.setVisibility(View.VISIBLE);
                } else {
                    DB.llNull.setVisibility(View.GONE);
                }

                // Raised only on success, so a failed load-more retries the same page. After page
                // 1 succeeds, the next load-more fetches page 2.
                pageIndex++;
                // loadMoreEnd stops further load-more calls, while loadMoreComplete lets the next
                // one fire.
                if (data.isIs_last_page()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                // Also runs when a page-1 load fails; the old rows are kept then.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * Opens the list in pick mode (tag 1) and expects a result under requestCode.
     */
    public static void launch(Activity activity, int requestCode) {
        ARouter
                .getInstance()
                .build("/ugc/com/galtetra/ugc/TopicChooseActivity")
                .withInt("tag", 1)
                .navigation(activity, requestCode);
    }

    public static void launch() {
        UgcRouterProxy.goTopicChoose(0);
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @OnClick({R.id.tv_search, R.id.img_close})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            doSearch();
        } else if (id == R.id.img_close) {
            resetSearch();
        }

    }
}
