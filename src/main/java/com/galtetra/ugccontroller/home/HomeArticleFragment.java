/*
 * Shows the paged article feed with a category tab strip above it. Categories load once into
 * categoryList, with an entry of id 0 placed at the front. Selecting a tab, either directly or
 * through the grid popup, sets cateId and reloads from page 1. getData fetches one page for the
 * current pageIndex and cateId, replacing the list on page 1 and appending on later pages.
 * Pull-to-refresh, load-more, login events and like events either call into getData or patch rows
 * already loaded, and requestSeq ensures only the newest request's reply is applied.
 */
package com.galtetra.ugccontroller.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.app.databinding.FragmentHomeArticleBinding;
import com.galtetra.data.holder.BooleanHolder;
import com.galtetra.data.holder.CommentLikeEvent;
import com.galtetra.daddylabbaselibrary.base.BaseFragmentV2;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.httphelper.CategoryApi;
import com.galtetra.httphelper.DiscoveryApi;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.ugcentity.ArticleEntity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class HomeArticleFragment extends BaseFragmentV2<FragmentHomeArticleBinding> {

    /**
     * Next page to request. refreshData resets it to 1, and it is advanced only after a successful
     * reply.
     */
    private int pageIndex = 1;
    /**
     * Incremented by each getData call. Callbacks compare their captured value against it to drop
     * replies from superseded requests.
     */
    private int requestSeq = 0;

    private HomeArticleAdapter mAdapter;
    PopupWindow popupWindow;
    /**
     * Null until the category request succeeds. Tab positions map one-to-one to its indices
     * because tabs are added in list order.
     */
    private List<Category> categoryList;
    /**
     * Index of the current category, shared by the tab strip and the popup grid.
     */
    private int selectedPos = 0;
    private int cateId = 0; //0表示全部

    /**
     * Holder idiom: the instance is created on the first call, and the same fragment object is
     * returned every time after that, so its fields persist across uses.
     */
    public static HomeArticleFragment getInstance() {
        return SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        static HomeArticleFragment INSTANCE = new HomeArticleFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_article;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new HomeArticleAdapter(R.layout.item_home_article3);
        DB.recyclerView.setAdapter(mAdapter);
        DB.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        initTabLayout();
        DB.smartRefresh.setRefreshHeader(new CustomRefreshHeader(mContext));
        DB.smartRefresh.setEnableRefresh(true);
        // Loading at the bottom is driven by the adapter's load-more module set up in
        // initLoadMore. The refresh layout only handles pull-down.
        DB.smartRefresh.setEnableLoadMore(false);
        DB.smartRefresh.setOnRefreshListener((OnRefreshListener) refreshLayout -> refreshData());
        initLoadMore();
        // Taps arrive as child clicks because the adapter registered R.id.root. The row's article
        // id is used to open the article page.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.root) {
                UgcArticleNewActivity.launch(0, "文章页", mAdapter.getData().get(position).getId());
            }
        });
        // After a login the feed reloads from page 1, so fields such as the current user's like
        // flag are fetched again.
        addDisposable(Rx2Bus.getInstance().toObservable(LoginEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<LoginEvent>) loginEvent -> refreshData()));
        // Patches the first loaded row whose id matches the event, setting its like flag from the
        // event and moving its count by one. For example, 5 likes becomes 6 on a like and 4 on an
        // unlike. The whole list is redrawn even when no row matches.
        addDisposable(Rx2Bus.getInstance().toObservable(CommentLikeEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<CommentLikeEvent>) commentLikeEvent -> {
                    int id = commentLikeEvent.getArticleId();
                    for (HomeArticleAdapter.UiData uiData : mAdapter.getData()) {
                        if (uiData.getId() == id) {
                            uiData.setLike(commentLikeEvent.isLike());
                            if (commentLikeEvent.isLike()) {
                                uiData.setLikeNum(uiData.getLikeNum() + 1);
                            } else {
                                uiData.setLikeNum(uiData.getLikeNum() - 1);
                            }
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }));

        DB.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the list is scrolled to its top, so a
                // downward drag inside the list scrolls it instead of refreshing.
                if (!recyclerView.canScrollVertically(-1)) {
                    DB.smartRefresh.setEnableRefresh(true);
                } else {
                    DB.smartRefresh.setEnableRefresh(false);
                }
            }
        });

        DB.tabArticleType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs use custom views, so their text colors are switched by hand on select and
                // unselect.
                changeTabSelect(tab, true);
                selectedPos = tab.getPosition();
                // Reads categoryList at the tab's position. The tabs added by initTabLayout are
                // created only after categoryList has been assigned.
                cateId = categoryList.get(selectedPos).id;
                refreshData();
                EventTracker.trackKeyValues(TrackEvents.cmsArticleTypeClick, "cms_article_type",
                        categoryList.get(selectedPos).name);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        DB.ivDown.setOnClickListener(v -> {
           showMorePopupWindow();
        });
    }

    /**
     * finishRefresh stops the pull animation right away; a page-1 reply in getData also calls it.
     */
    private void refreshData() {
        DB.smartRefresh.finishRefresh();
        pageIndex = 1;
        getData();
    }

    private void initTabLayout() {
        // On failure or a null list, no tabs are added and categoryList stays null.
        CategoryApi.getCategories(getActivity(), (suc, cateList) -> {
            if (suc) {
                if (cateList != null) {
                    Category category = new Category();
                    // Prepends an entry with id 0, matching cateId's starting value, into the
                    // callback's own list. Every later index is therefore shifted by one relative
                    // to the server's list.
                    category.setName("全部");
                    category.id = 0;
                    cateList.add(0, category);
                    categoryList = cateList;
                    for (int i = 0; i < cateList.size(); i++) {
                        DB.tabArticleType.addTab(DB.tabArticleType.newTab().setCustomView(getTabView(i, cateList.get(i).name)));
                    }
                }
            }

        });

    }

    private void changeTabSelect(TabLayout.Tab tab, boolean isSelect) {
        // Expects the custom view built by getTabView, which contains tabText.
        TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tabText);
        tabText.setTextColor(Color.parseColor(isSelect ? "#15C690" : "#999999"));
    }

    private View getTabView(int position, String name) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tablayout, null);
        TextView tabText = (TextView) view.findViewById(R.id.tabText);
        tabText.setText(name);
        // Only the view created for position 0 starts highlighted, which matches selectedPos's
        // initial value of 0.
        tabText.setTextColor(Color.parseColor(position== 0 ? "#15C69F" : "#999999"));
        return view;
    }

    private void showMorePopupWindow() {
        // Any popup already showing is dismissed before a new one is built, so at most one is on
        // screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pop_article_type, null, false);
        RecyclerView rcyArticleType = (RecyclerView) view.findViewById(R.id.rcy_article_type);
        LinearLayout linParent = view.findViewById(R.id.lin_parent);
        // Uses five columns and is bound to the same categoryList the tabs were built from, so
        // grid positions equal tab positions.
        rcyArticleType.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        BaseQuickAdapter adapter = new BaseQuickAdapter<Category, BaseViewHolder>(R.layout.item_tablayout, categoryList) {
            @Override
            protected void convert(BaseViewHolder helper, Category item) {
                TextView tabText = helper.getView(R.id.tabText);
                tabText.setText(item.getName());
                // Highlights the cell at selectedPos; every other cell gets the unselected text
                // color and background.
                if (selectedPos == helper.getLayoutPosition()) {
                    tabText.setTextColor(getResources().getColor(R.color.text_15C690));
                    tabText.setBackgroundResource(R.drawable.bg_article_type_selected);
                } else {
                    tabText.setTextColor(getResources().getColor(R.color.text_color));
                    tabText.setBackgroundResource(R.drawable.bg_article_type_unselected);
                }
            }
        };

        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Selecting the tab afterwards fires onTabSelected, which sets cateId and reloads. If
            // that tab is already selected, onTabReselected runs instead and nothing reloads.
            selectedPos = position;
            adapter.notifyDataSetChanged();
            DB.tabArticleType.getTabAt(selectedPos).select();
            popupWindow.dismiss();
        });
        rcyArticleType.setAdapter(adapter);
        // Taps on the popup's outer layout close it.
        linParent.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Being focusable and outside-touchable lets touches outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.anim.mypopupwindow_anim_style);

        // Shifts the popup up by the tab strip's height, so it opens over the strip rather than
        // below it.
        popupWindow.showAsDropDown(DB.tabArticleType, 0, -DB.tabArticleType.getHeight());
        // Posts true on the bus when the popup is shown and false when it is dismissed, so
        // subscribers to BooleanHolder can follow whether it is open.
        Rx2Bus.getInstance().post(new BooleanHolder(true));
        popupWindow.setOnDismissListener(() -> Rx2Bus.getInstance().post(new BooleanHolder(false)));
    }

    private void initLoadMore() {
        // Load-more fires automatically as the user nears the end of the list, but not when the
        // first page does not fill the screen.
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData());
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void getData() {
        // For example, page 2 may be loading as seq 3 when a tab change issues seq 4. The seq 3
        // reply then returns early, so it can neither append to the new category's list nor
        // advance pageIndex.
        final int seq = ++requestSeq;
        DiscoveryApi.getArticles(getContext(), pageIndex, cateId, new Callback2<ArticleEntity>() {
            @Override
            public void onSuccess(ArticleEntity entity) {
                if (seq != requestSeq) {
                    return;
                }
                // A first-page reply replaces the list: existing rows are cleared before the new
                // page is added.
                if (pageIndex == 1) {
                    DB.smartRefresh.finishRefresh();
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (entity != null) {
                    mAdapter.addData(HomeArticleAdapter.UiData.transformData(entity.getDataList()));
                    // Advanced only on success, so a failed load-more asks for the same page
                    // again.
                    pageIndex++;
                    // loadMoreEnd stops further automatic loads, while loadMoreComplete re-arms
                    // them.
                    if (entity.isLastPage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // llNull is shown when the list is still empty after the reply.
                    if (mAdapter.getData().size() > 0) {
                        DB.llNull.setVisibility(View.GONE);
                    } else {
                        DB.llNull.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (seq != requestSeq) {
                    return;
                }
                // A first-page failure only stops the refresh animation and leaves the existing
                // rows in place. A failure on a later page puts the load-more footer into its
                // failed state.
                if (pageIndex == 1) {
                    DB.smartRefresh.finishRefresh();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected void trackStay() {
        trackArticlePageView();
    }

    /**
     * Reports the base class's stayTime together with how many articles had been loaded when the
     * stay is tracked.
     */
    public void trackArticlePageView() {
        HashMap<String, Object> trackObj = new HashMap<>();
        trackObj.put("cms_stay_time", stayTime);
        trackObj.put("cms_load_article_number", mAdapter.getData().size());

        EventTracker.trackObjectMap(trackObj, TrackEvents.cmsArticleStay);
    }

    /**
     * Category as delivered by CategoryApi. Only id and name are used here, for the filter and for
     * the labels.
     */
    public static class Category {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
