/*
 * Shows a configurable mall page. loadShopPage asks MallApi for the page layout, and onPageLoaded
 * sends each section through parseSection and parseCard into cardList. Cards that need goods start
 * extra price requests, which are counted in pendingRequests. When that count is zero,
 * buildAdapters turns cardList into vlayout child adapters held in adapterList. Pull-to-refresh
 * and load-more go through requestGoods, which pages a goods group for type 5 and rebuilds the
 * whole page for types 1 and 2, while header and popup clicks route to other mall pages.
 */
package com.galtetra.mall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.base.BaseFragmentV2;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.GridSpacingDecoration;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galtetra.mall.R;
import com.galtetra.mall.adapter.ImgAdAdapter;
import com.galtetra.mall.adapter.ImgAdBannerAdapter;
import com.galtetra.mall.adapter.ImgAdHotAreaAdapter;
import com.galtetra.mall.adapter.NoticeCardAdapter;
import com.galtetra.mall.adapter.ProductSearchCardAdapter;
import com.galtetra.mall.adapter.RichTextCardAdapter;
import com.galtetra.mall.adapter.SeeMoreCardAdapter;
import com.galtetra.mall.adapter.NestedRecyclerAdapter;
import com.galtetra.mall.adapter.ShopPageDividerAdapter;
import com.galtetra.mall.adapter.ShopPageGoodAdapterOne;
import com.galtetra.mall.adapter.ShopPageGoodAdapterTwo;
import com.galtetra.mall.adapter.ShopPageGoodAdapterThree;
import com.galtetra.mall.adapter.ShopPageGoodAdapterFour;
import com.galtetra.mall.adapter.ShopGoodsAdapterOne;
import com.galtetra.mall.adapter.ShopGoodsAdapterTwo;
import com.galtetra.mall.adapter.ShopGoodsAdapterThree;
import com.galtetra.mall.adapter.ShopImgAdAdapter;
import com.galtetra.mall.databinding.ImageTextBaseBinding;
import com.galtetra.mall.databinding.SearchPageBaseBinding;
import com.galtetra.mall.entity.GoodEntity;
import com.galtetra.mall.entity.GoodPageResult;
import com.galtetra.mall.entity.SeeMoreCard;
import com.galtetra.mall.entity.ShopGroupEntity;
import com.galtetra.mall.entity.ShopPageDividerCard;
import com.galtetra.mall.entity.ShopPageEntity;
import com.galtetra.mall.entity.ShopPageGoodCard;
import com.galtetra.mall.entity.ShopPageImgAdCard;
import com.galtetra.mall.entity.ShopPageNoticeCard;
import com.galtetra.mall.entity.ShopPageProductSearchCard;
import com.galtetra.mall.entity.ShopPageRichTextCard;
import com.galtetra.mall.request.MallApi;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MallFragment extends BaseFragmentV2<SearchPageBaseBinding> implements ViewClickListener {

  /**
   * The generated injector fills this from the arguments. Type 1 shows the search bar and other
   * types show the title bar; 5 enables paged group goods, and 1 or 2 reload the whole page on
   * refresh.
   */
  @Autowired
  int pageType;
  /**
   * Sent as the page identifier with the page request and with every group-goods request.
   */
  @Autowired
  int pageId;
  /**
   * Used as the title bar text when pageType is not 1.
   */
  @Autowired
  String titleName;

  /**
   * Holds the parsed cards in page order: parseCard appends, buildAdapters reads, and requestGoods
   * clears before a whole-page reload. Null entries, added when a card's JSON parses to null,
   * match no instanceof check in buildAdapters.
   */
  private final List<Object> cardList = new ArrayList<>();
  /**
   * Each goods request started by parseCard raises this before the call, and its callback lowers
   * it whether the request succeeded or failed. buildAdapters runs only when the count returns to
   * zero, so the list is built once after every card's goods have arrived.
   */
  private int pendingRequests;  //挂起请求数
  /**
   * Created on the first tap of the more button and reused after that; any other click dismisses
   * it.
   */
  private PopupWindow morePopup;
  /**
   * Holds the last goodGroup card parsed, or null if none was. Type-5 paging reads its sort, style
   * and display flags.
   */
  private ShopGroupEntity groupEntity;
  /**
   * Page number of group goods, starting at 1. Refresh resets it to 1, load-more raises it, and a
   * failed later page lowers it again.
   */
  private int pageNum = 1;
  /**
   * Child adapters in display order, one or two per card. findGoodsAdapter searches this list to
   * append paged goods.
   */
  final List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();

  @Override
  protected void initData(Bundle state) {
    // Reads the same keys as the generated injector but with no fallback, so a missing key gives 0
    // or null.
    if (getArguments() != null) {
      pageId = getArguments().getInt("pageId");
      pageType = getArguments().getInt("pageType");
      titleName = getArguments().getString("titleName");
    }

    // Any type but 1 hides the search bar while keeping its space and shows a title bar whose back
    // action finishes the activity.
    if (pageType != 1) {
      DB.searchBar.setVisibility(View.INVISIBLE);
      DB.titleBar.setVisibility(View.VISIBLE);
      DB.titleBar.setTextTitle(titleName);
      DB.imageSecond.setVisibility(View.GONE);
      DB.titleBar.setOnTextLeftLeftDrawableClickListener(this::onBackClick);
    } else {
      DB.searchBar.setVisibility(View.VISIBLE);
      DB.titleBar.setVisibility(View.GONE);
    }

    loadShopPage();
    // After this, the search bar's parent gets the status bar height added to its top padding, so
    // the header content sits below the status bar.
    DB.setPresenter(this);

    ((ViewGroup) DB.searchBar.getParent()).setPadding(((ViewGroup) DB.searchBar.getParent()).getPaddingLeft(),
        ((ViewGroup) DB.searchBar.getParent()).getPaddingTop() + StatusBarUtils2.getStatusBarHeight(getContext()),
        ((ViewGroup) DB.searchBar.getParent()).getPaddingRight(),
        ((ViewGroup) DB.searchBar.getParent()).getPaddingBottom());

    DB.refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
    DB.refreshLayout.setEnableRefresh(true);
    // Load-more is on only for type 5, the only type that requestGoods pages by pageNum.
    DB.refreshLayout.setEnableLoadMore(pageType == 5);
    // The casts pick which listener interface each method reference implements.
    DB.refreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);//刷新
    DB.refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);//加载
    DB.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
  }

  private void onBackClick(View v) {
    getActivity().finish();
  }

  private void onRefresh(RefreshLayout refreshLayout) {
    reloadGoods();
  }

  private void onLoadMore(RefreshLayout refreshLayout) {
    loadNextPage();
  }

  /**
   * Page type 5 asks for 20 group goods of pageNum, passing 1 when the group sorts by "sales" and
   * 0 otherwise. Types 1 and 2 ignore pageNum. If no goods request is pending they clear cardList
   * and reload the whole page; otherwise they only call b and c. Other types, and type 5 before a
   * goods group is known, only finish the refresh and load-more.
   */
  private void requestGoods() {
    // The promotion string is split on commas into its six names, and 20 goods are asked for per
    // page.
    if (pageType == 5 && groupEntity != null) {//组合商品
      MallApi.getPriceSummaryByType(getContext(), pageId, 20, pageNum, getPromotionTypes().split(","),
          this::onGoodsLoaded, "sales".equals(groupEntity.getSort()) ? 1 : 0);
    } else if (pageType == 1 || pageType == 2) {
      // A non-zero count means card goods from an earlier load are still outstanding, so no second
      // page load is started on top of them.
      if (pendingRequests != 0) {
        DB.refreshLayout.finishRefresh();
        DB.refreshLayout.finishLoadMore();
      } else {
        // Clearing first keeps the reloaded cards from being appended after the old ones.
        cardList.clear();
        loadShopPage();//重新加载page
      }
    } else {
      DB.refreshLayout.finishRefresh();
      DB.refreshLayout.finishLoadMore();
    }

  }

  /**
   * Handles one page of group goods for page type 5. Only goods with shelf status 1 are kept, and
   * they take the group's show-origin and show-sale-button flags. The last goods adapter in
   * adapterList that matches the group's style is used. Page 1 replaces its list and later pages
   * append to it.
   */
  private void onGoodsLoaded(boolean success, GoodPageResult result) {
    // Only a first-page response closes the refresh header; every response closes load-more
    // further down.
    if (pageNum == 1) {
      DB.refreshLayout.finishRefresh();
    }
    if (success) {
      List<GoodEntity> list = new ArrayList<>();
      for (GoodEntity item : result.getList()) {
        if (item.getShelf_status() == 1) {
          //上架
          if (groupEntity != null) {
            item.setShowOrigin(groupEntity.getShowOrigin());
            item.setShowSaleBtn(groupEntity.getShowSaleBtn());
          }
          list.add(item);
        }
      }
      // When no goods from this page are kept, no adapter changes, but the paging state below is
      // still updated.
      if (list.size() > 0) {
        if (groupEntity != null) {
          if ("one".equals(groupEntity.getStyle())) {
            ShopGoodsAdapterOne adapter = findGoodsAdapter(ShopGoodsAdapterOne.class);
            if (adapter != null) {
              if (pageNum == 1) {
                adapter.getData().getGoodList().clear();
              }

              // On later pages only the appended range is notified, as inserted. Example: 20 goods
              // present and 15 kept from this page gives start 20, count 15.
              int size = adapter.getData().getGoodList().size();
              adapter.getData().getGoodList().addAll(list);
              adapter.setItemCount(adapter.getData().getGoodList().size());
              if (pageNum == 1) {
                adapter.notifyDataSetChanged();
              } else {
                adapter.notifyItemRangeInserted(size, adapter.getData().getGoodList().size() - size);
              }
            }
          } else if ("two".equals(groupEntity.getStyle())) {
            ShopGoodsAdapterTwo adapter = findGoodsAdapter(ShopGoodsAdapterTwo.class);
            if (adapter != null) {
              if (pageNum == 1) {
                adapter.getData().getGoodList().clear();
              }

              int size = adapter.getData().getGoodList().size();
              adapter.getData().getGoodList().addAll(list);
              adapter.setItemCount(adapter.getData().getGoodList().size());
              if (pageNum == 1) {
                adapter.notifyDataSetChanged();
              } else {
                adapter.notifyItemRangeInserted(size, adapter.getData().getGoodList().size() - size);
              }
            }
          } else if ("three".equals(groupEntity.getStyle())) {
            ShopGoodsAdapterThree adapter = findGoodsAdapter(ShopGoodsAdapterThree.class);
            if (adapter != null) {
              if (pageNum == 1) {
                adapter.getData().getGoodList().clear();
              }

              int size = adapter.getData().getGoodList().size();
              adapter.getData().getGoodList().addAll(list);
              adapter.setItemCount(adapter.getData().getGoodList().size());
              if (pageNum == 1) {
                adapter.notifyDataSetChanged();
              } else {
                adapter.notifyItemRangeInserted(size, adapter.getData().getGoodList().size() - size);
              }
            }
          }
        }
      }

      // The end of data is judged by the raw page size against the requested 20, before shelf
      // filtering. A page of 20 with 5 off-shelf goods still allows another load, while a page of
      // 19 stops paging.
      if (result.getList().size() < 20) {
        DB.refreshLayout.finishLoadMoreWithNoMoreData();
      } else {
        DB.refreshLayout.finishLoadMore();
      }
    } else {
      // Stepping back means the next load-more asks for the same page again; page 1 stays at 1.
      if (pageNum > 1) {
        pageNum--;
      }
      DB.refreshLayout.finishLoadMore(false);
    }
  }

  /**
   * Scans all of adapterList and overwrites found on each match, so with several groups of one
   * style the last wins. Returns null when nothing matches.
   */
  private <T> T findGoodsAdapter(Class<T> type) {
    T found = null;
    for (DelegateAdapter.Adapter a : adapterList) {
      if (type.isInstance(a)) {
        found = type.cast(a);
      }
    }
    return found;
  }

  private void reloadGoods() {
    // Paging restarts from the first page before the request.
    pageNum = 1;
    requestGoods();
  }

  private void loadNextPage() {
    // The page advances before the request; onGoodsLoaded steps it back if that page fails.
    pageNum++;
    requestGoods();
  }

  /**
   * Turns cardList into child adapters. The first call creates the layout manager, a view pool and
   * the DelegateAdapter; later calls reuse that adapter and rebuild adapterList from scratch.
   */
  private void buildAdapters() {
    // A build marks the end of a load, so both refresh indicators are closed here.
    DB.refreshLayout.finishRefresh();
    DB.refreshLayout.finishLoadMore();
    DelegateAdapter delegateAdapter;
    if (DB.contentList.getAdapter() == null) {
      VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
      RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
      // View type 0 may keep up to 10 recycled views; nested lists below are given this same pool.
      viewPool.setMaxRecycledViews(0, 10);
      DB.contentList.setRecycledViewPool(viewPool);
      DB.contentList.setLayoutManager(layoutManager);
      // Passing false lets each child adapter keep its own view types.
      delegateAdapter = new DelegateAdapter(layoutManager, false);
      DB.contentList.setAdapter(delegateAdapter);
    } else {
      delegateAdapter = (DelegateAdapter) DB.contentList.getAdapter();
      // Without this clear, a rebuild would append new children after the previous ones.
      adapterList.clear();
    }
    // Cards of an unknown class, and null entries, add no adapter.
    for (Object o : cardList) {
      if (o instanceof ShopPageNoticeCard) {//通知公告
        adapterList.add(new NoticeCardAdapter(getContext(), (ShopPageNoticeCard) o));
      } else if (o instanceof ShopPageRichTextCard) {//富文本
        adapterList.add(new RichTextCardAdapter(getContext(), (ShopPageRichTextCard) o));
      } else if (o instanceof ShopPageProductSearchCard) {//搜索
        adapterList
            .add(new ProductSearchCardAdapter(getContext(), (ShopPageProductSearchCard) o));
      } else if (o instanceof ShopGroupEntity) {//组合商品
        addGroupCards((ShopGroupEntity) o);
      } else if (o instanceof ShopPageGoodCard) {//一般商品
        ShopPageGoodCard goodCard = (ShopPageGoodCard) o;
        if (goodCard.getType() == 1) {//单列
          adapterList.add(new ShopPageGoodAdapterOne(getContext(), goodCard));
        } else if (goodCard.getType() == 2) {//双列
          // Two-column grid with 12dp side padding, 9dp top, 16dp bottom, a 9dp gap and a grey
          // background. Auto-expand is off, so a last row holding one item is not stretched.
          com.alibaba.android.vlayout.layout.GridLayoutHelper gridLayoutHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(2);
          gridLayoutHelper
              .setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12),
                  DensityUtils.dp2px(16));
          gridLayoutHelper.setGap(DensityUtils.dp2px(9));
          gridLayoutHelper.setAutoExpand(false);
          gridLayoutHelper.setBgColor((Color.parseColor("#F2F3F4")));
          adapterList
              .add(new ShopPageGoodAdapterTwo(getContext(), gridLayoutHelper, goodCard));
          // A See More card follows the grid only when the last kept good is flagged hasMore. It
          // carries the card's classify_id and the promotion types.
          if (goodCard.getGoodList().size() > 0
              && goodCard.getGoodList().get(goodCard.getGoodList().size() - 1)
              .getHasMore()) {
            adapterList.add(new SeeMoreCardAdapter(getContext(),
                new SeeMoreCard(goodCard.getClassify_id(), getPromotionTypes())));
          }
        } else if (goodCard.getType() == 3) {//三列
          // Three-column grid with 12dp padding on all sides, 8dp between columns and 16dp between
          // rows.
          com.alibaba.android.vlayout.layout.GridLayoutHelper gridLayoutHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(3);
          gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12),
              DensityUtils.dp2px(12));
          gridLayoutHelper.setHGap(DensityUtils.dp2px(8));
          gridLayoutHelper.setVGap(DensityUtils.dp2px(16));
          gridLayoutHelper.setAutoExpand(false);
          adapterList.add(
              new ShopPageGoodAdapterThree(getContext(), gridLayoutHelper, goodCard));

          if (goodCard.getGoodList().size() > 0
              && goodCard.getGoodList().get(goodCard.getGoodList().size() - 1)
              .getHasMore()) {
            adapterList.add(new SeeMoreCardAdapter(getContext(),
                new SeeMoreCard(goodCard.getClassify_id(), getPromotionTypes())));
          }
        } else if (goodCard.getType() == 4) {//嵌套列表
          // Puts the goods in a nested list inside one row, with spacing built from the item count
          // and the outer list's view pool.
          adapterList.add(new NestedRecyclerAdapter(
              new ShopPageGoodAdapterFour(goodCard.getGoodList(), goodCard.getClassify_id()),
              new GridSpacingDecoration(DensityUtils.dp2px(9), goodCard.getGoodList().size(), 0),
              DB.contentList.getRecycledViewPool()));
        }
      } else if (o instanceof ShopPageDividerCard) {//分割线
        adapterList.add(new ShopPageDividerAdapter(getContext(), (ShopPageDividerCard) o));
      } else if (o instanceof ShopPageImgAdCard) {  //广告图片
        ShopPageImgAdCard imgAdCard = (ShopPageImgAdCard) o;
        // activeIndex selects the image-ad style. A null image list counts as 0 images, and values
        // outside 1 to 4 add nothing.
        int style = imgAdCard.getActiveIndex();
        if (style == 1) {
          int imgNum = imgAdCard.getImgs() == null ? 0 : imgAdCard.getImgs().size();
          adapterList.add(new ShopImgAdAdapter(getContext(), imgNum, imgAdCard));
        } else if (style == 2) { //轮播
          adapterList.add(new ImgAdBannerAdapter(getContext(), imgAdCard));
        } else if (style == 3) {
          adapterList.add(new NestedRecyclerAdapter(new ImgAdAdapter(imgAdCard.getImgs()),
              DB.contentList.getRecycledViewPool()));
        } else if (style == 4) { //热区
          int imgNum = imgAdCard.getImgs() == null ? 0 : imgAdCard.getImgs().size();
          adapterList.add(new ImgAdHotAreaAdapter(getContext(), imgNum, imgAdCard));
        }
      }
    }
    // Replaces all child adapters of the DelegateAdapter with the rebuilt list at once.
    delegateAdapter.setAdapters(adapterList);
  }

  /**
   * Adds one adapter for a goods group by its style, with the same grid settings as plain good
   * cards; an unknown style adds nothing. The adapter class chosen here is the one
   * findGoodsAdapter later looks up when type-5 pages arrive.
   */
  private void addGroupCards(ShopGroupEntity group) {
    if ("one".equals(group.getStyle())) {//单列
      adapterList.add(new ShopGoodsAdapterOne(getContext(), group));
    } else if ("two".equals(group.getStyle())) {//双列
      com.alibaba.android.vlayout.layout.GridLayoutHelper gridLayoutHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(2);
      gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12),
          DensityUtils.dp2px(16));
      gridLayoutHelper.setGap(DensityUtils.dp2px(9));
      gridLayoutHelper.setAutoExpand(false);
      gridLayoutHelper.setBgColor((Color.parseColor("#F2F3F4")));
      adapterList.add(new ShopGoodsAdapterTwo(getContext(), gridLayoutHelper, group));
    } else if ("three".equals(group.getStyle())) {
      com.alibaba.android.vlayout.layout.GridLayoutHelper gridLayoutHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(3);
      gridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12),
          DensityUtils.dp2px(12));
      gridLayoutHelper.setHGap(DensityUtils.dp2px(8));
      gridLayoutHelper.setVGap(DensityUtils.dp2px(16));
      gridLayoutHelper.setAutoExpand(false);
      adapterList.add(new ShopGoodsAdapterThree(getContext(), gridLayoutHelper, group));
    }
  }

  private void loadShopPage() {
    // The result arrives in onPageLoaded.
    MallApi.getShopPage(getContext(), pageType, pageId, this::onPageLoaded);
  }

  /**
   * On success, every section is parsed into cardList. If no card started a goods request the page
   * is built at once; otherwise the last goods callback builds it.
   */
  private void onPageLoaded(boolean success, ShopPageEntity result) {
    if (success) {
      List<ShopPageEntity.Item> items = result.getPage().getItems();
      if (items != null) {
        for (ShopPageEntity.Item item : items) {
          parseSection(item);
        }
      }
      if (pendingRequests == 0) {
        buildAdapters();
      }
    }
  }


  /**
   * Maps one template name to a card class parsed from its JSON and appends the card to cardList,
   * keeping page order. Good and goodGroup cards also start a goods request, and the callback
   * fills that same card object in place. Unknown names add nothing.
   */
  private void parseCard(String tplName, String json) {
    if ("notice".equals(tplName)) {//'通知公告',
      ShopPageNoticeCard shopPageNoticeCard = JSON.parseObject(json, ShopPageNoticeCard.class);
      cardList.add(shopPageNoticeCard);
    } else if ("productSearch".equals(tplName)) {//'搜索',
      ShopPageProductSearchCard shopPageProductSearchCard = JSON
          .parseObject(json, ShopPageProductSearchCard.class);
      cardList.add(shopPageProductSearchCard);
    } else if ("imgAdvbar".equals(tplName)) {//'广告图片',
      ShopPageImgAdCard shopPageImgAdCard = JSON.parseObject(json, ShopPageImgAdCard.class);
      cardList.add(shopPageImgAdCard);
    } else if ("richtext".equals(tplName)) {//'富文本',
      ShopPageRichTextCard shopPageRichTextCard = JSON.parseObject(json, ShopPageRichTextCard.class);
      cardList.add(shopPageRichTextCard);
    } else if ("capWhite".equals(tplName)) {//'分割线',
      ShopPageDividerCard item = JSON.parseObject(json, ShopPageDividerCard.class);
      cardList.add(item);
    } else if ("good".equals(tplName)) {//'商品数据',
      ShopPageGoodCard item = JSON.parseObject(json, ShopPageGoodCard.class);
      // When good_from is 1 the listed goods ids are priced; when it is 2 the first show_number
      // goods of the category are fetched. Any other value adds the card with no goods request.
      if (item != null && item.getGood_from() == 1) {//精选商品
        Integer[] ids = item.getGoods_id_list().toArray(new Integer[0]);
        // The count is raised before the call, so a callback that runs at once cannot bring it to
        // zero early.
        pendingRequests++;
        MallApi.previewCartPrice(this.getContext(), ids,
            new String[]{"group_active", "discount"}, (success, result) -> {
              onGoodCardLoaded(item, success, result);
            });
      } else if (item != null && item.getGood_from() == 2) {//商品分类
        pendingRequests++;
        MallApi.getPriceSummary(this.getContext(), item.getClassify_id(), item.getShow_number(), 1,
            new String[]{"group_active", "discount"}, (success, result) -> {
              onGoodCardListLoaded(item, success, result);
            });
      }
      cardList.add(item);
    } else if ("goodGroup".equals(tplName)) {//'组合商品',
      ShopGroupEntity group = JSON.parseObject(json, ShopGroupEntity.class);
      if (group != null) {
        // A later goodGroup card replaces this one; type-5 paging then follows the last group.
        groupEntity = group;
        pendingRequests++;
        // Asks for 20 goods of the current page, sorted by sales when the group's sort is "sales".
        MallApi.getPriceSummaryByType(this.getContext(), pageId, 20, pageNum,
            getPromotionTypes().split(","), (success, result) -> {
              onGroupGoodsLoaded(group, success, result);
            }, "sales".equals(groupEntity.getSort()) ? 1 : 0);
      }
      cardList.add(group);
    }
  }

  /**
   * Stores the group's on-shelf goods under both goodList and goods, then releases one pending
   * count. A failure leaves the group as parsed but still counts down, so the page is built either
   * way.
   */
  private void onGroupGoodsLoaded(ShopGroupEntity item, boolean success,
      GoodPageResult result) {
    if (success) {
      List<GoodEntity> list = new ArrayList<>();
      for (GoodEntity e : result.getList()) {
        if (e.getShelf_status() == 1) {
          //上架的
          list.add(e);
        }
      }
      item.setGoodList(list);
      item.setGoods(list);
    }
    if (--pendingRequests == 0) {
      buildAdapters();
    }

  }

  /**
   * Keeps the on-shelf goods among the picked ids, then counts down and builds when this was the
   * last pending request.
   */
  private void onGoodCardLoaded(ShopPageGoodCard item, boolean success,
      GoodPageResult result) {
    if (success) {
      List<GoodEntity> list = new ArrayList<>();
      for (GoodEntity e : result.getList()) {
        if (e.getShelf_status() == 1) {
          //上架的
          list.add(e);
        }
      }
      item.setGoodList(list);
    }
    if (--pendingRequests == 0) {
      buildAdapters();
    }
  }

  /**
   * Keeps the on-shelf goods of the category and flags whether more exist beyond them, then counts
   * down like the other goods callbacks.
   */
  private void onGoodCardListLoaded(ShopPageGoodCard item, boolean success,
      GoodPageResult result) {
    if (success) {
      List<GoodEntity> list = new ArrayList<>();
      for (GoodEntity e : result.getList()) {
        if (e.getShelf_status() == 1) {
          //上架的
          list.add(e);
        }
      }
      item.setGoodList(list);
      // The flag depends on the server total. With show_number 6 and total 10, the last kept good
      // gets hasMore and a See More card follows its grid; with total 6, no flag is set.
      if (list.size() > 0 && item.getShow_number() < result.getTotal()) {
        list.get(list.size() - 1).setHasMore(true);
      }
    }
    if (--pendingRequests == 0) {
      buildAdapters();
    }
  }

  /**
   * A custom section holds a JSON array of strings, each an object whose tem_name and params
   * become one card; entries missing either are skipped. Any other section's type is itself the
   * template name, and its data is the params.
   */
  private void parseSection(ShopPageEntity.Item section) {
    String data = section.getData();
    if ("custom".equals(section.getType())) {
      List<String> list = JSON.parseArray(data, String.class);
      if (list != null) {
        for (String s : list) {
          JSONObject object = JSONObject.parseObject(s);
          if (object != null && object.getString("tem_name") != null
              && object.getString("params") != null) {
            parseCard(object.getString("tem_name"), object.getString("params"));
          }
        }
      }
    } else {
      parseCard(section.getType(), data);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.mall_main_fragment;
  }

  @Override
  protected boolean isDataBinding() {
    return true;
  }

  /**
   * Routes header clicks by view id. The popup's binding also has this fragment as handler, so
   * popup items arrive here too.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_category) {
      MallRouterProxy.goMallClassifyPage();
    } else if (v.getId() == R.id.iv_more) {
      showMorePopup();
    } else if (v.getId() == R.id.iv_cart || v.getId() == R.id.tv_cart) {//购物车
      MallRouterProxy.goCartWithoutData();
    } else if (v.getId() == R.id.iv_close || v.getId() == R.id.tv_coupon) { //优惠券中心
      MallRouterProxy.goCouponPage();
    } else if (v.getId() == R.id.tv_address) { //地址管理
      MallRouterProxy.goAddressManagerPage(getActivity(), true);
    } else if (v.getId() == R.id.tv_order) {//我的订单
      MallRouterProxy.goMyOrderPage();
    } else if (v.getId() == R.id.tv_service) {//客服中心
      // as the web page's call for service (WebViewFragment.jumpToCallCenter) opens it
      if (Unicorn.isServiceAvailable()) {
        Unicorn.openServiceActivity(mContext, "客服中心", new ConsultSource("www.mall.example", "UserName", "商城"));
      }
    } else if (v.getId() == R.id.edt_comment) {//搜索
      MallRouterProxy.goSearchProductPage((List) null);
    }

    // Every click except the more button closes the popup, so choosing a popup item also dismisses
    // it.
    if (v.getId() != R.id.iv_more) {
      if (morePopup != null) {
        morePopup.dismiss();
      }
    }
  }

  /**
   * 显示更多菜单
   */
  private void showMorePopup() {
    // The popup is built once: bound with this fragment as handler, padded below the status bar,
    // full-width and focusable. Its dismiss listener restores the window alpha.
    if (morePopup == null) {
      View contentView = getLayoutInflater().inflate(R.layout.mall_layout_shop_page_more_pop_window, null);
      DataBindingUtil.bind(contentView);
      ImageTextBaseBinding popupBinding = DataBindingUtil.getBinding(contentView);
      if (popupBinding != null) {
        popupBinding.setHandler(this);
      }
      contentView.setPadding(contentView.getPaddingLeft(),
          contentView.getPaddingTop() + StatusBarUtils2.getStatusBarHeight(mContext),
          contentView.getPaddingRight(),
          contentView.getPaddingBottom());
      morePopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      morePopup.setContentView(contentView);
      morePopup.setFocusable(true);
      morePopup.setAnimationStyle(R.style.PopupAnimationParent);
      morePopup.setTouchable(true);
      // Clipping is off so the popup may extend past the screen bounds at the top.
      morePopup.setClippingEnabled(false);
      morePopup.setOutsideTouchable(false);
      morePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, 0);
      morePopup.setOnDismissListener(this::resetWindowAlpha);
    } else {
      morePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }
    // The activity window is dimmed to 40% while the popup shows; resetWindowAlpha sets it back to
    // full on dismiss.
    WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
    layoutParams.alpha = 0.4f;
    getActivity().getWindow().setAttributes(layoutParams);
  }

  private void resetWindowAlpha(){
    WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
    layoutParams.alpha = 1.0f;
    getActivity().getWindow().setAttributes(layoutParams);
  }

  /**
   * Returns the six promotion names as one comma-separated string. The group requests split it on
   * commas, and SeeMoreCard receives it whole.
   */
  public static String getPromotionTypes() {
    return
        "reduce,"
            + //满减
            "give,"
            + //满赠
            "discount,"
            + //折扣
            "packaprice,"
            + //套餐
            "group_active,"
            + //拼团
            "equity_card";//会员卡
  }
}
