/*
 * Builds a product detail page as one vlayout RecyclerView whose sections come from a server
 * template. loadData fetches the template and the cart count, and parseCard/addCard turn each
 * template entry into a card object or a marker string. Markers start further requests for the
 * detail, SKUs, tags, reviews and rich-text detail. A shared AtomicInteger counts running
 * requests: each request increments it before starting, and its callback decrements it and calls
 * refreshLayout, which builds the adapters only when the count is back to zero. refreshLayout
 * records in tabPositions the adapter that starts each tab's section; the scroll listener, the buy
 * and add-cart handlers and the lifecycle methods use that record to find the swiper adapter and
 * sync the tabs, and buy and add-to-cart first pass through an AspectJ login check.
 */
package com.galtetra.mall.activity.gooddetail;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.aop.antishake.LoginCheckAspect;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.view.GridSpacingDecoration;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galtetra.daddylabbaselibrary.view.SimpleDividerDecoration;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.R;
import com.galtetra.mall.adapter.ImgAdAdapter;
import com.galtetra.mall.adapter.ImgAdBannerAdapter;
import com.galtetra.mall.adapter.ImgAdHotAreaAdapter;
import com.galtetra.mall.adapter.GoodDetailBlankAdapter;
import com.galtetra.mall.adapter.GoodDetailEvaluateAdapter;
import com.galtetra.mall.adapter.GoodDetailSwiperAdapter;
import com.galtetra.mall.adapter.InspectionReportAdapter;
import com.galtetra.mall.adapter.NestedRecyclerAdapter;
import com.galtetra.mall.adapter.NoticeCardAdapter;
import com.galtetra.mall.adapter.ProductSearchCardAdapter;
import com.galtetra.mall.adapter.RichTextCardAdapter;
import com.galtetra.mall.adapter.SeeMoreCardAdapter;
import com.galtetra.mall.adapter.ShopImgAdAdapter;
import com.galtetra.mall.adapter.ShopPageDividerAdapter;
import com.galtetra.mall.adapter.ShopPageGoodAdapterFour;
import com.galtetra.mall.adapter.ShopPageGoodAdapterOne;
import com.galtetra.mall.adapter.ShopPageGoodAdapterThree;
import com.galtetra.mall.adapter.ShopPageGoodAdapterTwo;
import com.galtetra.mall.databinding.ProductDetailBinding;
import com.galtetra.mall.entity.GoodDetailEvaluateBean;
import com.galtetra.mall.entity.GoodsDetail;
import com.galtetra.mall.entity.ProductImageTextEntity;
import com.galtetra.mall.entity.GoodEntity;
import com.galtetra.mall.entity.GoodPageResult;
import com.galtetra.mall.entity.ProductSkuEntity;
import com.galtetra.mall.entity.CheckListEntity;
import com.galtetra.mall.entity.ProductDetailTemplateEntity;
import com.galtetra.mall.entity.SeeMoreCard;
import com.galtetra.mall.entity.ShopPageDividerCard;
import com.galtetra.mall.entity.ShopPageGoodCard;
import com.galtetra.mall.entity.ShopPageImgAdCard;
import com.galtetra.mall.entity.ShopPageNoticeCard;
import com.galtetra.mall.entity.ShopPageProductSearchCard;
import com.galtetra.mall.entity.ShopPageRichTextCard;
import com.galtetra.mall.entity.ActivityInfo;
import com.galtetra.mall.fragment.MallFragment;
import com.galtetra.mall.request.MallApi;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MallGoodDetailActivity extends BaseActivity<ProductDetailBinding> {

    /**
     * Package-private so the ARouter injector can set it from the "goodId" intent extra; every
     * product request below sends it.
     */
    int goodId;

    /**
     * Set only by a successful detail request; otherwise it stays null and is passed to the swiper
     * adapter that way.
     */
    private GoodsDetail goodDetailBean;
    /**
     * Filled by onSkusLoaded from getHomeBlocks; null when that request failed or returned null.
     */
    private List<ActivityInfo> skuList;
    /**
     * Filled by onTagsLoaded only with a non-empty list; otherwise null.
     */
    private List<ProductSkuEntity> tagList;
    /**
     * Kept only when the review request reports a total above zero; null hides the review section
     * and tab.
     */
    private GoodDetailEvaluateBean evaluateBean;
    /**
     * Ordered page sections: parsed card objects plus the marker strings "goodSwiper",
     * "goodEvaluate", "goodDetail" and "footer". refreshLayout turns each entry into zero or more
     * adapters in this order.
     */
    private List<Object> cards = new ArrayList<>();
    /**
     * Detail section content in display order: ShopPageRichTextCard text pieces and
     * CheckListEntity report items, added by onRichDetailLoaded and appendRichDetail.
     */
    private List<Object> detailItems = new ArrayList<>();
    private VirtualLayoutManager layoutManager;
    /**
     * Sub-adapters handed to DelegateAdapter. An index into this list is an adapter index, not an
     * item position; itemPositionOf converts between the two.
     */
    private List<com.alibaba.android.vlayout.DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Adapter index of the last inspection report adapter; -1 means none, which keeps the
     * jump-to-detail button hidden.
     */
    private int detailPosition = -1;
    /**
     * Maps tab key 0 (swiper), 1 (reviews) and 2 (detail) to the index in adapters where that
     * section starts; a key is absent when its section was not built.
     */
    private HashMap<Integer, Integer> tabPositions = new HashMap<>();
    // Number of requests still running; the page is only built once it is back to zero.
    AtomicInteger pendingRequests;

    public ProductDetailBinding getDB() {
        return DB;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_good_detail;
    }

    /**
     * Requests are fired before listeners are attached. The scroll listener reads layoutManager,
     * which refreshLayout creates only on its first build.
     */
    @Override
    protected void initData() {
        loadData();
        initListeners();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils2.setTranslucentForImageView(this, 0, DB.titleBar);
        StatusBarUtils.setStatusBarDarkMode(MallGoodDetailActivity.this, true, true);
    }

    private void loadData() {
        // Resets the counter before any request starts so all callbacks share one fresh count. The
        // cart count request below never touches it.
        pendingRequests = new AtomicInteger(0);
        MallApi.getSkuInfo(this, goodId, this::onSwiperLoaded);
        MallApi.getCartCount(this, this::onCartCountLoaded);
    }

    /**
     * With a non-empty template list the sections follow the template. If no parsed entry started
     * a request the count is still zero and the page is built at once; otherwise the last callback
     * builds it. Without templates the page falls back to swiper, reviews and detail in that
     * order, and the callbacks of the three load calls build it.
     */
    private void onSwiperLoaded(boolean success, ProductDetailTemplateEntity swiper) {
        if (success && swiper != null && swiper.getData() != null && swiper.getData().getTemplates() != null && swiper.getData().getTemplates().size() > 0) {
            List<ProductDetailTemplateEntity.Template> list = swiper.getData().getTemplates();
            if (list != null) {
                for (ProductDetailTemplateEntity.Template section : list) {
                    parseCard(section);
                }
            }
            if (pendingRequests.get() == 0) {
                refreshLayout();
            }
        } else {
            cards.add("goodSwiper");
            cards.add("goodEvaluate");
            cards.add("goodDetail");
            loadAuxiliaryData();
            loadEvaluates();
            loadRichDetail();
        }
    }

    private void onCartCountLoaded(boolean success, Integer count) {
        if (success && count != null) {
            // Negative counts are shown as 0; for example -2 displays "0".
            Integer reg = count < 0 ? 0 : count;
            DB.tvCartCount.setText(reg + "");
        }
    }

    private void parseCard(ProductDetailTemplateEntity.Template section) {
        // A "custom" template's params is a JSON array of strings, each itself a JSON object with
        // tem_name and params. Entries missing either field are skipped, and every other template
        // passes its own name and params straight to addCard.
        String content = section.getParams();
        if ("custom".equals(section.getTemName())) {
            List<String> subCards = JSON.parseArray(content, String.class);
            if (subCards != null) {
                for (String raw : subCards) {
                    JSONObject data = JSONObject.parseObject(raw);
                    if (data != null && data.getString("tem_name") != null && data.getString("params") != null) {
                        addCard(data.getString("tem_name"), data.getString("params"));
                    }
                }
            }
        } else {
            addCard(section.getTemName(), content);
        }
    }

    /**
     * Maps one template type to an entry in cards; unknown types add nothing. Good cards are added
     * before their goods arrive and are filled in place by the goods callbacks, which is why the
     * card object is captured by each lambda.
     */
    private void addCard(String type, String content) {
        if ("good".equals(type)) {
            ShopPageGoodCard goodCard = JSON.parseObject(content, ShopPageGoodCard.class);
            // good_from 1 lists explicit goods ids, and all of them are priced in one
            // previewCartPrice call. The count is raised before the call so the page waits for it.
            if (goodCard != null && goodCard.getGood_from() == 1) { // 手动添加
                Integer[] pds = new Integer[goodCard.getGoods_id_list().size()];
                goodCard.getGoods_id_list().toArray(pds);
                pendingRequests.incrementAndGet();
                MallApi.previewCartPrice(this, pds, new String[]{"group_active", "discount"}, (success, page) -> onGroupGoodsLoaded(goodCard, success, page));
            } else if (goodCard != null && goodCard.getGood_from() == 2) { // 按分类添加
                // good_from 2 selects by classify id and requests page 1 with show_number items.
                pendingRequests.incrementAndGet();
                MallApi.getPriceSummary(MallGoodDetailActivity.this, goodCard.getClassify_id(), goodCard.getShow_number(), 1, new String[]{"group_active", "discount"}, (success, page) -> onClassifyGoodsLoaded(goodCard, success, page));
            }
            // Added even when parsing gave null or good_from is neither 1 nor 2. A null card fails
            // every instanceof test in refreshLayout and so produces no adapter.
            cards.add(goodCard);
        } else if ("imgAdvbar".equals(type)) {
            ShopPageImgAdCard imgAdCard = JSON.parseObject(content, ShopPageImgAdCard.class);
            cards.add(imgAdCard);
        } else if ("richtext".equals(type)) {
            ShopPageRichTextCard richTextCard = JSON.parseObject(content, ShopPageRichTextCard.class);
            cards.add(richTextCard);
        } else if ("notice".equals(type)) {
            ShopPageNoticeCard noticeCard = JSON.parseObject(content, ShopPageNoticeCard.class);
            cards.add(noticeCard);
        } else if ("productSearch".equals(type)) {
            ShopPageProductSearchCard searchCard = JSON.parseObject(content, ShopPageProductSearchCard.class);
            cards.add(searchCard);
        } else if ("capWhite".equals(type)) {
            ShopPageDividerCard dividerCard = JSON.parseObject(content, ShopPageDividerCard.class);
            cards.add(dividerCard);
        } else if ("goodSwiper".equals(type)) {
            // A marker string both reserves the section's slot in cards and starts that section's
            // data requests.
            cards.add("goodSwiper");
            loadAuxiliaryData();
        }  else if ("goodEvaluate".equals(type)) {
            cards.add("goodEvaluate");
            loadEvaluates();
        } else if ("goodDetail".equals(type)) {
            cards.add("goodDetail");
            loadRichDetail();
        }
    }

    private void onGroupGoodsLoaded(ShopPageGoodCard goodCard, boolean success, GoodPageResult page) {
        // Only goods with shelf_status 1 are kept. On failure the card's list is left as it was,
        // but the count is still released, so one failed request cannot block the page.
        if (success) {
            List<GoodEntity> valid = new ArrayList<>();
            for (GoodEntity good : page.getList()) {
                if (good.getShelf_status() == 1) {
                    valid.add(good);
                }
            }
            goodCard.setGoodList(valid);
        }
        pendingRequests.decrementAndGet();
        refreshLayout();
    }

    private void onClassifyGoodsLoaded(ShopPageGoodCard goodCard, boolean success, GoodPageResult page) {
        if (success) {
            List<GoodEntity> valid = new ArrayList<>();
            for (GoodEntity good : page.getList()) {
                if (good.getShelf_status() == 1) {
                    valid.add(good);
                }
            }
            goodCard.setGoodList(valid);
            // Flags the last kept good when the category holds more than was requested. For
            // example, show_number 6 with total 20 marks the sixth item, and refreshLayout then
            // appends a See More adapter after type 2 or 3 grids.
            if (valid.size() > 0 && goodCard.getShow_number() < page.getTotal()) {
                valid.get(valid.size() - 1).setHasMore(true);
            }
        }
        pendingRequests.decrementAndGet();
        refreshLayout();
    }

    /**
     * Synchronized because every callback calls it; it returns early while any request is still
     * counted. Each build regenerates the full adapter list from cards, maps the markers to tabs,
     * and hands the list to the DelegateAdapter.
     */
    synchronized final void refreshLayout() {
        if (pendingRequests.get() != 0) {
            return;
        }
        // The footer marker goes in last, so the blank footer adapter ends the list.
        cards.add("footer");
        com.alibaba.android.vlayout.DelegateAdapter delegateAdapter;
        // The first build creates the layout manager, the shared view pool, an 8dp divider
        // decoration and the DelegateAdapter. Later builds reuse the attached adapter.
        if (DB.recyclerView.getAdapter() == null) {
            layoutManager = new VirtualLayoutManager(this);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            // View type 10 is kept out of the shared pool (at most 0 recycled views). The same
            // pool is later handed to the nested recycler adapters.
            viewPool.setMaxRecycledViews(10, 0);
            DB.recyclerView.setRecycledViewPool(viewPool);
            DB.recyclerView.setLayoutManager(layoutManager);
            DB.recyclerView.addItemDecoration(new SimpleDividerDecoration(DensityUtils.dp2px(8)));
            // The second argument is vlayout's hasConsistItemType flag, set to false here.
            delegateAdapter = new com.alibaba.android.vlayout.DelegateAdapter(layoutManager, false);
            DB.recyclerView.setAdapter(delegateAdapter);
        } else {
            delegateAdapter = (com.alibaba.android.vlayout.DelegateAdapter) DB.recyclerView.getAdapter();
            // Clearing here lets the loop below rebuild every sub-adapter from cards without
            // leaving stale ones behind.
            adapters.clear();
        }
        for (Object card : cards) {
            if (card instanceof ShopPageNoticeCard) {
                adapters.add(new NoticeCardAdapter(MallGoodDetailActivity.this, (ShopPageNoticeCard) card));
            } else if (card instanceof ShopPageRichTextCard) {
                adapters.add(new RichTextCardAdapter(MallGoodDetailActivity.this, (ShopPageRichTextCard) card));
            } else if (card instanceof ShopPageProductSearchCard) {
                adapters.add(new ProductSearchCardAdapter(MallGoodDetailActivity.this, (ShopPageProductSearchCard) card));
            } else if (card instanceof ShopPageGoodCard) {
                // The good card's type picks the layout: 1 a plain adapter, 2 a two-column grid, 3
                // a three-column grid and 4 a nested recycler. Any other value adds nothing.
                if (((ShopPageGoodCard) card).getType() == 1) {
                    ShopPageGoodAdapterOne goodAdapter = new ShopPageGoodAdapterOne(MallGoodDetailActivity.this, (ShopPageGoodCard) card);
                    adapters.add(goodAdapter);
                } else if (((ShopPageGoodCard) card).getType() == 2) {
                    com.alibaba.android.vlayout.layout.GridLayoutHelper twoRowGridLayoutHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(2);
                    // The grid has 12dp side padding, 9dp top and 16dp bottom, 9dp gaps and a grey
                    // background, and setAutoExpand(false) keeps a short last row from stretching.
                    twoRowGridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(9), DensityUtils.dp2px(12), DensityUtils.dp2px(16));
                    twoRowGridLayoutHelper.setGap(DensityUtils.dp2px(9));
                    twoRowGridLayoutHelper.setAutoExpand(false);
                    twoRowGridLayoutHelper.setBgColor(Color.parseColor("#F2F3F4"));
                    ShopPageGoodAdapterTwo goodAdapter = new ShopPageGoodAdapterTwo(MallGoodDetailActivity.this, twoRowGridLayoutHelper, (ShopPageGoodCard) card);
                    adapters.add(goodAdapter);
                    // A See More adapter follows the grid when onClassifyGoodsLoaded flagged the
                    // last good with hasMore. It carries the classify id and MallFragment's
                    // promotion types.
                    if (((ShopPageGoodCard) card).getGoodList().size() > 0 && ((ShopPageGoodCard) card).getGoodList().get(((ShopPageGoodCard) card).getGoodList().size() - 1).getHasMore()) {
                        adapters.add(new SeeMoreCardAdapter(MallGoodDetailActivity.this, new SeeMoreCard(((ShopPageGoodCard) card).getClassify_id(), MallFragment.getPromotionTypes())));
                    }
                } else if (((ShopPageGoodCard) card).getType() == 3) {
                    // Three columns, 12dp padding on every side, 8dp horizontal and 16dp vertical
                    // gaps.
                    com.alibaba.android.vlayout.layout.GridLayoutHelper fourRowGridLayoutHelper = new com.alibaba.android.vlayout.layout.GridLayoutHelper(3);
                    fourRowGridLayoutHelper.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12));
                    fourRowGridLayoutHelper.setHGap(DensityUtils.dp2px(8));
                    fourRowGridLayoutHelper.setVGap(DensityUtils.dp2px(16));
                    fourRowGridLayoutHelper.setAutoExpand(false);
                    ShopPageGoodAdapterThree goodAdapter = new ShopPageGoodAdapterThree(MallGoodDetailActivity.this, fourRowGridLayoutHelper, (ShopPageGoodCard) card);
                    adapters.add(goodAdapter);
                    if (((ShopPageGoodCard) card).getGoodList().size() > 0 && ((ShopPageGoodCard) card).getGoodList().get(((ShopPageGoodCard) card).getGoodList().size() - 1).getHasMore()) {
                        adapters.add(new SeeMoreCardAdapter(MallGoodDetailActivity.this, new SeeMoreCard(((ShopPageGoodCard) card).getClassify_id(), MallFragment.getPromotionTypes())));
                    }
                } else if (((ShopPageGoodCard) card).getType() == 4) {
                    // Type 4 hosts its own adapter inside NestedRecyclerAdapter and shares the
                    // outer pool. The spacing decoration gets 9dp and the number of goods.
                    ShopPageGoodAdapterFour goodAdapter = new ShopPageGoodAdapterFour(((ShopPageGoodCard) card).getGoodList(), ((ShopPageGoodCard) card).getClassify_id());
                    GridSpacingDecoration decoration = new GridSpacingDecoration(DensityUtils.dp2px(9), ((ShopPageGoodCard) card).getGoodList().size(), 0);
                    adapters.add(new NestedRecyclerAdapter(goodAdapter, decoration, DB.recyclerView.getRecycledViewPool()));
                }
            } else if (card instanceof ShopPageDividerCard) {
                ShopPageDividerAdapter dividerAdapter = new ShopPageDividerAdapter(MallGoodDetailActivity.this, (ShopPageDividerCard) card);
                adapters.add(dividerAdapter);
            } else if (card instanceof ShopPageImgAdCard) {
                // activeIndex picks the image ad style from 1 to 4, and other values add nothing.
                // A null imgs list counts as 0 images for styles 1 and 4.
                int style = ((ShopPageImgAdCard) card).getActiveIndex();
                if (style == 1) {
                    ShopImgAdAdapter shopImgAdAdapter = new ShopImgAdAdapter(MallGoodDetailActivity.this, ((ShopPageImgAdCard) card).getImgs() == null ? 0 : ((ShopPageImgAdCard) card).getImgs().size(), (ShopPageImgAdCard) card);
                    adapters.add(shopImgAdAdapter);
                } else if (style == 2) {
                    ImgAdBannerAdapter bannerImgAdAdapter = new ImgAdBannerAdapter(MallGoodDetailActivity.this, (ShopPageImgAdCard) card);
                    adapters.add(bannerImgAdAdapter);
                } else if (style == 3) {
                    ImgAdAdapter adAdapter = new ImgAdAdapter(((ShopPageImgAdCard) card).getImgs());
                    adapters.add(new NestedRecyclerAdapter(adAdapter, DB.recyclerView.getRecycledViewPool()));
                } else if (style == 4) {
                    ImgAdHotAreaAdapter hotAreaAdapter = new ImgAdHotAreaAdapter(MallGoodDetailActivity.this, ((ShopPageImgAdCard) card).getImgs() == null ? 0 : ((ShopPageImgAdCard) card).getImgs().size(), (ShopPageImgAdCard) card);
                    adapters.add(hotAreaAdapter);
                }
            } else if (card instanceof String) {
                if ("goodSwiper".equals(card)) {
                    DB.tabLayout.addTab(DB.tabLayout.newTab().setText("商品"));
                    // The swiper receives the detail, SKU and tag data, and any of these may still
                    // be null if its request failed.
                    GoodDetailSwiperAdapter swiperAdapter = new GoodDetailSwiperAdapter(this, 1, R.layout.mall_shop_good_detail_swiper, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), goodId, goodDetailBean, skuList, tagList);
                    adapters.add(swiperAdapter);
                    // Key 0 points at the swiper adapter itself; the buy and add-cart handlers and
                    // the lifecycle methods fetch it through this entry.
                    tabPositions.put(0, adapters.size() - 1);
                } else if ("goodEvaluate".equals(card) && evaluateBean != null && !TextFormatUtils.isListEmpty(evaluateBean.getProduct_comment())) {
                    DB.tabLayout.addTab(DB.tabLayout.newTab().setText("评价"));
                    GoodDetailEvaluateAdapter evaluateAdapter = new GoodDetailEvaluateAdapter(this, 1, R.layout.mall_shop_good_detail_evaluate, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), evaluateBean, goodId);
                    adapters.add(evaluateAdapter);
                    tabPositions.put(1, adapters.size() - 1);
                } else if ("goodDetail".equals(card)) {
                    DB.tabLayout.addTab(DB.tabLayout.newTab().setText("详情"));
                    // Recorded before the loop, so key 2 is the index of the first detail adapter.
                    // When detailItems is empty it equals the index of whatever comes next.
                    tabPositions.put(2, adapters.size());
                    for (Object item : detailItems) {
                        if (item instanceof ShopPageRichTextCard) {
                            RichTextCardAdapter richTextCardAdapter = new RichTextCardAdapter(MallGoodDetailActivity.this, (ShopPageRichTextCard) item);
                            adapters.add(richTextCardAdapter);
                        } else {
                            InspectionReportAdapter reportAdapter = new InspectionReportAdapter(this, 1, R.layout.mall_shop_good_detail_text_img, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), (CheckListEntity) item);
                            adapters.add(reportAdapter);
                            // Overwritten for each report item, so it ends as the index of the
                            // last report.
                            detailPosition = adapters.size() - 1;
                        }
                    }
                } else if ("footer".equals(card)) {
                    GoodDetailBlankAdapter footerAdapter = new GoodDetailBlankAdapter(mContext, R.layout.item_mall_buy_together_footer, new com.alibaba.android.vlayout.layout.LinearLayoutHelper());
                    adapters.add(footerAdapter);
                }
            }
        }
        // Selecting tab 0 after every build brings the first tab back to the front.
        delegateAdapter.setAdapters(adapters);
        if (DB.tabLayout.getTabCount() != 0) {
            DB.tabLayout.getTabAt(0).select();
        }
    }

    private void initListeners() {
        DB.tvBuy.setOnClickListener(this::onBuyClick);
        DB.tvAddCart.setOnClickListener(this::onAddCartClick);
        DB.btnToDetail.setOnClickListener(this::onScrollToDetailClick);
        DB.btnToTop.setOnClickListener(this::onScrollToTopClick);
        DB.llCart.setOnClickListener(MallGoodDetailActivity::onServiceClick);
        DB.llHome.setOnClickListener(this::onCloseClick);
        DB.llService.setOnClickListener(MallGoodDetailActivity::onSilentClick);
        DB.ivBack.setOnClickListener(this::onBackClick);
        DB.ivShare.setOnClickListener(MallGoodDetailActivity::onIgnoredClick);
        DB.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {}

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        DB.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Everything below is keyed on the first visible item position, so it updates on
                // every scroll step.
                int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                // While the first item is at the top, the title bar is transparent over it and
                // uses grey icons, and the tabs and jump buttons are hidden. Any further scroll
                // shows a white bar with the tabs.
                if (firstVisiblePos == 0) {
                    DB.titleBar.setBackgroundColor(Color.TRANSPARENT);
                    DB.ivShare.setImageResource(R.drawable.mall_ic_share_circle_grey);
                    DB.ivBack.setImageResource(R.drawable.ic_back_circle_grey);
                    DB.tabLayout.setVisibility(View.INVISIBLE);
                    DB.btnToTop.setVisibility(View.GONE);
                    DB.btnToDetail.setVisibility(View.GONE);
                    StatusBarUtils2.setTranslucentForImageView(MallGoodDetailActivity.this, 0, null);
                    StatusBarUtils.setStatusBarDarkMode(MallGoodDetailActivity.this, true, true);
                } else {
                    DB.titleBar.setBackgroundColor(Color.WHITE);
                    DB.ivShare.setImageResource(R.drawable.mall_ic_share);
                    DB.ivBack.setImageResource(R.drawable.ic_back_circle_soild);
                    DB.tabLayout.setVisibility(View.VISIBLE);
                    DB.btnToTop.setVisibility(View.VISIBLE);
                    // The jump-to-detail button appears only when a report adapter exists.
                    DB.btnToDetail.setVisibility(detailPosition == -1 ? View.GONE : View.VISIBLE);
                    StatusBarUtils2.setColor(MallGoodDetailActivity.this, Color.WHITE, 0);
                    StatusBarUtils.setStatusBarDarkMode(MallGoodDetailActivity.this, true, true);
                }
                // Tab keys hold adapter indexes, so they are converted to item positions. The
                // swiper and review tabs match only when their first item is the first visible
                // one, while the detail tab matches from its start downward. Tabs are looked up by
                // title because the indexes shift when the review tab is absent.
                if (tabPositions.get(0) != null && firstVisiblePos == itemPositionOf(tabPositions.get(0))) {
                    DB.tabLayout.getTabAt(findTabPosition("商品")).select();
                } else if (tabPositions.get(1) != null && firstVisiblePos == itemPositionOf(tabPositions.get(1))) {
                    DB.tabLayout.getTabAt(findTabPosition("评价")).select();
                } else if (tabPositions.get(2) != null && firstVisiblePos >= itemPositionOf(tabPositions.get(2))) {
                    DB.tabLayout.getTabAt(findTabPosition("详情")).select();
                }
            }
        });
    }

    private static JoinPoint.StaticPart addCartJoinPoint = null;
    private static JoinPoint.StaticPart toBuyJoinPoint = null;

    /**
     * Static join-point descriptors for the addCart and toBuy method executions. The static block
     * fills them when the class loads, before any click can reach those methods.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MallGoodDetailActivity.java", MallGoodDetailActivity.class);
        addCartJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addCart", "com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity", "", "", "", "void"), 530);
        toBuyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toBuy", "com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity", "", "", "", "void"), 547);
    }

    static {
        initJoinPoints();
    }

    private void onBuyClick(View v) {
        toBuy();
    }

    private void onAddCartClick(View v) {
        addCart();
    }

    private void onScrollToDetailClick(View v) {
        // detailPosition is an adapter index, so it is converted to an item position before
        // scrolling.
        DB.recyclerView.scrollToPosition(itemPositionOf(detailPosition));
    }

    private void onScrollToTopClick(View v) {
        DB.recyclerView.scrollToPosition(0);
    }

    private static void onServiceClick(View v) {
        MallRouterProxy.goCartWithoutData();
    }

    private static void onIgnoredClick(View v) {

    }

    private void onCloseClick(View v) {
        finish();
    }

    private static void onSilentClick(View v) {

    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Performs the add-cart action behind the login check. It needs the swiper adapter at tab key
     * 0 and picks the SKU dialog mode from tvAddCart's label: an exact match on the first label
     * gives ADD_CART_ONLY, a label containing the second text gives ADD_ORDER_ONLY, and any other
     * label does nothing.
     */
    final static void handleAddCartAspect(MallGoodDetailActivity self, JoinPoint joinPoint) {
        if (self.adapters != null && self.adapters.size() > 0 && self.tabPositions.get(0) != null) {
            if (self.adapters.get(self.tabPositions.get(0)) instanceof GoodDetailSwiperAdapter) {
                if (self.DB.tvAddCart.getText().toString().equals("加入购物车")) {
                    ((GoodDetailSwiperAdapter) self.adapters.get(self.tabPositions.get(0))).openSkuDialog("ADD_CART_ONLY");
                } else if (self.DB.tvAddCart.getText().toString().contains("原价购买")) {
                    ((GoodDetailSwiperAdapter) self.adapters.get(self.tabPositions.get(0))).openSkuDialog("ADD_ORDER_ONLY");
                }
            }
        }
    }

    /**
     * Passes a closure holding this activity and its join point to LoginCheckAspect.checkLogin.
     * Any throwable, checked or not, leaves unchanged through sneakyThrow.
     */
    public void addCart() {
        try {
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            Object[] state = new Object[]{this, Factory.makeJP(addCartJoinPoint, this, this)};
            aspect.checkLogin((new MallGoodDetailClosureOne(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Picks the action from tvBuy's label. The first label opens ADD_ORDER_ONLY, the second opens
     * the group page with goodDetailBean's group id, and any other label sets buy type 1 and opens
     * ADD_ORDER_GROUP_ACTIVE, but only when the swiper's active type is group_active.
     */
    final static void handleToBuyAspect(MallGoodDetailActivity self, JoinPoint joinPoint) {
        if (self.adapters.size() > 0 && self.tabPositions.get(0) != null) {
            if (self.adapters.get(self.tabPositions.get(0)) instanceof GoodDetailSwiperAdapter) {
                if (self.DB.tvBuy.getText().toString().equals("立即购买")) {
                    ((GoodDetailSwiperAdapter) self.adapters.get(self.tabPositions.get(0))).openSkuDialog("ADD_ORDER_ONLY");
                } else if (self.DB.tvBuy.getText().toString().equals("我已参团")) {
                    // goodDetailBean is read directly here, so this branch relies on the detail
                    // request having succeeded.
                    MallRouterProxy.goBuyTogetherDetailPage(self.goodDetailBean.getGroupId() + "");
                } else {
                    if (((GoodDetailSwiperAdapter) self.adapters.get(self.tabPositions.get(0))).getGoodDetail().getActiveType().equals("group_active")) {
                        ((GoodDetailSwiperAdapter) self.adapters.get(self.tabPositions.get(0))).getGoodDetail().setBuyType(1);
                        ((GoodDetailSwiperAdapter) self.adapters.get(self.tabPositions.get(0))).openSkuDialog("ADD_ORDER_GROUP_ACTIVE");
                    }
                }
            }
        }
    }

    /**
     * Takes the same login-check route as addCart, using the toBuy join point and its own closure.
     */
    public void toBuy() {
        try {
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            Object[] state = new Object[]{this, Factory.makeJP(toBuyJoinPoint, this, this)};
            aspect.checkLogin((new MallGoodDetailClosureTwo(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the index of the last tab whose text equals title, or 0 when no tab matches. For
     * example, with only the swiper and detail tabs present, the detail title gives 1.
     */
    private int findTabPosition(String title) {
        int pos = 0;
        for (int i = 0; i < DB.tabLayout.getTabCount(); i++) {
            if (title.equals(DB.tabLayout.getTabAt(i).getText().toString())) {
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Returns the item position where the adapter at the given index starts.
     */
    private int itemPositionOf(int adapterIndex) {
        // Adds up the item counts of every adapter before the index. For example, counts 1, 1 and
        // 3 with index 2 give item position 2.
        int pos = 0;
        for (int i = 0; i < adapterIndex; i++) {
            pos += adapters.get(i).getItemCount();
        }
        return pos;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The swiper's video player pauses with the activity when the swiper adapter exists and
        // holds a player; onResume mirrors this.
        if (hasVideoPlayer()) {
            if (((GoodDetailSwiperAdapter) adapters.get(tabPositions.get(0))).getVideoPlayer() != null) {
                ((GoodDetailSwiperAdapter) adapters.get(tabPositions.get(0))).getVideoPlayer().onVideoPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasVideoPlayer()) {
            if (((GoodDetailSwiperAdapter) adapters.get(tabPositions.get(0))).getVideoPlayer() != null) {
                ((GoodDetailSwiperAdapter) adapters.get(tabPositions.get(0))).getVideoPlayer().onVideoResume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // All players are released first; the swiper's countdown and group timer list are then
        // stopped before the base teardown.
        GSYVideoManager.releaseAllVideos();
        if (hasVideoPlayer()) {
            if (((GoodDetailSwiperAdapter) adapters.get(tabPositions.get(0))).getCountDownView() != null) {
                ((GoodDetailSwiperAdapter) adapters.get(tabPositions.get(0))).getCountDownView().cancel();
            }
        }
        if (hasVideoPlayer()) {
            if (((GoodDetailSwiperAdapter) adapters.get(tabPositions.get(0))).getGroupAdapter() != null) {
                ((GoodDetailSwiperAdapter) adapters.get(tabPositions.get(0))).getGroupAdapter().clearTimeList();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Clears the player's callbacks before the base back handling runs.
        if (hasVideoPlayer()) {
            if (((GoodDetailSwiperAdapter) adapters.get(tabPositions.get(0))).getVideoPlayer() != null) {
                ((GoodDetailSwiperAdapter) adapters.get(tabPositions.get(0))).getVideoPlayer().setVideoAllCallBack(null);
            }
        }
        super.onBackPressed();
    }

    private boolean hasVideoPlayer() {
        // True only when adapters is non-empty and tab key 0 points at a GoodDetailSwiperAdapter.
        // It does not look for a player, so callers check getVideoPlayer() themselves.
        return !TextFormatUtils.isListEmpty(adapters) && tabPositions != null && tabPositions.size() > 0
                && tabPositions.get(0) != null
                && adapters.get(tabPositions.get(0)) instanceof GoodDetailSwiperAdapter;
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    private void loadAuxiliaryData() {
        // Three requests feed the swiper section, and each raises the count before its call, so
        // the page waits for all three.
        loadGoodDetail();
        loadSkus();
        loadTags();
    }

    private void loadGoodDetail() {
        pendingRequests.incrementAndGet();
        MallApi.getItemDetail(mContext, goodId, this::onGoodDetailLoaded);
    }

    private void onGoodDetailLoaded(boolean success, GoodsDetail goodDetail) {
        // A failed or null result leaves goodDetailBean unchanged but still releases the count.
        if (success && goodDetail != null) {
            goodDetailBean = goodDetail;
        }
        pendingRequests.decrementAndGet();
        refreshLayout();
    }

    private void loadSkus() {
        pendingRequests.incrementAndGet();
        MallApi.getHomeBlocks(mContext, goodId, this::onSkusLoaded);
    }

    private void onSkusLoaded(boolean success, List list) {
        // A failed request or null list leaves skuList unchanged and still releases the count.
        if (success && list != null) {
            skuList = list;
        }
        pendingRequests.decrementAndGet();
        refreshLayout();
    }

    private void loadTags() {
        pendingRequests.incrementAndGet();
        MallApi.getCategoryList(mContext, goodId, this::onTagsLoaded);
    }

    private void onTagsLoaded(boolean success, List list) {
        // Only a non-empty list replaces tagList.
        if (success && !TextFormatUtils.isListEmpty(list)) {
            tagList = list;
        }
        pendingRequests.decrementAndGet();
        refreshLayout();
    }

    private void loadEvaluates() {
        pendingRequests.incrementAndGet();
        MallApi.getProductEvaluate(mContext, goodId, this::onEvaluateLoaded);
    }

    private void onEvaluateLoaded(boolean success, GoodDetailEvaluateBean bean) {
        // Reviews with a total of 0 are dropped, which removes the review section and its tab.
        if (success && bean != null && bean.getTotal() > 0) {
            evaluateBean = bean;
        }
        pendingRequests.decrementAndGet();
        refreshLayout();
    }

    private void loadRichDetail() {
        pendingRequests.incrementAndGet();
        MallApi.getProductExtra(mContext, goodId, this::onRichDetailLoaded);
    }

    private void onRichDetailLoaded(boolean success, ProductImageTextEntity bean) {
        // The count is released first. When a report must be fetched, it is raised again before
        // the nested request and before any refreshLayout call here, so the page keeps waiting for
        // the report.
        pendingRequests.decrementAndGet();
        if (success && bean != null) {
            // A non-zero report id means the content embeds a report image tag, so the report is
            // fetched and spliced in by appendRichDetail.
            if (bean.getReportId() != 0) {
                pendingRequests.incrementAndGet();
                MallApi.getCategoryProducts(mContext, bean.getReportId(), new Callback() {
                    @Override
                    public void callBack(boolean success, Object data) {
                        onRichDetailItemLoaded(success, (CheckListEntity) data);
                    }

                    public void onRichDetailItemLoaded(boolean success, CheckListEntity page) {
                        pendingRequests.decrementAndGet();
                        // On failure nothing from this content is added, not even its text.
                        if (success) {
                            appendRichDetail(bean, page);
                        }
                        refreshLayout();
                    }
                });
            } else {
                // Without a report, the whole content becomes one rich-text item.
                detailItems.add(new ShopPageRichTextCard(bean.getContent()));
                refreshLayout();
            }
        } else {
            refreshLayout();
        }
    }

    // Splits the rich text around the report image tag and puts the report item in its place.
    private void appendRichDetail(ProductImageTextEntity richDetail, CheckListEntity xy) {
        // The tag is matched in its styled form when present, otherwise in its plain form. A
        // split into more than two parts adds nothing.
        if (richDetail != null && richDetail.getReportId() != 0) {
            String targetWithQuote = "<img width=\"327\" class=\"qualiy_reports\" src=\"https://cdn.shop.example/Upload/ec/20200304/20200304095354112.png!200\" id=\"" + richDetail.getReportId() + "\"/>";
            String target = "<img width=\"327\" class=\"qualiy_reports\" src=\"https://cdn.shop.example/Upload/ec/20200304/20200304095354112.png!200\" id=\"" + richDetail.getReportId() + "\" style=\"max-width: 100%;\"/>";
            String split = richDetail.getContent().contains(target) ? target : targetWithQuote;
            // split treats the tag as a regular expression and drops trailing empty parts, so
            // content ending with the tag yields fewer than two parts.
            String[] splits = richDetail.getContent().split(split);
            // A bare "<p>" or "</p>" half counts as an empty wrapper and is dropped. For example,
            // "<p>intro" + tag + "</p>" splits into "<p>intro" and "</p>", giving a text item and
            // then the report.
            if (splits.length == 2 && splits[0].equals("<p>") && splits[1].equals("</p>")) {
                detailItems.add(xy);
            } else if (splits.length == 2 && !splits[0].equals("<p>") && splits[1].equals("</p>")) {
                detailItems.add(new ShopPageRichTextCard(splits[0]));
                detailItems.add(xy);
            } else if (splits.length == 2 && splits[0].equals("<p>") && !splits[1].equals("</p>")) {
                detailItems.add(xy);
                detailItems.add(new ShopPageRichTextCard(splits[1]));
            } else if (splits.length == 2 && !splits[0].equals("<p>") && !splits[1].equals("</p>")) {
                detailItems.add(new ShopPageRichTextCard(splits[0]));
                detailItems.add(xy);
                detailItems.add(new ShopPageRichTextCard(splits[1]));
            } else if (splits.length < 2) {
                if (splits.length == 1 && !splits[0].equals("<p>")) {
                    detailItems.add(new ShopPageRichTextCard(splits[0]));
                }
                detailItems.add(xy);
            }
        } else {
            detailItems.add(new ShopPageRichTextCard(richDetail.getContent()));
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat the throwable as the inferred T, so checked
        // exceptions pass out of addCart and toBuy without a throws clause. The return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
