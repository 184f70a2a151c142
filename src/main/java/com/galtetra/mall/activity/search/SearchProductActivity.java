/*
 * Product search screen: the user types a keyword, taps a hot word or taps a history tag, and the
 * screen requests matching products page by page from MallApi, showing them as a list or a
 * two-column grid. showState switches between three layouts: 0 is the history and hot-word panel,
 * 1 is the result list and 2 is the no-result view. Each search entry point sets keyword, calls
 * search() to echo the word and reset the sort and paging state, then calls loadProducts().
 * onSearchResult renders the returned page and advances page. sortBy, sortDesc and page are shared
 * state: loadProducts reads them, and search, the sort tabs and pull-to-refresh reset them.
 */
package com.galtetra.mall.activity.search;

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
import android.view.ViewGroup;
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
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.db.RecentSearchWordDao;
import com.galtetra.daddylabbaselibrary.db.dbBeans.RecentSearchWordBean;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DaddyLog;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.LoadingDialog;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.FlowLayout;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;
import com.galtetra.mall.entity.HotEntity;
import com.galtetra.mall.entity.SearchProductEntity;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.flowlayout.TagAdapter;
import com.galtetra.mall.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchProductActivity extends BaseActivity {
    @BindView(R2.id.tv_search)
    TextView     tvSearch;
    @BindView(R2.id.iv_clear)
    ImageView    ivClear;
    @BindView(R2.id.ll_history)
    LinearLayout llHistory;
    @BindView(R2.id.flow_recent)
    TagFlowLayout recentFlowLayout;
    @BindView(R2.id.ll_hot)
    LinearLayout llHot;
    @BindView(R2.id.iv_more_history)
    ImageView    mIvMoreHistory;
    @BindView(R2.id.flow_hot)
    FlowLayout   hotFlowLayout;
    @BindView(R2.id.editComment)
    EditText editComment;
    @BindView(R2.id.imageDelete)
    ImageView    imageDelete;
    @BindView(R2.id.ll_result)
    LinearLayout mLlResult;
    @BindView(R2.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R2.id.rd_sale_num)
    TextDrawable mTvSaleNum;
    @BindView(R2.id.rd_shopping)
    TextDrawable mTvOrderByPrice;
    @BindView(R2.id.tv_comprehensive)
    TextDrawable mTvOrderByComprehensive;
    @BindView(R2.id.tv_new_product)
    TextDrawable mTvOrderByProduct;

    @BindView(R2.id.iv_category)
    ImageView mIvCategory;//列表模式
    @BindView(R2.id.rl_no_content)
    RelativeLayout mNoContent;

    /**
     * Empty for the comprehensive tab, otherwise one of p_sales_volume, p_sale_price or
     * p_create_time, chosen in onViewClick and sent as-is to searchProducts.
     */
    private String                          sortBy    ;//排序规则
    /**
     * loadProducts sends the negation of this flag to searchProducts. It is false after search()
     * and after the first tap on an arrow tab, then toggled by further taps on the same tab.
     */
    private boolean                         sortDesc  ;//排序规则（降序/升序）
    /**
     * May be null when the intent carries no "hotWords" extra; both the hint and the hot panel are
     * guarded by isListEmpty.
     */
    ArrayList<String>                       hotWords  ;
    /**
     * Filled on the first updateSortTabs call in the fixed order comprehensive, sales, price, new
     * product; updateSortIndicator compares by this index.
     */
    private List<TextView>                  sortViews = new ArrayList<>();//顺序排列的排序TextView
    /**
     * 1-based number of the next page to request. search, sort taps and pull-to-refresh reset it
     * to 1, and onSearchResult increments it only after a successful response.
     */
    private int                             page      = 1;
    /**
     * Pixel height of three tag rows, computed in limitHistoryHeight; it stays 0 until history
     * tags have been laid out.
     */
    private int                             historyMaxHeight;
    private SearchProductAdapter            productAdapter = new SearchProductAdapter(null);
    private String                          keyword;
    /**
     * Reported as ec_is_hot_word and isHot in the tracking maps; search() resets it, so callers
     * set it afterwards.
     */
    private boolean                         isHotWord = false;//是否是热词搜索
    /**
     * The two layout managers and the item decoration are created once, in showState(1), and
     * reused when toggling between grid and list.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager   gridLayoutManager;
    private boolean             gridMode;//网格模式
    private RecyclerView.ItemDecoration itemDecoration;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Used only to decide whether to wire the delete icon below; the history tags themselves
        // are rendered by showState(0).
        List<RecentSearchWordBean> recentSearchWordBeans = RecentSearchWordDao.getInstance().queryByType(0);
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or whitespace-only field returns to the history panel at once,
                // re-reading history from the DAO. Clearing the text through the clear icon or
                // Back relies on this watcher to leave the result view.
                if (s.toString().trim().length() == 0) {
                    showState(0);
                    ivClear.setVisibility(View.GONE);
                } else ivClear.setVisibility(View.VISIBLE);
            }
        });


        // The listener's body empties editComment, which fires afterTextChanged above and so
        // showState(0).
        ivClear.setOnClickListener(new SearchProductActivity$2(this));
        editComment.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL covers the hardware Enter key. Only the down event is handled, so one key
            // press does not search twice. An action with no key event (the soft keyboard's search
            // key) is handled too.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    // An empty field falls back to the hint, which is the first hot word when one
                    // exists. The placeholder hint counts as no keyword, and loadProducts then
                    // reports the empty-keyword toast.
                    String trim = editComment.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        trim = editComment.getHint().toString().trim();
                        if ("请输入商品名称".equals(trim)) {
                            trim = "";
                        }
                    }
                    keyword = trim;
                    // Only non-empty words are saved; saving an existing word again refreshes its
                    // timestamp.
                    if (!TextUtils.isEmpty(keyword))
                        RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(keyword, keyword, System.currentTimeMillis()));
                    // search() resets page to 1, the sort to comprehensive and sortDesc to false
                    // before loadProducts reads them.
                    search();
                    isHotWord = false;
                    loadProducts();
                    return true;
                }
            }
            return false;
        });
        // The handler is registered once here, so it also covers history saved later. State 0 hides
        // the whole section when history is empty.
        if (recentSearchWordBeans != null) {
            imageDelete.setOnClickListener(view -> {
                RecentSearchWordDao.getInstance().deleteByType(0);
                recentFlowLayout.removeAllViews();
                llHistory.setVisibility(View.GONE);
            });
        }


        if (!TextFormatUtils.isListEmpty(hotWords)) {
            // The first hot word becomes the hint, so pressing search with an empty field searches
            // for it.
            String defaultWord = hotWords.get(0);
            if (!TextUtils.isEmpty(defaultWord)) {
                editComment.setHint(defaultWord);
            }
            hotFlowLayout.addItems(hotWords, R.layout.mall_item_search_hot, new FlowLayout.Binder<String>() {
                @Override
                public void bind(String value, FlowLayout.ViewHolder holder, View view, int position) {

                    holder.setText2(R.id.tv_label_name, value);
                    view.setOnClickListener(v -> onHotClick(value, v));
                }

                // isHotWord is set after search() because search() clears it; swapping the order
                // would track every hot-word tap as a typed search.
                private void onHotClick(String text, View v) {
                    keyword = text;
                    search();
                    RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(keyword, keyword, System.currentTimeMillis()));
                    isHotWord = true;
                    loadProducts();
                }
            });
        }

        showState(0);
        // Paging is driven by the adapter's load-more module (setupLoadMore), so this layout
        // handles only pull-to-refresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        // Refresh keeps the current keyword and sort and only restarts at page 1.
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            loadProducts();
        });
        AppUtils.showSoftInput(editComment);
    }

    /**
     * Rebuilds the history tags on every showState(0) call. The click listener captures this list,
     * so a tapped position indexes that snapshot.
     */
    private void showRecentSearches(List<RecentSearchWordBean> recentSearchWordBeans) {
        recentFlowLayout.setAdapter(new TagAdapter(recentSearchWordBeans) {
            @Override
            public View getView(com.galtetra.mall.view.flowlayout.FlowLayout parent, int position, Object o) {
                RecentSearchWordBean recentSearchWordBean = (RecentSearchWordBean) o;
                return buildTagView(parent, position, recentSearchWordBean);
            }

            public View buildTagView(com.galtetra.mall.view.flowlayout.FlowLayout parent, int position, RecentSearchWordBean recentSearchWordBean) {
                View view = LayoutInflater.from(SearchProductActivity.this).inflate(R.layout.mall_item_search_hot, null, false);
                ((TextView) view.findViewById(R.id.tv_label_name)).setText(recentSearchWordBean.getValue());
                return view;
            }
        });
        // Tapping a tag re-puts the word with a fresh timestamp, then searches it as a typed word:
        // search() leaves isHotWord false.
        recentFlowLayout.setOnTagClickListener((v, position, parent) -> {
            RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(recentSearchWordBeans.get(position).getValue(), recentSearchWordBeans.get(position).getValue(), System.currentTimeMillis()));
            keyword = recentSearchWordBeans.get(position).getValue();
            search();
            loadProducts();
            return true;
        });

        // Posted so the heights are read after layout; before layout the child and container
        // heights are 0 and nothing would be clamped.
        recentFlowLayout.post(() -> limitHistoryHeight());
    }

    private void limitHistoryHeight() {
        // Example: if tags are 60 px tall and dp(5) is 15 px, the limit is (60 + 15 * 2) * 3 = 270
        // px. A 400 px tag area is then clamped to 270 px and the unfold icon appears.
        if (recentFlowLayout.getChildCount() > 0) {
            //最开始只展示3行的高度
            historyMaxHeight = (recentFlowLayout.getChildAt(0).getHeight() + DensityUtils.dp(5) * 2) * 3;
        }
        if (recentFlowLayout.getHeight() > historyMaxHeight) {
            ViewUtils.setSize(recentFlowLayout, -1, historyMaxHeight);
            mIvMoreHistory.setVisibility(View.VISIBLE);
            mIvMoreHistory.setImageDrawable(getDrawable(R.mipmap.mall_ic_search_unfold));
            // The tag records which icon is shown; the iv_more_history branch of onViewClick reads
            // it to choose between collapsing and expanding.
            mIvMoreHistory.setTag(R.mipmap.mall_ic_search_unfold);
        }
    }

    @OnClick({R2.id.tv_search,
            R2.id.image_back,
            R2.id.iv_category,
            R2.id.rd_sale_num,
            R2.id.rd_shopping,
            R2.id.tv_comprehensive,
            R2.id.tv_new_product,
            R2.id.iv_more_history})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_comprehensive
                || id == R.id.rd_sale_num
                || id == R.id.rd_shopping
                || id == R.id.tv_new_product) {
            // Runs before the request because updateSortIndicator sets sortDesc for the arrow
            // tabs.
            updateSortTabs(v);
            //更行列表
            if (v.getId() == R.id.tv_comprehensive) {
                sortBy = "";
            } else if (v.getId() == R.id.rd_sale_num) {
                sortBy = "p_sales_volume";
            } else if (v.getId() == R.id.rd_shopping) {
                sortBy = "p_sale_price";
            } else if (v.getId() == R.id.tv_new_product) {
                sortBy = "p_create_time";
            }

            // A new sort order restarts paging, so the first page replaces the list in
            // onSearchResult.
            page = 1;
            loadProducts();
        } else if (id == R.id.tv_search) {
            // Same keyword resolution as the keyboard search action: typed text first, then the
            // hint, and the placeholder hint means no keyword.
            keyword = editComment.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                keyword = editComment.getHint().toString().trim();
                if ("请输入商品名称".equals(keyword)) {
                    keyword = "";
                }
            }
            if (!TextUtils.isEmpty(keyword))
                RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(keyword, keyword, System.currentTimeMillis()));
            search();
            isHotWord = false;
            loadProducts();
        } else if (id == R.id.image_back) {
            onBackPressed();
        } else if (id == R.id.iv_category) {
            // Toggles between the list and the two-column grid. The existing adapter data is kept
            // and only re-bound with notifyDataSetChanged.
            gridMode = !gridMode;
            productAdapter.setGridMode(gridMode);
            mIvCategory.setImageDrawable(gridMode ? getDrawable(R.drawable.ic_grid) : getDrawable(R.drawable.ic_list));
            // The spacing decoration is only for the grid. Removal works by reference because the
            // same instance from showState(1) is reused.
            if (gridMode)
                mRvContent.addItemDecoration(itemDecoration);
            else
                mRvContent.removeItemDecoration(itemDecoration);
            mRvContent.setLayoutManager(gridMode ? gridLayoutManager : linearLayoutManager);
            productAdapter.notifyDataSetChanged();
        } else if (id == R.id.iv_more_history) {//历史更多
            // The fold icon means the area is currently expanded, so this click collapses it back
            // to historyMaxHeight; otherwise it expands to WRAP_CONTENT.
            if (mIvMoreHistory.getTag().equals(R.mipmap.mall_ic_search_fold)) {
                ViewUtils.setSize(recentFlowLayout, -1, historyMaxHeight);
                mIvMoreHistory.setImageDrawable(getDrawable(R.mipmap.mall_ic_search_unfold));
                mIvMoreHistory.setTag(R.mipmap.mall_ic_search_unfold);
            } else {
                ViewUtils.setSize(recentFlowLayout, -1, ViewGroup.LayoutParams.WRAP_CONTENT);
                mIvMoreHistory.setImageDrawable(getDrawable(R.mipmap.mall_ic_search_fold));
                mIvMoreHistory.setTag(R.mipmap.mall_ic_search_fold);
            }
        }
    }

    /**
     * Colours the tapped tab red and the rest grey, and gives the two arrow tabs (sales and price)
     * a chance to update their arrow. A null view instead resets every tab, both arrows and
     * sortDesc.
     */
    private void updateSortTabs(View v) {
        if (sortViews.size() == 0) {
            sortViews.add(mTvOrderByComprehensive);
            sortViews.add(mTvSaleNum);
            sortViews.add(mTvOrderByPrice);
            sortViews.add(mTvOrderByProduct);
        }
        if (v != null) {
            for (int i = 0; i < sortViews.size(); i++) {
                if (sortViews.get(i) == v) {
                    sortViews.get(i).setTextColor(Color.parseColor("#FFFF3232"));
                    // Both arrow tabs are checked on every tap. Tapping any other tab drops an
                    // active arrow on sales or price back to the neutral icon through
                    // updateSortIndicator's last branch.
                    updateSortIndicator(mTvSaleNum, i);
                    updateSortIndicator(mTvOrderByPrice, i);
                } else {
                    sortViews.get(i).setTextColor(Color.parseColor("#FF313233"));
                }
            }
        } else {
            // Reset branch: greys all tabs and restores the neutral ic_sort icon on the two arrow
            // tabs.
            sortDesc = false;
            for (TextView sortView : sortViews) {
                sortView.setTextColor(Color.parseColor("#FF313233"));
                if (sortView == mTvSaleNum) {
                    mTvSaleNum.setSelected(false);
                    mTvSaleNum.setDrawableRight(getDrawable(R.drawable.ic_sort),
                            DensityUtils.dp(10), DensityUtils.dp(10));
                    mTvSaleNum.setTag(R.drawable.ic_sort);
                }
                if (sortView == mTvOrderByPrice) {
                    mTvOrderByPrice.setSelected(false);
                    mTvOrderByPrice.setDrawableRight(getDrawable(R.drawable.ic_sort),
                            DensityUtils.dp(10), DensityUtils.dp(10));
                    mTvOrderByPrice.setTag(R.drawable.ic_sort);
                }
            }
        }
    }

    /**
     * Three-state arrow kept in the view's selected flag and tag. Example for price: the first tap
     * shows ic_down with sortDesc false (sent as true); the second shows ic_up with sortDesc true
     * (sent as false); the third goes back to ic_down. Tapping sales afterwards resets price to
     * ic_sort and unselected.
     */
    private void updateSortIndicator(TextDrawable textDrawable, int index) {
        if (sortViews.get(index) == textDrawable && !textDrawable.isSelected()) {
            //第一次点击选择降序
            textDrawable.setSelected(true);
            textDrawable.setTag(R.drawable.ic_down);
            textDrawable.setDrawableRight(getDrawable(R.drawable.ic_down),
                    DensityUtils.dp(6), DensityUtils.dp(6));
            sortDesc = false;
        } else if (sortViews.get(index) == textDrawable && textDrawable.isSelected()) {
            //第二次点击选择升序
            if (((Integer) textDrawable.getTag()) == R.drawable.ic_down) {//降序改成升序
                // Selected implies the tag was set by an earlier tap, so the Integer cast above
                // reads a real resource id.
                textDrawable.setTag(R.drawable.ic_up);
                textDrawable.setDrawableRight(getDrawable(R.drawable.ic_up),
                        DensityUtils.dp(6), DensityUtils.dp(6));
                sortDesc = true;
            } else {//升序改成降序
                textDrawable.setTag(R.drawable.ic_down);
                textDrawable.setDrawableRight(getDrawable(R.drawable.ic_down),
                        DensityUtils.dp(6), DensityUtils.dp(6));
                sortDesc = false;
            }
        } else if (textDrawable.getTag() != null && ((Integer) textDrawable.getTag()) != R.drawable.ic_sort) {
            // Reached when another tab was tapped. The null check skips tabs never touched, and
            // ic_sort tabs are already neutral.
            sortDesc = false;
            textDrawable.setSelected(false);
            textDrawable.setDrawableRight(getDrawable(R.drawable.ic_sort),
                    DensityUtils.dp(10), DensityUtils.dp(10));
            textDrawable.setTag(R.drawable.ic_sort);
        }
    }


    /**
     * With a non-empty keyword, echoes it into the field with the cursor at the end, then resets
     * page, sort, direction and tabs to comprehensive. With an empty keyword it only toasts, and
     * callers still go on to loadProducts.
     */
    private void search() {
        if (!TextUtils.isEmpty(keyword)) {
            // Setting non-empty text fires the text watcher, which makes the clear icon visible.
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
     * Requests page `page` in pages of 20 items for the current keyword and sort. The loading
     * dialog shown here is dismissed in onSearchResult. An empty keyword instead records a failed
     * ecSearchRequest event and toasts.
     */
    private void loadProducts() {
        DaddyLog.error("word = " + keyword + ",sortBy = " + sortBy + ",desc = " + sortDesc + ",page = " + page);
        LoadingDialog.getInstance().show();
        if (!TextUtils.isEmpty(keyword))
            MallApi.searchProducts(this, page, 20, keyword, sortBy, !sortDesc, this::onSearchResult);
        else {
            LoadingDialog.getInstance().dismiss();
            Map<String, Object> searchData = new HashMap<>();
            searchData.put("ec_key_word", keyword);
            searchData.put("ec_is_hot_word", isHotWord);
            searchData.put("ec_result_number", 0);
            searchData.put("isHot", isHotWord);
            searchData.put("ec_is_success", false);
            searchData.put("ec_fail_reason", "搜索词不能为空");
            EventTracker.trackObjectMap(searchData, TrackEvents.ecSearchRequest);
            ToastUtils.showLong("搜索词不能为空");
        }
    }

    /**
     * Callback for searchProducts. On failure or null data the dialog closes and the refresh and
     * load-more states end, and page is not advanced.
     */
    private void onSearchResult(boolean success, SearchProductEntity.SearchProductList res) {
        LoadingDialog.getInstance().dismiss();
        // Tracking and rendering both assume getItems() is non-null once res is non-null.
        if (success && res != null) {//搜索成功

            Map<String, Object> searchData = new HashMap<>();
            searchData.put("ec_key_word", keyword);
            searchData.put("ec_is_hot_word", isHotWord);
            searchData.put("ec_result_number", res.getItems().size());
            searchData.put("isHot", isHotWord);
            searchData.put("ec_is_success", true);
            EventTracker.trackObjectMap(searchData, TrackEvents.ecSearchRequest);

            // Ends any pull-to-refresh spinner, whichever action started the request.
            smartRefreshLayout.finishRefresh();
            AppUtils.hideSoftInput(this, editComment);
            if (success) {
                // Page 1 replaces the list and scrolls to the top, and an empty page 1 shows the
                // no-result view. Later pages are appended.
                if (page == 1) {
                    if (res.getItems().size() == 0) {
                        showState(2);
                    } else {
                        // showState(1) must run before the scroll below: it creates the layout
                        // managers on first use and attaches the adapter.
                        showState(1);
                        mIvCategory.setImageDrawable(gridMode ? getDrawable(R.drawable.ic_grid) : getDrawable(R.drawable.ic_list));
                        productAdapter.setList(res.getItems());
                        if (gridMode)
                            gridLayoutManager.scrollToPositionWithOffset(0, 0);
                        else
                            linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                } else if (productAdapter != null) {
                    productAdapter.addData(res.getItems());
                }
                // Loading stops once the adapter holds exactly getTotal() items. Example: with 45
                // results at 20 per page, the adapter holds 20, 40 and then 45 items, so only the
                // third response calls loadMoreEnd.
                if (productAdapter.getData().size() == res.getTotal()) {
                    productAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    productAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The next load-more request then asks for the following page.
                page++;
            }
        } else {
            // On failure page stays unchanged, so the next load-more or refresh retries the same
            // page.
            smartRefreshLayout.finishRefresh();
            productAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * State 0 re-queries history from the DAO each time, so words saved during this visit appear
     * when returning to it.
     */
    private void showState(int state) {
        if (state == 0) {//搜索前的初始状态
            List<RecentSearchWordBean> recentSearchWordBeans = RecentSearchWordDao.getInstance().queryByType(0);
            llHistory.setVisibility(recentSearchWordBeans.size() > 0 ? View.VISIBLE : View.GONE);
            if (recentSearchWordBeans.size() > 0) {
                showRecentSearches(recentSearchWordBeans);
            }
            llHot.setVisibility(!TextFormatUtils.isListEmpty(hotWords) ? View.VISIBLE : View.GONE);
            mLlResult.setVisibility(View.GONE);
            tvSearch.setVisibility(View.VISIBLE);
            mIvCategory.setVisibility(View.GONE);

        } else if (state == 1) {//搜索后的结果列表
            if (linearLayoutManager == null)
                linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            if (gridLayoutManager == null)
                gridLayoutManager = new GridLayoutManager(this, 2);
            if (itemDecoration == null)
                itemDecoration = new SpacingItemDecoration(DensityUtils.dp(9), 2, DensityUtils.dp(15));
            // The adapter, click listener and load-more setup are attached only the first time
            // results appear, so later state-1 calls do not register them again.
            if (mRvContent.getAdapter() == null) {
                mRvContent.setLayoutManager(gridMode ? gridLayoutManager : linearLayoutManager);
                mRvContent.setAdapter(productAdapter);
                productAdapter.setOnItemClickListener((it, view, position) -> onProductClick(it, view, position));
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
        } else if (state == 2) {//无结果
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
     * Logs an ecSearchResultClick event with the keyword and list position, then opens the detail
     * page; position indexes the adapter's current data.
     */
    private void onProductClick(BaseQuickAdapter adapter, View view, int position) {

        Map<String, Object> searchData = new HashMap<>();
        searchData.put("ec_key_word", keyword);
        searchData.put("ec_position_number", position);
        // The clicked item's getSales() value (the goods id the search answers under "sales") is
        // used both as the tracked commodity id and as the goods detail page to open.
        searchData.put("ec_commodity_id", productAdapter.getData().get(position).getSales());
        EventTracker.trackObjectMap(searchData, TrackEvents.ecSearchResultClick);

        MallRouterProxy.goMallGoodDetailPage(productAdapter.getData().get(position).getSales());
    }


    /**
     * Auto load-more calls loadProducts with the page already advanced by onSearchResult. It stays
     * off when the first page does not fill the screen.
     */
    private void setupLoadMore() {
        productAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#333333")));
        productAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadProducts();
        });
        productAdapter.getLoadMoreModule().setAutoLoadMore(true);
        productAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public static void launch(Context context) {
        launch(context, null);
    }

    /**
     * A non-empty hot string is parsed as HotEntity JSON and attached under the "hot" extra; a
     * null or empty string adds no extra.
     */
    public static void launch(Context context, String hot) {
        Intent intent = new Intent(context, SearchProductActivity.class);
        if (!TextUtils.isEmpty(hot)) {
            intent.putExtra("hot", JSONObject.parseObject(hot, HotEntity.class));
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // While results or the no-result view are shown and the field has text, Back clears the
        // field. The text watcher then returns to the history panel, and a second Back leaves the
        // screen.
        if (!TextUtils.isEmpty(editComment.getText().toString().trim()) &&
                (mLlResult.getVisibility() == View.VISIBLE || mNoContent.getVisibility() == View.VISIBLE)) {
            ivClear.performClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Grid spacing that keeps outer margins and the gap between columns equal. Each item's left
     * plus right inset equals (spanCount + 1) * spacing / spanCount.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        int spacing;
        int spanCount;
        int topSpacing;

        public SpacingItemDecoration(int spacing, int spanCount, int topSpacing) {
            this.spacing = spacing;
            this.spanCount = spanCount;
            this.topSpacing = topSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Example with spacing 30 and spanCount 2: the total is 90 and perItemSpacing is 45.
            // Column 0 gets left 30 and right 15; column 1 gets left 60 - 45 = 15 and right 90 -
            // 60 = 30. Both outer edges are therefore 30, and the middle gap is 15 + 15 = 30.
            int totalSpacing = (spanCount + 1) * spacing;
            int perItemSpacing = totalSpacing / spanCount;
            // Assumes every item spans one column, so the column is the position modulo the span
            // count.
            int column = position % spanCount;

            outRect.left = spacing * (column + 1) - column * perItemSpacing;
            outRect.right = perItemSpacing * (column + 1) - spacing * (column + 1);

            // The first row gets topSpacing and every later row gets spacing above it.
            if (position >= spanCount) {
                outRect.top = spacing;
            } else {
                outRect.top = topSpacing;
            }
        }
    }

}
