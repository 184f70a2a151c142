/*
 * Runs a product search screen where the user types a keyword, taps a hot word or taps a
 * recent-history tag, and results are fetched page by page through CartRequest.search into a list
 * or a two-column grid. showState switches among three panels: 0 is the entry panel with history
 * and hot words, 1 is the results list and 2 is the no-results view. Each path that starts a new
 * keyword calls prepareSearch to reset paging and sort, then calls requestSearch. requestSearch
 * reads the shared fields keyword, page, sortBy, sortDesc and isHotWord both when it sends and
 * when the response arrives. Each successful response advances page; refresh and sort taps set it
 * back to 1, and load-more reuses it.
 */
package com.galtetra.mallcontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.request.CartRequest;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.db.RecentSearchWordDao;
import com.galtetra.daddylabbaselibrary.db.dbBeans.RecentSearchWordBean;
import com.galtetra.daddylabbaselibrary.utils.LoadingDialog;
import com.galtetra.daddylabbaselibrary.utils.LogUtils;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewLayoutUtils;
import com.galtetra.daddylabbaselibrary.utils.DrawableUtils;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.daddylabbaselibrary.view.TextDrawable;
import com.galtetra.mallentity.HotEntity;
import com.galtetra.daddylabbaselibrary.view.FlowLayout;
import com.galtetra.view.adapter.ProductSearchAdapter;
import com.galtetra.mall.view.flowlayout.TagAdapter;
import com.galtetra.mall.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchProductActivity extends BaseActivity {

    @BindView(R2.id.edit_comment)
    EditText editComment;
    @BindView(R2.id.image_delete)
    ImageView imageDelete;
    @BindView(R2.id.tag_flow_layout)
    TagFlowLayout recentFlowLayout;
    @BindView(R2.id.flow_layout)
    FlowLayout hotFlowLayout;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.rv_content)
    RecyclerView mRvContent;

    @BindView(R2.id.ll_history)
    LinearLayout llHistory;
    @BindView(R2.id.ll_hot)
    LinearLayout llHot;
    @BindView(R2.id.ll_result)
    LinearLayout mLlResult;

    @BindView(R2.id.no_content)
    RelativeLayout mNoContent;
    @BindView(R2.id.iv_category)
    ImageView mIvCategory;

    @BindView(R2.id.tv_more_history)
    TextView mTvMoreHistory;

    @BindView(R2.id.tv_comprehensive)
    TextView mTvOrderByComprehensive;
    @BindView(R2.id.tv_new_product)
    TextView mTvOrderByProduct;
    @BindView(R2.id.rd_shopping)
    TextView mTvOrderByPrice;
    @BindView(R2.id.tv_search)
    TextView tvSearch;

    /**
     * Filled lazily by updateSortTabs on its first call, in the order comprehensive, new product,
     * price.
     */
    private List<TextView> orderTabs = new ArrayList<>();
    /**
     * Number of the next page to fetch. It starts at 1, requestSearch increments it after each
     * successful response, and prepareSearch, onRefresh and sort taps set it back to 1.
     */
    private int page = 1;
    private String keyword, sortBy;
    /**
     * When sortDesc is true it is sent negated in requestSearch. gridMode selects between the two
     * layout managers and starts as false, so results first appear as a list.
     */
    private boolean sortDesc, gridMode;
    /**
     * Reported in the search analytics event. Only a hot-word tap sets it to true, and only after
     * prepareSearch has run.
     */
    private boolean isHotWord = false;

    /**
     * Built once with no data, then attached to the RecyclerView the first time showState(1) runs.
     * Each first-page response replaces its rows, and later pages append to them.
     */
    private ProductSearchAdapter productAdapter = new ProductSearchAdapter(null);
    /**
     * linearLayoutManager, gridLayoutManager and itemDecoration stay null until showState(1)
     * creates them, so code that uses them runs only after results have been shown.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Height the history tags are clipped to. It keeps its earlier value, starting at 0, when the
     * flow layout has no children.
     */
    private int collapsedHeight;
    HotEntity hotEntity;

    public static void launch(Context context) {
        launch(context, null);
    }

    /**
     * The hot-word JSON is parsed with fastjson into a HotEntity and passed as an extra that
     * onCreate reads back with getParcelableExtra. With no JSON, hotEntity is null and the
     * hot-word section stays hidden.
     */
    public static void launch(Context context, String hotJson) {
        Intent intent = new Intent(context, SearchProductActivity.class);
        if (!TextUtils.isEmpty(hotJson)) {
            intent.putExtra("hot", JSONObject.parseObject(hotJson, HotEntity.class));
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // recentWords is read once here, so the delete button below gets its listener only if
        // history already existed when the screen opened.
        hotEntity = getIntent().getParcelableExtra("hot");
        List<RecentSearchWordBean> recentWords = RecentSearchWordDao.getInstance().queryByType(0);
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, or leaving only whitespace, returns the screen to the entry
                // panel with history and hot words.
                if (s.toString().trim().length() == 0) {
                    showState(0);
                }
            }
        });
        editComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH comes from the keyboard's search key. IME_NULL covers the
                // Enter key on a hardware keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // Acts on a key event's down event only, which keeps one key press from
                    // searching twice, and on an action with no key event (the soft keyboard).
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        keyword = editComment.getText().toString().trim();
                        if (TextUtils.isEmpty(keyword)) {
                            // An empty field falls back to the hint, which may hold the first hot
                            // word. If the hint is still the fixed default text, keyword becomes
                            // empty and the search is refused further down.
                            keyword = editComment.getHint().toString().trim();
                            if ("请输入商品名称".equals(keyword)) {
                                keyword = "";
                            }
                        }
                        RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(keyword, keyword, System.currentTimeMillis()));
                        prepareSearch();
                        // This is set after prepareSearch, which also clears the flag, so a typed
                        // search is always reported as not a hot word.
                        isHotWord = false;
                        requestSearch();
                        return true;
                    }
                }
                return false;
            }
        });
        if (recentWords.size() > 0) {
            imageDelete.setOnClickListener(view -> {
                clearHistory(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        // The first hot word becomes the hint, so pressing search with an empty field searches for
        // it.
        if (hotEntity != null && hotEntity.getHotWords().size() > 0) {
            String word = hotEntity.getHotWords().get(0).getContent();
            if (!TextUtils.isEmpty(word))
                editComment.setHint(word);
            hotFlowLayout.setAdapter(hotEntity.getHotWords(), R.layout.item_search_hot, new FlowLayout.ItemView<HotEntity.HotWordsBean>() {

                @Override
                public void getCover(HotEntity.HotWordsBean item, FlowLayout.ViewHolder holder, View convertView, int position) {
                    bindItem(item, holder, convertView, position);
                }

                public void bindItem(HotEntity.HotWordsBean item, FlowLayout.ViewHolder holder, View convertView, int position) {
                    holder.setText(R.id.tv_label_name, item.getContent());
                    convertView.setOnClickListener(v -> handleClick(item, v));
                }

                private void handleClick(HotEntity.HotWordsBean item, View v) {
                    keyword = item.getContent().trim();
                    prepareSearch();
                    RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(keyword, keyword, System.currentTimeMillis()));
                    // Setting the flag after prepareSearch matters, because prepareSearch resets
                    // isHotWord to false and would otherwise hide that this was a hot-word search.
                    isHotWord = true;
                    requestSearch();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        showState(0);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) SearchProductActivity.this::onRefresh);
        // Opens the soft keyboard on the search field as soon as the screen is created.
        DrawableUtils.showKeyboard(editComment);
    }

    private void clearHistory(View view) {
        // Deletes stored words of type 0, the same type that onCreate and showState query.
        RecentSearchWordDao.getInstance().deleteByType(0);
        recentFlowLayout.removeAllViews();
        llHistory.setVisibility(View.GONE);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh refetches the first page with the current keyword and sort. It does not
        // go through prepareSearch, so the sort tabs are left as they are.
        page = 1;
        requestSearch();
    }

    private void showRecentHistory(List<RecentSearchWordBean> recentWords) {
        recentFlowLayout.setAdapter(new TagAdapter<RecentSearchWordBean>(recentWords) {
            @Override
            public View getView(com.galtetra.mall.view.flowlayout.FlowLayout parent, int position, RecentSearchWordBean bean) {
                return createTagView(parent, position, bean);
            }

            public View createTagView(com.galtetra.mall.view.flowlayout.FlowLayout parent, int position, RecentSearchWordBean bean) {
                // Inflates with a null parent, so the root's layout params from the XML are not
                // applied. The flow layout arranges each tag itself.
                View layoutView = LayoutInflater.from(SearchProductActivity.this).inflate(R.layout.item_search_hot, null, false);
                TextView tvLabel = layoutView.findViewById(R.id.tv_label_name);
                tvLabel.setText(bean.getValue());
                return layoutView;
            }
        });
        recentFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // Tapping a tag stores the word again with a new timestamp. isHotWord stays false
            // because prepareSearch clears it.
            RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(recentWords.get(position).getValue(), recentWords.get(position).getValue(), System.currentTimeMillis()));
            keyword = recentWords.get(position).getValue();
            prepareSearch();
            requestSearch();
            return true;
        });
        // Runs after the next layout pass, so that the tags and the flow layout already have
        // measured heights when limitRecentHeight reads them.
        recentFlowLayout.post(this::limitRecentHeight);

    }

    // Collapses the history tags to three rows and shows the "more" button when they overflow
    private void limitRecentHeight() {
        if (recentFlowLayout.getChildCount() > 0) {
            // One row is a tag's height plus 5 dp of margin above and below. Example: with a 60 px
            // tag and dp(5) = 15 px, this gives (60 + 30) * 3 = 270 px.
            collapsedHeight = (recentFlowLayout.getChildAt(0).getHeight() + CornerTransformUtils.dp(5) * 2) * 3;
        }
        if (recentFlowLayout.getHeight() > collapsedHeight) {
            ViewLayoutUtils.setSize(recentFlowLayout, -1, collapsedHeight);
            mTvMoreHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the highlight and the price arrow for the tapped tab and derives sortDesc. With a null
     * tab, every tab is reset to black and the price tab goes back to its neutral icon.
     */
    private void updateSortTabs(View tab) {
        // Price must stay the last entry. The loop sets sortDesc to false for each tab that was
        // not tapped, which would overwrite the price result if a tab came after it.
        if (orderTabs.size() == 0) {
            orderTabs.add(mTvOrderByComprehensive);
            orderTabs.add(mTvOrderByProduct);
            orderTabs.add(mTvOrderByPrice);
        }
        if (tab != null) {
            for (int i = 0; i < orderTabs.size(); i++) {
                if (orderTabs.get(i) == tab) {
                    orderTabs.get(i).setTextColor(Color.parseColor("#F04241"));
                    // The first tap on price selects it with the down arrow and sortDesc false.
                    // Each later tap flips between the up arrow with sortDesc true and the down
                    // arrow with sortDesc false, keeping track of the state through the view's
                    // tag.
                    if (orderTabs.get(i) == mTvOrderByPrice && !mTvOrderByPrice.isSelected()) {
                        mTvOrderByPrice.setSelected(true);
                        mTvOrderByPrice.setTag(R.drawable.ic_down);
                        ((TextDrawable) mTvOrderByPrice).setRightDrawableWithSize(getDrawable(R.drawable.ic_down), CornerTransformUtils.dp(6), CornerTransformUtils.dp(6));
                        sortDesc = false;
                    } else if (orderTabs.get(i) == mTvOrderByPrice && mTvOrderByPrice.isSelected()) {
                        if (((int) mTvOrderByPrice.getTag()) == R.drawable.ic_down) {
                            mTvOrderByPrice.setTag(R.drawable.ic_up);
                            ((TextDrawable) mTvOrderByPrice).setRightDrawableWithSize(getDrawable(R.drawable.ic_up), CornerTransformUtils.dp(6), CornerTransformUtils.dp(6));
                            sortDesc = true;
                        } else {
                            mTvOrderByPrice.setTag(R.drawable.ic_down);
                            ((TextDrawable) mTvOrderByPrice).setRightDrawableWithSize(getDrawable(R.drawable.ic_down), CornerTransformUtils.dp(6), CornerTransformUtils.dp(6));
                            sortDesc = false;
                        }
                    } else if (mTvOrderByPrice.getTag() != null && (int) mTvOrderByPrice.getTag() != R.drawable.ic_sort) {
                        sortDesc = false;
                        mTvOrderByPrice.setSelected(false);
                        ((TextDrawable) mTvOrderByPrice).setRightDrawableWithSize(getDrawable(R.drawable.ic_sort), CornerTransformUtils.dp(10), CornerTransformUtils.dp(10));
                        mTvOrderByPrice.setTag(R.drawable.ic_sort);
                    }
                } else {
                    sortDesc = false;
                    orderTabs.get(i).setTextColor(Color.parseColor("#000000"));
                }
            }
        } else {
            sortDesc = false;
            for (TextView tv : orderTabs) {
                tv.setTextColor(Color.parseColor("#000000"));
                if (tv == mTvOrderByPrice) {
                    mTvOrderByPrice.setSelected(false);
                    ((TextDrawable) mTvOrderByPrice).setRightDrawableWithSize(getDrawable(R.drawable.ic_sort), CornerTransformUtils.dp(10), CornerTransformUtils.dp(10));
                    mTvOrderByPrice.setTag(R.drawable.ic_sort);
                }
            }
        }
    }

    @OnClick({R2.id.tv_search, R2.id.image_back, R2.id.tv_comprehensive, R2.id.tv_new_product, R2.id.rd_shopping, R2.id.iv_category, R2.id.tv_more_history})
    public void onViewClick(View view) {
        int id = view.getId();
        // A sort tap keeps the keyword but restarts at page 1. updateSortTabs runs first to set
        // sortDesc, then sortBy is chosen, where an empty string stands for comprehensive order.
        if (id == R.id.tv_comprehensive || id == R.id.rd_shopping || id == R.id.tv_new_product) {
            updateSortTabs(view);
            if (view.getId() == R.id.tv_comprehensive) {
                sortBy = "";
            } else if (view.getId() == R.id.rd_shopping) {
                sortBy = "p_sale_price";
            } else if (view.getId() == R.id.tv_new_product) {
                sortBy = "p_create_time";
            }
            page = 1;
            requestSearch();
        } else if (id == R.id.tv_search) {
            keyword = editComment.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                keyword = editComment.getHint().toString().trim();
                if ("请输入商品名称".equals(keyword)) {
                    keyword = "";
                }
            }
            RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(keyword, keyword, System.currentTimeMillis()));
            prepareSearch();
            isHotWord = false;
            requestSearch();
        } else if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.iv_category) {
            // The result for each mode is: grid gets two columns plus the spacing decoration, list
            // gets the linear manager without it. The button is visible only in state 1, after
            // showState(1) has created both managers and the decoration.
            gridMode = !gridMode;
            productAdapter.setGridMode(gridMode);
            mIvCategory.setImageDrawable(gridMode ? getDrawable(R.drawable.ic_grid) : getDrawable(R.drawable.ic_list));
            if (gridMode) {
                mRvContent.addItemDecoration(itemDecoration);
            } else {
                mRvContent.removeItemDecoration(itemDecoration);
            }
            mRvContent.setLayoutManager(gridMode ? gridLayoutManager : linearLayoutManager);
            productAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_more_history) {
            // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, which lifts the three-row
            // limit that limitRecentHeight set.
            ViewLayoutUtils.setSize(recentFlowLayout, -1, -2);
            mTvMoreHistory.setVisibility(View.GONE);
        }
    }

    private void prepareSearch() {
        // Resets the sort to comprehensive and the paging to page 1 for a new keyword, and puts
        // the keyword into the field with the cursor at the end. Setting this text fires
        // afterTextChanged, but non-empty text leaves the panel unchanged.
        if (!TextUtils.isEmpty(keyword)) {
            editComment.setText(keyword);
            try {
                editComment.setSelection(keyword.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            isHotWord = false;
            sortDesc = false;
            page = 1;
            sortBy = "";
            updateSortTabs(mTvOrderByComprehensive);
        } else {
            ToastUtils.showShort("搜索词不能为空");
        }
    }

    /**
     * Sends a page of 20 rows. The sort flag sent is the negation of sortDesc, so the first price
     * tap, with sortDesc false, sends true.
     */
    private void requestSearch() {
        LogUtils.debug("word = " + keyword + ",sortBy = " + sortBy + ",desc = " + sortDesc + ",page = " + page);
        // Both branches dismiss the loading dialog: the empty-keyword branch right away, and the
        // request branch inside its callback.
        LoadingDialog.getInstance().show();
        if (!TextUtils.isEmpty(keyword)) {
            CartRequest.search(this, page, 20, keyword, sortBy, !sortDesc, (success, data) -> {
                HashMap<String, Object> map = new HashMap<>();
                map.put("ec_key_word", keyword);
                map.put("ec_is_hot_word", isHotWord);
                // The count reported is the size of this page only, not the total.
                map.put("ec_result_number", success ? data.getRows().size() : 0);
                map.put("isHot", isHotWord);
                map.put("ec_is_success", true);
                EventTracker.trackObjectMap(map, TrackEvents.ecSearchRequest);
                smartRefreshLayout.finishRefresh();
                DrawableUtils.showKeyboard(SearchProductActivity.this, editComment);
                LoadingDialog.getInstance().dismiss();
                if (success) {
                    // page is read when the callback runs. Page 1 replaces the list and scrolls
                    // back to the top, and any later page is appended.
                    if (page == 1) {
                        if (data.getRows().size() == 0) {
                            showState(2);
                        } else {
                            showState(1);
                            mIvCategory.setImageDrawable(gridMode ? getDrawable(R.drawable.ic_grid) : getDrawable(R.drawable.ic_list));
                            productAdapter.setList(data.getRows());
                            if (gridMode) {
                                gridLayoutManager.scrollToPositionWithOffset(0, 0);
                            } else {
                                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                            }
                        }
                    } else {
                        if (productAdapter != null) {
                            productAdapter.addData(data.getRows());
                        }
                    }
                    // When the loaded rows reach the server's total count, further load-more is
                    // turned off. Otherwise the load-more footer is reset so that scrolling to the
                    // end can fetch again.
                    if (productAdapter.getData().size() == data.getTotalCount()) {
                        productAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        productAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // Advanced only on success, so a failed page is fetched again with the same
                    // number on the next load-more.
                    page++;
                }
            });
        } else {
            LoadingDialog.getInstance().dismiss();
            HashMap<String, Object> map = new HashMap<>();
            map.put("ec_key_word", keyword);
            map.put("ec_is_hot_word", isHotWord);
            map.put("ec_result_number", 0);
            map.put("isHot", isHotWord);
            map.put("ec_is_success", false);
            map.put("ec_fail_reason", "搜索词不能为空");
            EventTracker.trackObjectMap(map, TrackEvents.ecSearchRequest);
            ToastUtils.showShort("搜索词不能为空");
        }
    }

    private void showState(int type) {
        if (type == 0) {
            // The history is queried again each time this panel is shown, so new searches appear
            // when the field is cleared.
            List<RecentSearchWordBean> recentWords = RecentSearchWordDao.getInstance().queryByType(0);
            llHistory.setVisibility(recentWords.size() > 0 ? View.VISIBLE : View.GONE);
            if (recentWords.size() > 0) {
                showRecentHistory(recentWords);
            }
            llHot.setVisibility(hotEntity != null && hotEntity.getHotWords().size() > 0 ? View.VISIBLE : View.GONE);
            mLlResult.setVisibility(View.GONE);
            tvSearch.setVisibility(View.VISIBLE);
            mIvCategory.setVisibility(View.GONE);
        } else if (type == 1) {
            if (linearLayoutManager == null) {
                linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            }
            if (gridLayoutManager == null) {
                gridLayoutManager = new GridLayoutManager(this, 2);
            }
            if (itemDecoration == null) {
                itemDecoration = new GridSpacingItemDecoration(CornerTransformUtils.dp(9), 2, CornerTransformUtils.dp(15));
            }
            // The adapter, the click listener and load-more are attached only once, the first time
            // results appear. Later calls only change which views are visible.
            if (mRvContent.getAdapter() == null) {
                mRvContent.setLayoutManager(gridMode ? gridLayoutManager : linearLayoutManager);
                mRvContent.setAdapter(productAdapter);
                productAdapter.setOnItemClickListener(this::onItemClick);
                setupLoadMore();
                productAdapter.setGridMode(gridMode);
            }
            tvSearch.setVisibility(View.GONE);
            mIvCategory.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.GONE);
            llHot.setVisibility(View.GONE);
            mLlResult.setVisibility(View.VISIBLE);
            mNoContent.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tvSearch.setVisibility(View.VISIBLE);
            mIvCategory.setVisibility(View.GONE);
            llHistory.setVisibility(View.GONE);
            llHot.setVisibility(View.GONE);
            mLlResult.setVisibility(View.VISIBLE);
            mNoContent.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only records an analytics event with the keyword, the tapped position and that row's product
     * id, taken from the adapter's current data.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ec_key_word", keyword);
        map.put("ec_position_number", position);
        map.put("ec_commodity_id", productAdapter.getData().get(position).getP_id());
        EventTracker.trackObjectMap(map, TrackEvents.cmsProductClick);
    }

    private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;
        int spanCount;
        int edgeSpacing;

        public GridSpacingItemDecoration(int spacing, int spanCount, int edgeSpacing) {
            this.spacing = spacing;
            this.spanCount = spanCount;
            this.edgeSpacing = edgeSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            // Each item gets an equal share of the horizontal gaps. For example, with spacing 18
            // and two columns, total is 18 * 3 / 2 = 27. Column 0 gets left 18 and right 9, and
            // column 1 gets left 9 and right 18. This gives 18 at both outer edges and 9 + 9
            // between the columns.
            int total = spacing * (spanCount + 1) / spanCount;
            int column = itemPosition % spanCount;
            outRect.left = spacing * (column + 1) - column * total;
            outRect.right = total * (column + 1) - (spacing) * (column + 1);
            // The first row gets edgeSpacing above it, and every later row gets the normal
            // spacing.
            if (itemPosition >= spanCount) {
                outRect.top = spacing;
            } else {
                outRect.top = edgeSpacing;
            }
        }
    }

    private void setupLoadMore() {
        productAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#333333")));
        // Load-more calls requestSearch with the page that the last successful response already
        // advanced, so it fetches the next page.
        productAdapter.getLoadMoreModule().setOnLoadMoreListener(this::requestSearch);
        productAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // When the first page does not fill the screen, no load-more is triggered automatically.
        productAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }
}
