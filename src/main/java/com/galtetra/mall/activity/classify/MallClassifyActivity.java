/*
 * Shows a shop category screen with a vertical tab list paired with a ViewPager of category pages,
 * under a search bar styled from server data. During initialization it requests a shop page and,
 * in the callback, reads the first card as search bar styling and hot words and the second card as
 * the category list. It then builds one tab and one pager page per category. Tab selection drives
 * the pager, and pager selection selects the matching tab and reconfigures the pull-to-refresh
 * layout, where pulling down moves to the previous page and pulling up to the next.
 * currentTabIndex is the shared state linking the pager position, which pull gestures are enabled,
 * and the header title.
 */
package com.galtetra.mall.activity.classify;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.view.DurationScroller;
import com.galtetra.daddylabbaselibrary.view.EmptyRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.EmptyRefreshLoadFooter;
import com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.CategoryLayoutBinding;
import com.galtetra.mall.entity.ShopPageClassifyEntity;
import com.galtetra.mall.entity.ShopPageEntity;
import com.galtetra.mall.entity.ShopPageProductSearchCard;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.VerticalTabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MallClassifyActivity extends BaseActivity<CategoryLayoutBinding> {

    /**
     * Parsed category card. It stays null until a successful response with at least two cards
     * arrives, which is why onPageSelected checks it before reading titles.
     */
    private ShopPageClassifyEntity classifyEntity;

    /**
     * Pager position last reported by onPageSelected. The pull gestures step one page from it, and
     * updateRefreshView uses it to decide which gestures are allowed.
     */
    private int currentTabIndex = 0;

    /**
     * Created on the first updateRefreshView call and only retitled afterwards, so the refresh
     * layout keeps a single header instance.
     */
    private EmptyRefreshHeader refreshHeader;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mall_classify;
    }

    @Override
    protected void initData() {
        super.initData();
        setupBackClick();
        initListeners();
    }

    private void setupBackClick() {
        DB.ivBack.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void initListeners() {
        // The response is handled by applyPageConfig, which builds the tabs and pager pages; until
        // then both widgets are empty.
        MallApi.getShopPage(this, 3, 0, this::applyPageConfig);

        // This listener and the pager listener below keep the two widgets in step: a tab selection
        // sets the pager page, and a page selection selects the tab.
        DB.verticalTab.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(VerticalTabLayout.Tab tab) {
                updateTabStyle(tab, true);
                DB.vpParent.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(VerticalTabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(VerticalTabLayout.Tab tab) {

            }
        });

        DB.vpParent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int i) {
                // Clears any no-more-data state left from the previous page so pulling up works
                // again on the new one.
                DB.refreshLayout.resetNoMoreData();
                // Must be updated before updateRefreshView runs, because the enable flags are
                // computed from it.
                currentTabIndex = i;
                int pre = i - 1;
                DB.verticalTab.getTab(i).select();

                // The header names the previous category because pulling down goes back one page.
                // For example, on page 2 it reads the title of item 1. Page 0 has nothing above
                // it, so its title is empty.
                if (i == 0 || classifyEntity == null) {
                    updateRefreshView("");
                } else {
                    updateRefreshView("下拉浏览 " + classifyEntity.getItems().get(pre).getHeader().getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });

        DB.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Nothing is actually loaded; the gesture is finished at once and only turns to
                // the next page. updateRefreshView disables it on the last page.
                refreshLayout.finishLoadMore();
                refreshLayout.resetNoMoreData();
                int next = currentTabIndex + 1;
                DB.vpParent.setCurrentItem(next);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Likewise, pulling down only returns to the previous page; it is disabled on page
                // 0.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
                int pre = currentTabIndex - 1;
                DB.vpParent.setCurrentItem(pre);
            }
        });
    }

    /**
     * Proceeds only on success with at least two cards; otherwise the screen is left unchanged.
     * Card 0 styles the search bar and card 1 supplies the categories. Color strings go through
     * Color.parseColor, which throws IllegalArgumentException for text it cannot parse.
     */
    private void applyPageConfig(boolean success, ShopPageEntity result) {
        if (success && !TextFormatUtils.isListEmpty(result.getPage().getCards()) && result.getPage().getCards().size() > 1) {
            // 第一个card: 搜索框card
            List<ShopPageEntity.PageCard> cards = result.getPage().getCards();
            ShopPageProductSearchCard searchCard = JSON.parseObject(cards.get(0).getData(), ShopPageProductSearchCard.class);
            DB.llRoot.setBackgroundColor(Color.parseColor(searchCard.getBgColor()));
            DB.imageSearch.setImageTintList(ColorStateList.valueOf(Color.parseColor(searchCard.getFontColor())));
            DB.editComment.setTextColor(Color.parseColor(searchCard.getFontColor()));

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            // Only the shape "circle" gets 18dp rounded corners; any other value leaves square
            // corners.
            if ("circle".equals(searchCard.getShape())) {
                drawable.setCornerRadius(DensityUtils.dpToPx(18));
            }
            drawable.setColor(Color.parseColor(searchCard.getInputColor()));
            DB.rlSearchText.setBackground(drawable);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) DB.llSearch.getLayoutParams();
            // Only "left" and "center" add a positioning rule; other values keep the params
            // already set on the view.
            if ("left".equals(searchCard.getAlign())) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if ("center".equals(searchCard.getAlign())) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            DB.llSearch.setLayoutParams(layoutParams);

            // Hot words are reduced to their text. The switching text and its click handler are
            // set only when at least one word exists, and tapping any item opens the search page
            // with the whole list.
            List<String> list = new ArrayList<>();
            for (ShopPageProductSearchCard.HotWord hotWord : searchCard.getHotWords()) {
                list.add(hotWord.getText());
            }
            if (list.size() > 0) {
                DB.editComment.setTextContent(list);
                DB.editComment.setCbInterface(new VerticalSwitchTextView.SwitchCallback() {
                    @Override
                    public void onItemClick(int i) {
                        MallRouterProxy.goSearchProductPage(list);
                    }

                    @Override
                    public void showNext(int i) {

                    }
                });
            }


            // 第二个card: 商品分类card
            classifyEntity = JSON.parseObject(result.getPage().getCards().get(1).getData(), ShopPageClassifyEntity.class);

            List<String> tabTitles = new ArrayList<>();

            if (classifyEntity != null && !TextFormatUtils.isListEmpty(classifyEntity.getItems())) {
                // Each item also receives the following item's title as nextTitle for the pull-up
                // hint shown by its page. For example, items A, B, C give A the next title B and B
                // the next title C, while C gets none.
                for (int i = 0; i < classifyEntity.getItems().size(); i++) {
                    tabTitles.add(classifyEntity.getItems().get(i).getHeader().getTitle());
                    int next = i + 1;
                    if (next < classifyEntity.getItems().size()) {
                        classifyEntity.getItems().get(i).getHeader().setNextTitle(classifyEntity.getItems().get(next).getHeader().getTitle());
                    }
                }

                // Tabs must be added before updateRefreshView (called at the end of setupTabs)
                // reads the tab count.
                setupTabs(tabTitles);

                // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so
                // only the visible page's fragment is resumed.
                MallClassifyPagerAdapter adapter = new MallClassifyPagerAdapter(getSupportFragmentManager(),
                        1,
                        classifyEntity.getItems());
                // Replaces ViewPager's private mScroller field by reflection with a
                // DurationScroller given a duration of 1000, before the adapter is set. If
                // reflection fails, the stack trace is printed and the default scroller stays.
                try {
                    Field mField;
                    mField = Class.forName("androidx.viewpager.widget.ViewPager").getDeclaredField("mScroller");
                    DurationScroller scroller = new DurationScroller(this);
                    scroller.setDuration(1000);
                    mField.setAccessible(true);
                    mField.set(DB.vpParent, scroller);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DB.vpParent.setAdapter(adapter);
            }
        }
    }

    /**
     * Tabs are added in title order, so each tab index equals its pager position. onTabClick does
     * nothing; switching is handled by the selection listener registered in initListeners.
     */
    private void setupTabs(List<String> titles) {
        for (int i = 0; i < titles.size(); i++) {
            DB.verticalTab.addTab(DB.verticalTab.newTab().setTabView(createTabView(i, titles.get(i)), MallClassifyActivity::onTabClick));
        }
        // With currentTabIndex still 0, this disables pulling down and gives the header an empty
        // title.
        updateRefreshView("");
    }

    /**
     * The first tab is drawn in the selected style here because the initial state is not produced
     * by the selection listener. These colors and visibility must match updateTabStyle.
     */
    private View createTabView(int position, String title) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.mall_vertical_tab_view, null);
        TextView tvName = tabView.findViewById(R.id.tv_name);
        View vLinte = tabView.findViewById(R.id.v_line);
        LinearLayout linBag = tabView.findViewById(R.id.lin_bag);
        tvName.setText(title);
        vLinte.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        linBag.setBackgroundColor(Color.parseColor(position == 0 ? "#FFFFFF" : "#F7F8F9"));
        tvName.setTextColor(Color.parseColor(position == 0 ? "#FF3232" : "#656667"));
        return tabView;
    }

    /**
     * Applies the same selected and unselected look as createTabView, found through the same view
     * ids.
     */
    private void updateTabStyle(VerticalTabLayout.Tab tab, boolean isSelected) {
        View tabView = tab.getView();
        View vLinte = tabView.findViewById(R.id.v_line);
        LinearLayout linBag = tabView.findViewById(R.id.lin_bag);
        TextView tvName = tabView.findViewById(R.id.tv_name);

        vLinte.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        linBag.setBackgroundColor(Color.parseColor(isSelected ? "#FFFFFF" : "#F7F8F9"));
        tvName.setTextColor(Color.parseColor(isSelected ? "#FF3232" : "#656667"));
    }

    private static void onTabClick(VerticalTabLayout.Tab tab) {

    }

    /**
     * Pull-down is enabled except on the first page, and pull-up except on the last. For example,
     * with 4 tabs and index 3, only pull-down is allowed. Auto load-more is turned off, so
     * reaching the bottom of a list does not by itself move to the next page. The footer is
     * recreated on each call.
     */
    private void updateRefreshView(String title) {
        DB.refreshLayout.setEnableRefresh(currentTabIndex != 0);
        DB.refreshLayout.setEnableLoadMore(currentTabIndex != DB.verticalTab.getTabCount() - 1);
        DB.refreshLayout.setEnableAutoLoadMore(false);
        DB.refreshLayout.setReboundDuration(50);
        DB.refreshLayout.setRefreshFooter(new EmptyRefreshLoadFooter(this, -1));
        if (refreshHeader == null) {
            refreshHeader = new EmptyRefreshHeader(this, title);
            DB.refreshLayout.setRefreshHeader(refreshHeader);
        } else {
            refreshHeader.setTitle(title);
        }
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }
}
