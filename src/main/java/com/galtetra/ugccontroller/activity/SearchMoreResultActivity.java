/*
 * Shows a paged list of search results of one content type for a keyword, and lets the user search
 * again, refresh or open a result. launch maps an adapter ui type to a server type string and
 * passes the keyword, that type and a tracking tag as extras. onCreate reads them back, wires the
 * list, pull-to-refresh, load-more and input listeners, then calls getData. getData is the only
 * loader: each new search sets keyWord and starts at pageIndex 1, while load-more calls it with
 * the page already advanced by the previous success. type is set only in onCreate, and it decides
 * both the request and which detail screen a tapped item opens.
 */
package com.galtetra.ugccontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.httphelper.DiscoveryApi;
import com.galtetra.ugccontroller.activity.billboard.BillBoardDetailActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.search.SearchResultAdapter;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.ugcentity.SearchMoreResultNewEntity;
import com.galtetra.ugcentity.SearchResultNewEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreResultActivity extends BaseActivity {
    @BindView(R2.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R2.id.mall_smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.edt_comment)
    EditText mEtWord;
    @BindView(R2.id.img_close)
    ImageView mIvClear;
    private SearchResultAdapter mAdapter;
    private LoadMoreView loadMoreView;
    /**
     * Next page to request. It starts at 1, goes up by one after each successful load, and is
     * reset to 1 by refresh and by a new search.
     */
    private int pageIndex = 1;

    public static final String KEY_INIT_WORD = "key_init_word";
    public static final String KEY_TYPE = "key_type";
    /**
     * Tracking tag passed in by the caller through the intent and forwarded unchanged to click
     * tracking.
     */
    private String track_key_word_type;
    private String keyWord;
    /**
     * Server content type such as "CMS_FEED", set once from the intent and sent with every
     * request.
     */
    private String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_more_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyWord = getIntent().getStringExtra(KEY_INIT_WORD);
        type = getIntent().getStringExtra(KEY_TYPE);
        track_key_word_type = getIntent().getStringExtra("track_key_word_type");
        mAdapter = new SearchResultAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getData();
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        // The spinner is closed at once and page 1 is reloaded, which replaces the list in getData
        // rather than appending to it.
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            refreshLayout.finishRefresh();
            pageIndex = 1;
            getData();
        });
        initLoadMore();

        mEtWord.setText(keyWord);
        // Places the cursor after the prefilled keyword.
        mEtWord.setSelection(keyWord.length());
        mIvClear.setVisibility(View.VISIBLE);

        // The screen opened depends on the activity-wide type, not on the tapped item. For
        // example, with type "CMS_FEED" a tap opens DynamicNewActivity for that item's id and
        // records "动态" as the tracked type.
        mAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            String type_str = "";
            String track_click_key_word_result_thumb_tag = "";
            if ("CMS_TOP_LIST".equals(type)) {
                BillBoardDetailActivity.launchActivity(mAdapter.getData().get(position).getId(), 0, "更多搜索页", position, false);
                type_str = "榜单";
            } else if ("CMS_FEED".equals(type)) {
                if (mAdapter.getData().get(position).getColorProfile() != null) {
                    // For feed items the color profile text becomes the tracked thumb tag;
                    // otherwise the title is used as the fallback below.
                    track_click_key_word_result_thumb_tag = mAdapter.getData().get(position).getColorProfile().toString();
                }
                DynamicNewActivity.launch(mAdapter.getData().get(position).getId(), "更多搜索结果页");
                type_str = "动态";
            } else if ("CMS_TOPIC".equals(type)) {
                TopicDetailActivity.launch(mAdapter.getData().get(position).getId(), "更多搜索结果页", 0);
                type_str = "话题";
            } else if ("CMS_ARTICLE".equals(type)) {
                UgcArticleNewActivity.launch(0, "更多搜索结果页", mAdapter.getData().get(position).getId());
                type_str = "文章";

            }

            // Tracking is skipped for an unknown type, where type_str stays empty, and for guess
            // items. The tag is the profile text if set, else the color title, else "".
            if (!TextUtils.isEmpty(type_str) && !mAdapter.getData().get(position).isGuess()) {
                SearchActivity.trackClickResult(keyWord, track_key_word_type,
                        type_str, "更多搜索结果页", 0, mAdapter.getData().get(position).getId() + "",
                        TextUtils.isEmpty(track_click_key_word_result_thumb_tag) ? (TextUtils.isEmpty(mAdapter.getData().get(position).getColorTitle()) ? "" : mAdapter.getData().get(position).getColorTitle().toString()) : track_click_key_word_result_thumb_tag);
            }

        });
        // Shows the clear icon only while the field has text, so clearing it through img_close
        // also hides the icon.
        mEtWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the key-down event is acted on, so one Enter press searches once rather than on
        // both down and up. A null event, from the soft keyboard's search key, searches too.
        mEtWord.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL) {
                if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    keyWord = mEtWord.getText().toString().trim();
                    pageIndex = 1;
                    getData();
                    return true;
                }
            }
            return false;
        });
    }

    private void initLoadMore() {
        // Load-more footer, created with a fixed tint.
        loadMoreView = new LoadMoreView(Color.parseColor("#15C690"));
        mAdapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        // Load-more reuses getData, which then requests the current pageIndex, already advanced
        // past the last loaded page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getData);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // A first page too short to fill the screen does not trigger load-more on its own.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * An empty keyword only shows a toast: no request is made and the list and pageIndex stay as
     * they were.
     */
    private void getData() {
        if (!TextUtils.isEmpty(keyWord)) {
            DiscoveryApi.searchMore(this, keyWord, type, pageIndex, (isSuccess, searchList) -> {
                if (isSuccess) {
                    // Each wrapper is unwrapped to its content item, and the wrapper's type is
                    // copied onto it so the adapter can choose a layout.
                    List<SearchMoreResultNewEntity.Data> searchList_ = searchList.getDataList();
                    List<SearchResultNewEntity.Content> searchList_2 = new ArrayList<>();
                    for (SearchMoreResultNewEntity.Data data : searchList_) {
                        SearchResultNewEntity.Content p = data.getData();
                        p.setType(data.getType());
                        searchList_2.add(p);
                    }
                    // Page 1 replaces the whole list, which covers refresh and a new keyword;
                    // later pages append.
                    if (pageIndex == 1) {
                        smartRefreshLayout.finishRefresh();
                        mAdapter.getData().clear();
                        List<SearchResultAdapter.UiData> list = SearchResultAdapter.UiData.transformData(searchList_2);
                        // An empty first page shows a single no-result placeholder, and the
                        // load-more status views are hidden beneath it.
                        if (list.size() == 0) {
                            list.add(SearchResultAdapter.UiData.newInstanceNoResult());
                            loadMoreView.setShowStatusViews(false);
                        } else {
                            loadMoreView.setShowStatusViews(true);
                        }
                        mAdapter.addData(list);
                    } else {
                        loadMoreView.setShowStatusViews(true);
                        List<SearchResultAdapter.UiData> list = SearchResultAdapter.UiData.transformData(searchList_2);
                        mAdapter.addData(list);
                    }
                    // Advanced only on success, so the next load-more asks for the following page;
                    // a first success moves it from 1 to 2.
                    pageIndex++;
                    // Paging ends either at the server's last page or when the list holds only the
                    // placeholder, so an empty result never keeps loading.
                    if (searchList.isLastPage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        // 119: ui type of the no-result placeholder item
                        if (mAdapter.getData().size() > 0 && mAdapter.getData().get(0).getUiType() == SearchResultAdapter.UiData.TYPE_UI_NO_RESULT) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                } else {
                    // A failed first page shows the no-result placeholder and ends load-more. A
                    // failed later page marks load-more failed and leaves the list and pageIndex
                    // unchanged, so a tap on the failed load-more retries that same page.
                    if (pageIndex == 1) {
                        smartRefreshLayout.finishRefresh();
                        mAdapter.getData().clear();
                        List<SearchResultAdapter.UiData> list = new ArrayList<>();
                        if (list.size() == 0) {
                            list.add(SearchResultAdapter.UiData.newInstanceNoResult());
                        }
                        mAdapter.addData(list);
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }
            });
        } else {
            ToastUtils.showShort("搜索内容不能为空");
        }
    }

    /**
     * Back closes the screen, search repeats the Enter-key path, and clear empties the field,
     * which the text watcher turns into hiding the icon.
     */
    @OnClick({R2.id.image_back, R2.id.tv_search, R2.id.img_close})
    public void onViewClick(View view) {
        if (view.getId() == R.id.image_back) {
            finish();
        } else if (view.getId() == R.id.tv_search) {
            // Re-reads and trims the field, because the user may have edited the keyword since the
            // screen opened.
            keyWord = mEtWord.getText().toString().trim();
            pageIndex = 1;
            getData();
        } else if (view.getId() == R.id.img_close) {
            mEtWord.setText("");
        }
    }

    /**
     * Only the four article, dynamic, billboard and topic ui types map to a server type. For
     * example TYPE_UI_TOPIC becomes "CMS_TOPIC", which later opens TopicDetailActivity on tap. Any
     * other jump_code starts nothing.
     */
    public static void launch(Context context, String keyWord, int jump_code, String track_key_word_type) {
        String type = "";
        if (jump_code == SearchResultAdapter.UiData.TYPE_UI_ARTICLE) {
            type = "CMS_ARTICLE";
        } else if (jump_code == SearchResultAdapter.UiData.TYPE_UI_DYNAMIC) {
            type = "CMS_FEED";
        } else if (jump_code == SearchResultAdapter.UiData.TYPE_UI_BANGDAN) {
            type = "CMS_TOP_LIST";
        } else if (jump_code == SearchResultAdapter.UiData.TYPE_UI_TOPIC) {
            type = "CMS_TOPIC";
        }

        if (!TextUtils.isEmpty(type)) {
            Intent intent = new Intent(context, SearchMoreResultActivity.class);
            intent.putExtra(KEY_INIT_WORD, keyWord);
            intent.putExtra(KEY_TYPE, type);
            intent.putExtra("track_key_word_type", track_key_word_type);
            context.startActivity(intent);
        }
    }

}
