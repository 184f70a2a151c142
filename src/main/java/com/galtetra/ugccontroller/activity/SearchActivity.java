/*
 * Drives a search entry screen that loads history and hot keywords from DiscoveryApi. It shows
 * history as tags in a flow layout and hot words as a numbered list, and turns typed text, the
 * hint, a history tag or a hot word into a search. Every search goes through getSearchResult,
 * which rejects empty keywords, opens the results page with REQUEST_CODE and logs a tracking
 * event. When that page returns, onActivityResult reloads both lists so new history appears. The
 * injected word field seeds the hint, which doubles as the fallback keyword.
 */
package com.galtetra.ugccontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.api.SearchService;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ResourceUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.httphelper.DiscoveryApi;
import com.galtetra.mall.view.flowlayout.FlowLayout;
import com.galtetra.mall.view.flowlayout.TagAdapter;
import com.galtetra.mall.view.flowlayout.TagFlowLayout;
import com.galtetra.ugccontroller.search.SearchResultAdapter;
import com.galtetra.ugcentity.SearchInfoEntity;
import com.wanglu.photoviewerlibrary.TextDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    /**
     * Request code used when opening the results page; onActivityResult matches it to reload
     * history and hot words and refocus the input.
     */
    public static final int REQUEST_CODE = 10003;

    @BindView(R2.id.image_back)
    ImageView imageBack;
    @BindView(R2.id.edt_comment)
    EditText edtComment;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.hot_flow)
    RecyclerView hotFlow;
    @BindView(R2.id.tv_clear)
    TextView tvClear;

    @BindView(R2.id.rl_history)
    RelativeLayout mRlHistoryArea;
    @BindView(R2.id.history_recycleview)
    TagFlowLayout historyRecycleView;
    @BindView(R2.id.ll_hot_search)
    LinearLayout mLlHotSearchArea;
    @BindView(R2.id.ll_search_tag)
    ViewGroup mLlSearchTagArea;
    @BindView(R2.id.rl_search_result)
    RelativeLayout mRlSearchResultArea;
    @BindView(R2.id.search_recycleview)
    RecyclerView mRlSearchRecyclerView;
    @BindView(R2.id.tv_more_dynamic)
    RelativeLayout mTvMoreDynamic;
    @BindView(R2.id.img_close)
    ImageView mIvClearSearchText;

    /**
     * Backing list for the history tags; tag clicks index into it by position, so it must hold
     * what setRecentSearchWords rendered.
     */
    private List<String> historyWordsList = new ArrayList<>();
    /**
     * Hot keywords shown in hotFlow, cut to at most 10 entries; hot-word clicks index into this
     * list by position.
     */
    private List<String> hotWordsList = new ArrayList<>();
    /**
     * Pixel cap for the history tag area, set after layout to the height of three tag rows; it
     * stays 0 until a tag has been laid out.
     */
    private int maxHeight;
    /**
     * An EditText hint equal to this text is never used as a fallback keyword; any other non-empty
     * hint is.
     */
    private String hint = "输入你感兴趣的内容";
    private SearchResultAdapter searchResultAdapter;
    /**
     * track_key_word_type holds the source of the latest search, one of "手动输入", "热词" or "历史记录",
     * and getSearchResult passes it on to trackSearchClick.
     */
    private String currentKeyWord,track_key_word_type;
    /**
     * Filled from the "key_word" extra. When non-empty it becomes the input hint, and
     * getSearchInfo fills it from the first hot word when it is empty.
     */
    String word;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_content;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.trackEvent(TrackEvents.cmsSearchPageEnter);
        // The in-page result area stays hidden; results open on a separate page through
        // getSearchResult.
        mRlSearchResultArea.setVisibility(View.GONE);
        edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the field holds text.
                if (s.toString().length() == 0) {
                    mIvClearSearchText.setVisibility(View.GONE);
                } else {
                    mIvClearSearchText.setVisibility(View.VISIBLE);
                }
            }
        });
        // A non-empty injected word replaces the hint, so an empty-field search will use it as the
        // keyword.
        if (!TextUtils.isEmpty(word)) {
            edtComment.setHint(word);
        }
        edtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only an ACTION_DOWN event triggers the search, so a key's down and up do not
                // both fire it. A null event, from the soft keyboard's search key, searches too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        String keyWord = edtComment.getText().toString().trim();
                        // With an empty field the hint is searched unless it is the default text.
                        // For example, hint "abc" searches "abc", while the default hint leaves
                        // the keyword empty and getSearchResult shows the empty toast.
                        if (TextUtils.isEmpty(keyWord) && !hint.equals(edtComment.getHint().toString().trim())) {
                            keyWord = edtComment.getHint().toString().trim();
                        }
                        track_key_word_type = "手动输入";
                        getSearchResult(keyWord,track_key_word_type,0);
                        // Returning true consumes the action, so it is not handled further.
                        return true;
                    }
                }
                return false;
            }
        });
        // The first load appends into the empty lists created with the activity, so no reset is
        // needed here.
        getSearchInfo(false);
        searchResultAdapter = new SearchResultAdapter();
        // Only rows whose UI type is the more-result type open SearchMoreResultActivity. The
        // launch passes currentKeyWord, the row's type and the latest keyword source.
        searchResultAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.search_more_tv_content) {
                //更多
                if (searchResultAdapter.getData().get(position).getUiType() == SearchResultAdapter.UiData.TYPE_UI_MORE_RESULT) {
                    SearchMoreResultActivity.launch(SearchActivity.this,currentKeyWord, searchResultAdapter.getData().get(position).getType(),track_key_word_type);
                }
            }
        });
    }

    /**
     * Binds the given list to the history flow layout, makes each tag run a search with its text,
     * then caps the layout at three rows of tags.
     */
    private void setRecentSearchWords(List<String> recentSearchWordBeans) {

        historyRecycleView.setAdapter(new TagAdapter<String>(recentSearchWordBeans) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_hot, null);
                TextView tag = view.findViewById(R.id.tv_label_name);
                tag.setText(recentSearchWordBeans.get(position));
                return view;
            }
        });
        historyRecycleView.setOnTagClickListener((view, position, parent) -> {
            // The keyword comes from historyWordsList rather than the adapter's list; when called
            // from getSearchInfo both are the same list.
            String keyword = historyWordsList.get(position);
            track_key_word_type = "历史记录";
            getSearchResult(keyword,"历史记录",0);
            // The chosen word is written into the field, with the cursor at its end, after the
            // search has started.
            edtComment.setText(keyword);
            edtComment.setSelection(keyword.length());
            return true;
        });

        //最多显示三行的高度
        historyRecycleView.post(() -> {
            if (historyRecycleView.getChildCount() > 0) {
                maxHeight = (historyRecycleView.getChildAt(0).getHeight() + 2 * DensityUtils.dp(5)) * 3;
            }
            if (historyRecycleView.getHeight() > maxHeight) {
                ViewUtils.setSize(historyRecycleView, -1, maxHeight);
            }
        });
    }

    /**
     * One handler serves the four bound click targets, dispatched by view id.
     */
    @OnClick({R2.id.image_back, R2.id.tv_search, R2.id.tv_clear, R2.id.img_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.image_back) {
            finish();

        } else if (view.getId() == R.id.tv_search) {
            String keyWord = edtComment.getText().toString().trim();
            track_key_word_type = "手动输入";
            // An empty field falls back to the hint unless it is the default text, and the
            // searched word is written back into the field. An empty result still reaches
            // getSearchResult, which shows the empty-input toast.
            if (keyWord.length() == 0) {
                if (!hint.equals(edtComment.getHint().toString().trim())){
                    keyWord = edtComment.getHint().toString().trim();
                }
                getSearchResult(keyWord,track_key_word_type,0);
                edtComment.setText(keyWord);
                edtComment.setSelection(keyWord.length());

            } else {
                getSearchResult(keyWord,track_key_word_type,0);
            }


        } else if (view.getId() == R.id.tv_clear) {
            // The history is cleared on the server first; the local list and views are cleared
            // only in onSuccess.
            clearSearchHistory(this);

        } else if (view.getId() == R.id.img_close) {
            edtComment.setText("");

        }
    }

    private void clearSearchHistory(Context context) {

        RxRetrofitHelper.getInstance()
                .getRetrofitServer(SearchService.class)
                .cleanSearchHistory()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(context) {
                              @Override
                              public void onSuccess(String baseResponse) {
                                  // Local state is reset only after the server confirms the clear.
                                  historyWordsList.clear();
                                  mRlHistoryArea.setVisibility(View.GONE);
                                  historyRecycleView.removeAllViews();
                                  historyRecycleView.setVisibility(View.GONE);
                              }

                              // Failures are ignored, so the history stays on screen.
                              @Override
                              public void onError(String msg) {}
                          });

    }

    /**
     * First disposes every pending subscription in the inherited disposables list, then requests
     * history and hot words. With isInit true, fresh lists are swapped in before appending, so a
     * reload does not duplicate the previous entries.
     */
    private void getSearchInfo(boolean isInit) {
        if (disposables.size() > 0) {
            for (Disposable disposable : (java.util.List<Disposable>) disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        DiscoveryApi.getSearchInfo(this, new Callback<SearchInfoEntity.DataBean>() {
            @Override
            public void callBack(boolean is_toast, SearchInfoEntity.DataBean dataBean) {
                // The screen is updated only when the callback flag is true and data is present.
                if (is_toast && dataBean != null) {
                    if (isInit) {
                        hotWordsList = new ArrayList<>();
                        historyWordsList = new ArrayList<>();
                    }
                    //历史搜索
                    if (dataBean.history_words.isEmpty()) {
                        mRlHistoryArea.setVisibility(View.GONE);
                        historyRecycleView.setVisibility(View.GONE);
                    } else {
                        mRlHistoryArea.setVisibility(View.VISIBLE);
                        historyRecycleView.setVisibility(View.VISIBLE);
                        // History is appended to the current list, which is empty on the first
                        // load and after an isInit reset.
                        historyWordsList.addAll(dataBean.history_words);
                        setRecentSearchWords(historyWordsList);
                    }
                    //热门搜索
                    if (dataBean.hot_words.isEmpty()) {
                        mLlHotSearchArea.setVisibility(View.GONE);
                    } else {
                        mLlHotSearchArea.setVisibility(View.VISIBLE);
                        hotWordsList.addAll(dataBean.hot_words);
                        // When no word was injected, the first hot word is stored in word.
                        if (TextUtils.isEmpty(word) && hotWordsList.size() > 0) {
                            word = hotWordsList.get(0);
                        }
                        // Only the first 10 hot words are kept; 14 words, for example, leave
                        // indexes 0 to 9. subList returns a view backed by the full list.
                        if (hotWordsList.size() > 10) {
                            hotWordsList = hotWordsList.subList(0, 10);
                        }
                        hotFlow.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        SearchHotAdapter adapter = new SearchHotAdapter(R.layout.item_search_community_hot, hotWordsList);
                        hotFlow.setAdapter(adapter);
                        // Reports position + 1, so the first hot word counts as 1 and
                        // trackSearchClick's zero check never drops it.
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            track_key_word_type = "热词";
                            getSearchResult( hotWordsList.get(position),track_key_word_type,position+1);
                            edtComment.setText(hotWordsList.get(position));
                            // A failing setSelection is caught and logged, so the click does not
                            // crash the screen.
                            try {
                                edtComment.setSelection(hotWordsList.get(position).length());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    // Moves the cursor to the end of whatever text the field holds after the
                    // update.
                    edtComment.setSelection(edtComment.getText().length());
                }
            }
        });

    }

    /**
     * Hot-word list adapter that shows each word with a rank icon looked up by resource name.
     */
    private static class SearchHotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public SearchHotAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            int position = helper.getAdapterPosition();
            try {
                helper.setText(R.id.tv_label_name, item);
                TextDrawable textDrawable = helper.getView(R.id.tv_label_name);
                // Icon names come from the 1-based position: position 0 gives "ic_search_num1" and
                // position 9 gives "ic_search_num10". The list is capped at 10, so names run from
                // num1 to num10.
                String num = "ic_search_num" + (position + 1);
                Drawable numbeIcon = getContext().getResources().getDrawable(ResourceUtils.getMipmapId(num));
                textDrawable.setDrawableLeft(numbeIcon, DensityUtils.dp(21), DensityUtils.dp(21));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("common", e.getMessage());
            }
        }
    }

    /**
     * Reports a search click with the keyword and its source; the position key is added only when
     * number is nonzero.
     */
    private void trackSearchClick(String keyWord,String keyWordType,int number){
        Map<String, Object> map = new HashMap<>();
        map.put("cms_key_word", keyWord); //搜索关键词
        map.put("cms_key_word_type", keyWordType);  //手动输入/热词/历史记录
        if (number != 0){
            map.put("cms_position_number",number);  //cms_key_word_type为热词时的位置
        }
        EventTracker.trackObjectMap(map, TrackEvents.cmsSearchButtonClick);
    }


    /**
     * Single entry point for every search. It rejects an empty keyword with a toast, hides the
     * keyboard, opens the results page for REQUEST_CODE and records the click.
     */
    private void getSearchResult(String keyWord,String keyWordType,int number) {
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showLong("搜索内容不能为空");
            return;
        }
        AppUtils.hideSoftInput(this,edtComment);
        UgcRouterProxy.goSearchResult(this,keyWord,keyWordType,REQUEST_CODE);
        // The position is passed only for the "热词" type; other sources send 0, which
        // trackSearchClick leaves out.
        trackSearchClick(keyWord,track_key_word_type,"热词".equals(keyWordType)?number:0);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the results page, whatever the resultCode, reloads both lists with
        // isInit true, replacing rather than appending, and refocuses the input.
        if (requestCode == REQUEST_CODE) {
            getSearchInfo(true);
            edtComment.requestFocus();
        }
    }

    /**
     * Static, so it needs no activity instance; unlike trackSearchClick, it always includes the
     * position.
     */
    public static void trackClickGuess(String cmsKeyWord,String keyWordType,int position){
        Map<String, Object> map = new HashMap<>();
        map.put("cms_key_word", cmsKeyWord); //搜索关键词
        map.put("cms_key_word_type", keyWordType);
        map.put("cms_position_number",position);
        EventTracker.trackObjectMap(map, TrackEvents.cmsGuessLikeClick);
    }

    /**
     * Records a tap on a search result, putting all seven arguments into the event map as given.
     */
    public static void trackClickResult(String cmsKeyWord,String cmsKeyWordType,String cmsResultType,String cmsPagePath,int cmsPositionNumber,String cmsContentId,String cmsContentName){
        Map<String, Object> map = new HashMap<>();
        map.put("cms_key_word", cmsKeyWord);
        map.put("cms_key_word_type", cmsKeyWordType);
        map.put("cms_result_type",cmsResultType);
        map.put("cms_page_path",cmsPagePath);
        map.put("cms_position_number",cmsPositionNumber);
        map.put("cms_content_id",cmsContentId);
        map.put("cms_content_name",cmsContentName);
        EventTracker.trackObjectMap(map, TrackEvents.cmsSearchResultClick);
    }
}
