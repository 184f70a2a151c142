/*
 * Search result screen: it takes a starting keyword from the launch Intent, sends it to
 * SearchService and turns the JSON reply into one flat list for SearchResultAdapter. That list
 * holds section titles, result rows, "more" rows and a closing bottom row. Later searches come
 * from the keyboard's search action or the search button. Both end in getSearchResult, which
 * writes the keyword into the input box and records it as currentKeyWord before the request goes
 * out. Row taps open an article, topic, dynamic, billboard or more-results screen. Searches, shown
 * results and row taps are reported through EventTracker with the keyword and keyWordType in force
 * at that moment.
 */
package com.galtetra.ugccontroller.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.api.SearchService;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.ugccontroller.activity.billboard.BillBoardDetailActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.search.SearchResultAdapter;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.ugcentity.SearchResultNewEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseActivity {

    /**
     * Set from the "key_word" extra by the ARouter injector and searched at the end of onCreate; a
     * null or empty value only shows the empty-content toast.
     */
    String word;

    /**
     * How the current keyword was entered. It starts from the "keyWordType" extra and is replaced
     * by the manual-entry label whenever the user searches from the box. Every tracking call and
     * the more-results launch pass it along.
     */
    String keyWordType;

    @BindView(R2.id.image_back)
    ImageView imageBack;
    @BindView(R2.id.edt_comment)
    EditText edtComment;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.rl_search_result)
    RelativeLayout mRlSearchResultArea;
    @BindView(R2.id.search_recycleview)
    RecyclerView mRlSearchRecyclerView;
    @BindView(R2.id.tv_more_dynamic)
    RelativeLayout mTvMoreDynamic;
    @BindView(R2.id.img_close)
    ImageView mIvClearSearchText;
    /**
     * Created in onCreate but attached to the RecyclerView only after the first successful reply.
     */
    private SearchResultAdapter searchResultAdapter;
    /**
     * Default hint text. getSearchResult and every text change restore it, and both search
     * handlers compare the box's hint with it to decide whether the hint itself should be
     * searched.
     */
    private String hint = "输入你感兴趣的内容";
    /**
     * Keyword of the last request sent, set before its reply arrives. Row taps and the
     * more-results launch report this value rather than the box text, which the user may have
     * edited since.
     */
    private String currentKeyWord;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRlSearchResultArea.setVisibility(View.VISIBLE);
        edtComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text; an empty box hides it.
                if (s.toString().length() == 0) {
                    mIvClearSearchText.setVisibility(View.GONE);
                } else {
                    mIvClearSearchText.setVisibility(View.VISIBLE);
                }
                edtComment.setHint(hint);
            }
        });

        // Handles the search key of the keyboard; returning true consumes the action, false lets
        // the system handle it.
        edtComment.setOnEditorActionListener((v, actionId, event) -> {
            // Only search or unspecified actions that come with a key-down event, or with no
            // KeyEvent (the soft keyboard's search key), are handled. The key-up of the same press
            // is ignored, so one press searches once.
            if ((actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_UNSPECIFIED)
                    || (event != null && event.getAction() != KeyEvent.ACTION_DOWN)) {
                return false;
            }
            // An empty box falls back to the hint text only when that hint differs from the
            // default; otherwise the empty string reaches getSearchResult, which shows a toast and
            // sends nothing.
            String trim = edtComment.getText().toString().trim();
            if (TextUtils.isEmpty(trim) && !hint.equals(edtComment.getHint().toString().trim())) {
                trim = edtComment.getHint().toString().trim();
            }
            keyWordType = "手动输入";
            getSearchResult(trim);
            // The search click is tracked even when getSearchResult rejects an empty keyword.
            trackSearchClick(trim, keyWordType);
            AppUtils.hideSoftInput(SearchResultActivity.this, edtComment);
            return true;
        });

        searchResultAdapter = new SearchResultAdapter();
        // Only a tap on the text of a more-result row opens SearchMoreResultActivity, passing that
        // row's type together with currentKeyWord and keyWordType.
        searchResultAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.search_more_tv_content) {
                if (searchResultAdapter.getData().get(position).getUiType() == SearchResultAdapter.UiData.TYPE_UI_MORE_RESULT) {
                    SearchMoreResultActivity.launch(SearchResultActivity.this, currentKeyWord, searchResultAdapter.getData().get(position).getType(), keyWordType);
                }
            }
        });
        // Dispatches by the row's uiType. Titles, more rows, no-result and bottom rows match no
        // branch, so cmsResultType stays empty and nothing opens or is tracked.
        searchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            String cmsResultType = "";
            String pagePath = "";
            String cmsContentId = "";
            String cmsContentName = "";
            if (searchResultAdapter.getData().get(position).getUiType() == SearchResultAdapter.UiData.TYPE_UI_ARTICLE) {
                UgcArticleNewActivity.launch(0, "搜索结果页", searchResultAdapter.getData().get(position).getId());
                //传参：contentid以及title
                cmsResultType = "文章";
                cmsContentId = String.valueOf(searchResultAdapter.getData().get(position).getId());
                pagePath = "搜索结果页";
            } else if (searchResultAdapter.getData().get(position).getUiType() == SearchResultAdapter.UiData.TYPE_UI_TOPIC) {
                TopicDetailActivity.launch(searchResultAdapter.getData().get(position).getId(), "搜索结果页", 0);
                cmsResultType = "话题";
                cmsContentId = String.valueOf(searchResultAdapter.getData().get(position).getId());
                pagePath = "搜索结果页";

            } else if (searchResultAdapter.getData().get(position).getUiType() == SearchResultAdapter.UiData.TYPE_UI_DYNAMIC) {
                DynamicNewActivity.launch(searchResultAdapter.getData().get(position).getId(), "搜索结果页");
                //传参：id和title
                if (searchResultAdapter.getData().get(position).getColorProfile() != null) {
                    // For dynamics the colorProfile text becomes the tracked content name; other
                    // types fall back to colorTitle, or "" when that is empty.
                    cmsContentName = String.valueOf(searchResultAdapter.getData().get(position).getColorProfile().toString());
                }
                cmsResultType = "动态";
                cmsContentId = String.valueOf(searchResultAdapter.getData().get(position).getId());
                pagePath = "搜索结果页";
            } else if (searchResultAdapter.getData().get(position).getUiType() == SearchResultAdapter.UiData.TYPE_UI_BANGDAN) {
                BillBoardDetailActivity.launchActivity(searchResultAdapter.getData().get(position).getId(), 0, "搜索结果页", position, false);
                // 传参：contentid 以及title
                cmsResultType = "榜单";
                cmsContentId = String.valueOf(searchResultAdapter.getData().get(position).getId());
                pagePath = "搜索结果页";
            }
            // Rows flagged isGuess are reported as a guess click with their list position. All
            // other rows are reported as a result click whose position is always 0.
            if (!TextUtils.isEmpty(cmsResultType) && !searchResultAdapter.getData().get(position).isGuess()) {
                trackClickResult(currentKeyWord, keyWordType, cmsResultType, pagePath, 0, cmsContentId,
                        !TextUtils.isEmpty(cmsContentName) ? cmsContentName : !TextUtils.isEmpty(searchResultAdapter.getData().get(position).getColorTitle()) ? searchResultAdapter.getData().get(position).getColorTitle().toString() : "");
            } else if (!TextUtils.isEmpty(cmsResultType) && searchResultAdapter.getData().get(position).isGuess()) {
                trackClickGuess(currentKeyWord, keyWordType, position);
            }
        });
        // The first search uses the injected word; its reply also wires up the list.
        getSearchResult(word);
    }

    /**
     * Back, search-button and clear-icon clicks all arrive here through the view binding.
     */
    @OnClick({R2.id.image_back, R2.id.tv_search, R2.id.img_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.image_back) {
            onBackPressed();
        } else if (id == R.id.tv_search) {
            String trim = edtComment.getText().toString().trim();
            keyWordType = "手动输入";
            if (trim.length() == 0) {
                if (!hint.equals(edtComment.getHint().toString().trim())) {
                    trim = edtComment.getHint().toString().trim();
                } else {
                    trim = "";
                }
            }
            getSearchResult(trim);
            AppUtils.hideSoftInput(SearchResultActivity.this, edtComment);
            trackSearchClick(trim, keyWordType);
        } else if (id == R.id.img_close) {
            // Clearing the text fires afterTextChanged, which hides this clear icon again.
            edtComment.setText("");
        }
    }

    /**
     * Reports a search attempt with the keyword exactly as passed, including an empty one.
     */
    private void trackSearchClick(String cmsKeyWord, String cmsKeyWordType) {
        Map<String, Object> map = new HashMap<>();
        map.put("cms_key_word", cmsKeyWord);
        map.put("cms_key_word_type", cmsKeyWordType);
        EventTracker.trackObjectMap(map, TrackEvents.cmsSearchButtonClick);
    }

    /**
     * A null or empty keyword shows a toast and returns with no request and the box untouched.
     * Otherwise the request runs on the RxJava IO scheduler and its reply is handled on the
     * Android main thread. RxRetrofitObserver routes it to onSuccess with the raw body string or
     * to onError with a message.
     */
    private void getSearchResult(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showLong("搜索内容不能为空");
            return;
        }
        edtComment.setHint(hint);
        // setText fires the text watcher, so the clear icon becomes visible and the hint is reset.
        edtComment.setText(keyWord);
        currentKeyWord = keyWord;

        RxRetrofitHelper.getInstance().getRetrofitServer(SearchService.class).search(keyWord)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject jsonObject = JSONObject.parseObject(data);

                        List<SearchResultAdapter.UiData> datas = new ArrayList<>();

                        // Sections are appended in a fixed order: billboards, articles, topics,
                        // dynamics, then the other-content block. Each non-empty section adds a
                        // title, its rows and one more row. That row carries the section type and
                        // a label when the server says more exist, otherwise type 34 with empty
                        // text. Example: 3 articles with has_more_article true add a title, 3 rows
                        // and an article more row, 5 entries in all.
                        int topListNum = 0;
                        if (jsonObject.containsKey("top_list_search_result")) {
                            List<SearchResultNewEntity.Content> topContents = JSONObject.parseArray(jsonObject.getJSONArray("top_list_search_result").toJSONString(), SearchResultNewEntity.Content.class);
                            if (topContents.size() > 0) {
                                topListNum = topContents.size();
                                datas.add(SearchResultAdapter.UiData.newInstanceTopTitle("榜单"));
                                datas.addAll(SearchResultAdapter.UiData.transformData(topContents));

                                // A missing flag reaches parseBoolean as the text "null", which
                                // yields false, so an absent flag means no more results.
                                boolean hasMoreTopList = Boolean.parseBoolean(String.valueOf(jsonObject.get("has_more_top_list")));
                                if (hasMoreTopList) {
                                    datas.add(SearchResultAdapter.UiData.newInstanceMoreResult(SearchResultAdapter.UiData.TYPE_UI_BANGDAN, "更多榜单结果"));
                                } else {
                                    datas.add(SearchResultAdapter.UiData.newInstanceMoreResult(34, ""));
                                }
                            }
                        }

                        int articleSearchNum = 0;
                        if (jsonObject.containsKey("article_search_result")) {
                            List<SearchResultNewEntity.Content> articleContents = JSONObject.parseArray(jsonObject.getJSONArray("article_search_result").toJSONString(), SearchResultNewEntity.Content.class);
                            if (articleContents.size() > 0) {
                                articleSearchNum = articleContents.size();
                                datas.add(SearchResultAdapter.UiData.newInstanceTopTitle("文章"));
                                datas.addAll(SearchResultAdapter.UiData.transformData(articleContents));

                                boolean hasMoreTopList = Boolean.parseBoolean(String.valueOf(jsonObject.get("has_more_article")));
                                if (hasMoreTopList) {
                                    datas.add(SearchResultAdapter.UiData.newInstanceMoreResult(SearchResultAdapter.UiData.TYPE_UI_ARTICLE, "更多文章结果"));
                                } else {
                                    datas.add(SearchResultAdapter.UiData.newInstanceMoreResult(34, ""));
                                }
                            }
                        }

                        int topicSearchResult = 0;
                        if (jsonObject.containsKey("topic_search_result")) {
                            List<SearchResultNewEntity.Content> topicContents = JSONObject.parseArray(jsonObject.getJSONArray("topic_search_result").toJSONString(), SearchResultNewEntity.Content.class);
                            if (topicContents.size() > 0) {
                                topicSearchResult = topicContents.size();
                                datas.add(SearchResultAdapter.UiData.newInstanceTopTitle("话题"));
                                datas.addAll(SearchResultAdapter.UiData.transformData(topicContents));
                                boolean hasMoreTopList = Boolean.parseBoolean(String.valueOf(jsonObject.get("has_more_topic")));
                                if (hasMoreTopList) {
                                    datas.add(SearchResultAdapter.UiData.newInstanceMoreResult(SearchResultAdapter.UiData.TYPE_UI_TOPIC, "更多话题结果"));
                                } else {
                                    datas.add(SearchResultAdapter.UiData.newInstanceMoreResult(34, ""));
                                }
                            }
                        }

                        // Only the dynamic section's more flag is kept, for the result-show event.
                        boolean hasMoreDynamic = false;
                        int feedsNum = 0;
                        if (jsonObject.containsKey("feed_search_result")) {
                            List<SearchResultNewEntity.Content> contents = JSONObject.parseArray(jsonObject.getJSONArray("feed_search_result").toJSONString(), SearchResultNewEntity.Content.class);
                            if (contents.size() > 0) {
                                feedsNum = contents.size();
                                datas.add(SearchResultAdapter.UiData.newInstanceTopTitle("动态"));
                                datas.addAll(SearchResultAdapter.UiData.transformData(contents));
                                boolean hasMoreFeed = Boolean.parseBoolean(String.valueOf(jsonObject.get("has_more_feed")));
                                if (hasMoreFeed) {
                                    hasMoreDynamic = true;
                                    datas.add(SearchResultAdapter.UiData.newInstanceMoreResult(SearchResultAdapter.UiData.TYPE_UI_DYNAMIC, "更多动态结果"));
                                } else {
                                    datas.add(SearchResultAdapter.UiData.newInstanceMoreResult(34, ""));
                                }
                            }
                        }

                        // The other-content block starts with a no-result row, then its title and
                        // rows built with transformData(contents, true). It gets no more row and
                        // is not counted in the totals below.
                        if (jsonObject.containsKey("search_agg")) {
                            List<SearchResultNewEntity.Content> contents = JSONObject.parseArray(jsonObject.getJSONArray("search_agg").toJSONString(), SearchResultNewEntity.Content.class);
                            if (contents.size() > 0) {
                                datas.add(SearchResultAdapter.UiData.newInstanceNoResult());
                                datas.add(SearchResultAdapter.UiData.newInstanceTopTitle("其他内容"));
                                datas.addAll(SearchResultAdapter.UiData.transformData(contents, true));
                            }
                        }

                        // The list is empty only when every section is absent or empty. Example: a
                        // reply of {} yields a no-result row followed by the bottom row, which is
                        // appended in every case.
                        if (datas.size() == 0) {
                            datas.add(SearchResultAdapter.UiData.newInstanceNoResult());
                        }
                        datas.add(SearchResultAdapter.UiData.newInstanceBottom());

                        // Example: 2 billboards, 3 articles, 0 topics and 5 dynamics give a total
                        // of 10; other-content rows are left out.
                        int totalNum = topicSearchResult + feedsNum + topListNum + articleSearchNum;

                        // Only the first successful reply attaches the adapter, layout manager and
                        // publish-button listener; later replies just replace the list. The
                        // publish button reads the box text at tap time, not the searched keyword.
                        if (mRlSearchRecyclerView.getAdapter() == null) {
                            mRlSearchResultArea.setVisibility(View.VISIBLE);
                            mRlSearchRecyclerView.setAdapter(searchResultAdapter);
                            mRlSearchRecyclerView.setLayoutManager(new LinearLayoutManager(SearchResultActivity.this));
                            mTvMoreDynamic.setOnClickListener(view -> {
                                WriteTopicActivity.launch(edtComment.getText().toString().trim(), "搜索页");
                                EventTracker.trackKeyValues(TrackEvents.cmsDynamicPublishClick, "cms_key_word", currentKeyWord, "cms_key_word_type", keyWordType);
                            });
                        }
                        // Replaces the whole list, so results from an earlier search never remain
                        // mixed in.
                        searchResultAdapter.setList(datas);

                        // Puts the cursor after the keyword that getSearchResult wrote into the
                        // box.
                        edtComment.setSelection(edtComment.getText().length());

                        // keyWord here is the value this request was sent with, even if a newer
                        // search has started since.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("cms_key_word", keyWord);
                        hashMap.put("cms_key_word_type", keyWordType);
                        hashMap.put("cms_result_totalnumber", totalNum);
                        hashMap.put("cms_result_Billboardnumber", topListNum);
                        hashMap.put("cms_result_Articlenumber", articleSearchNum);
                        hashMap.put("cms_result_Topicnumber", topicSearchResult);
                        hashMap.put("cms_result_Dynamicnumber", feedsNum);
                        hashMap.put("cms_result_Dynamicismore", hasMoreDynamic);
                        EventTracker.trackObjectMap(hashMap, TrackEvents.cmsSearchResultShow);
                    }

                    @Override
                    public void onError(String throwable) {
                        // On failure the message is shown and the list keeps the previous results.
                        ToastUtils.showShort(throwable);
                        edtComment.setSelection(edtComment.getText().length());
                    }
                });
    }

    /**
     * Static so other screens can report guess clicks with the same event keys.
     */
    public static void trackClickGuess(String cmsKeyWord, String cmsKeyWordType, int cmsPositionNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("cms_key_word", cmsKeyWord);
        map.put("cms_key_word_type", cmsKeyWordType);
        map.put("cms_position_number", cmsPositionNumber);
        EventTracker.trackObjectMap(map, TrackEvents.cmsGuessLikeClick);
    }

    /**
     * @param cmsKeyWord        搜索词
     * @param cmsKeyWordType    搜索方式
     * @param cmsResultType     结果类型（榜单，文章，话题，动态）
     * @param cmsPagePath       从哪个页面跳获取内容
     * @param cmsPositionNumber 内容列表中的第几个
     * @param cmsContentId      内容id
     * @param cmsContentName    内容标题
     */
    public static void trackClickResult(String cmsKeyWord, String cmsKeyWordType, String cmsResultType, String cmsPagePath, int cmsPositionNumber, String cmsContentId, String cmsContentName) {
        Map<String, Object> map = new HashMap<>();
        map.put("cms_key_word", cmsKeyWord);
        map.put("cms_key_word_type", cmsKeyWordType);
        map.put("cms_result_type", cmsResultType);
        map.put("cms_page_path", cmsPagePath);
        map.put("cms_position_number", cmsPositionNumber);
        map.put("cms_content_id", cmsContentId);
        map.put("cms_content_name", cmsContentName);
        EventTracker.trackObjectMap(map, TrackEvents.cmsSearchResultClick);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }
}
