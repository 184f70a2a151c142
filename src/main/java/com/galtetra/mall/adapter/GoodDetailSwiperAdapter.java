/*
 * Binds the header section of a goods-detail page. When bindView receives the item binding, it
 * fills the media banner, title, sales, delivery fee, prices and favourite state from the
 * GoodsDetail. It then splits the promotion list into shop-wide names and classified activities,
 * picks one discount or group activity to show with countdowns, and turns SKU entities into Sku
 * objects for a SkuSelectDialog. The binding field is set by bindView and dereferenced by the UI
 * helpers, so they cannot run before it. Favourite toggling passes through LoginCheckAspect before
 * MallApi is called, and a successful result flips the local flag and posts a bus event.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.aop.antishake.LoginCheckAspect;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.CountDownDayView;
import com.galtetra.daddylabbaselibrary.view.SimpleDividerDecoration;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.gooddetail.GoodDetailBannerAdapter;
import com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity;
import com.galtetra.mall.activity.gooddetail.SkuSelectDialog;
import com.galtetra.mall.activity.gooddetail.VideoViewHolder;
import com.galtetra.mall.databinding.GoodsDetailBaseBinding;
import com.galtetra.mall.dialog.DialogHelper;
import com.galtetra.mall.entity.ActivityInfo;
import com.galtetra.mall.entity.BannerItem;
import com.galtetra.mall.entity.CompleteGroupEntity;
import com.galtetra.mall.entity.GoodsDetail;
import com.galtetra.mall.entity.ProductSkuEntity;
import com.galtetra.mall.entity.ProductSkuInfo;
import com.galtetra.mall.holder.Wrapper;
import com.galtetra.mall.price.PriceText;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.sku.bean.Sku;
import com.galtetra.mall.view.sku.bean.SkuAttribute;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.joda.time.DateTime;

public class GoodDetailSwiperAdapter extends BindingVLayoutAdapter {
    /**
     * Item binding stored by bindView; it stays null until the first bind, which is why
     * getCountDownView checks it.
     */
    private GoodsDetailBaseBinding binding;
    /**
     * Banner media parsed from the goods images JSON. When a video exists it is inserted at index
     * 0 with mediaType 1, and setupBanner and updateTabs test that first entry to know whether a
     * video leads.
     */
    private List<BannerItem> mediaList;
    /**
     * Created in showGroupList only after the group-list request succeeds with a non-empty list;
     * null before that.
     */
    private CountDownTaskAdapter groupAdapter;
    private GoodsDetail goodsInfo;

    public GoodsDetail getGoodDetail() {
        return goodsInfo;
    }
    /**
     * Promotion items passed to the constructor; applyGoodsData and pickActivity both iterate this
     * list.
     */
    private List<ActivityInfo> activityItems;
    /**
     * Taken from the banner's video view holder the first time a page event finds one. It stays
     * null when there is no video, and onBannerClick uses that null to decide whether page 0 is an
     * image.
     */
    private StandardGSYVideoPlayer videoPlayer;
    /**
     * Kept so that a repeated setupBanner unregisters the previous callback before registering a
     * new one; otherwise each rebind would add another listener to the same ViewPager2.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Image URLs only, collected before the video is inserted, so with a video the index of an
     * image here is its banner page minus one.
     */
    private List<String> imageUrls;
    private List<ProductSkuEntity> skuList;
    private ProductSkuInfo skuData;
    /**
     * Activities whose scope is not "all" and whose classify is non-null. It is the same list
     * given to the promotion RecyclerView, so click positions index it directly.
     */
    private List<ActivityInfo> actList;
    /**
     * Titles of scope "all" activities, each followed by a comma; showActivityList drops the last
     * comma before display.
     */
    private StringBuilder allNames;
    /**
     * Created lazily by showSkuDialog; openSkuDialog creates it if the SKU branch never did.
     */
    private SkuSelectDialog skuDialog;
    /**
     * Activity chosen by pickActivity. Joining a listed group writes joinType and groupId into
     * this same object.
     */
    ActivityInfo selectedActivity;

    public ActivityInfo getSelectedActivity() {
        return selectedActivity;
    }



    public StandardGSYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Only stores the data. No view work happens here, because the binding does not exist until
     * bindView.
     */
    public GoodDetailSwiperAdapter(Context context, int bindingVariableId, int layoutId, com.alibaba.android.vlayout.LayoutHelper helper, Integer count, GoodsDetail goodsDetail, List<ActivityInfo> activityItems,List<ProductSkuEntity> skuList) {
        super(context, bindingVariableId, layoutId, helper, count);
        this.goodsInfo = goodsDetail;
        this.activityItems = activityItems;
        this.skuList=skuList;
    }




    /**
     * Returns null when called before the first bind.
     */
    public CountDownDayView getCountDownView() {
        if(binding!=null){
            return binding.viewCountDown;}
        else{
            return null;
        }

    }

    /**
     * Null until showGroupList has received a non-empty group list.
     */
    public CountDownTaskAdapter getGroupAdapter() {
        return groupAdapter;
    }

    @Override
    public void bindHolder(BindingViewHolder holder, int position) {
        super.bindHolder(holder, position);

    }


    /**
     * 绑定商品数据、促销活动信息、拼团信息和 sku
     */
    private void applyGoodsData() {

        // A new ProductSkuInfo is built on every bind, so a rebind hands the dialog fresh data and
        // not the converted skus of an earlier pass.
        skuData=new ProductSkuInfo();
        if (goodsInfo != null) {
            BannerItem bannerItem= JSON.parseObject(goodsInfo.getCover(),BannerItem.class);


            skuData.setPrice(bannerItem.getUrl());
            skuData.setShopId(goodsInfo.getPrice());
            skuData.setColor(goodsInfo.getOriginalPrice());
            skuData.setImage(goodsInfo.getTitle());
            skuData.setName(goodsInfo.getGoodsName());
            skuData.setName(String.valueOf(goodsInfo.getId()));
            skuData.setStock(goodsInfo.getStock());




            //基础信息
            this.mediaList = JSONArray.parseArray(goodsInfo.getImages(),BannerItem.class);

            // For a goods with three images and a video, imageUrls ends with three entries while
            // mediaList ends with four.
            imageUrls = new ArrayList<>();
            for (BannerItem s : mediaList) {
                imageUrls.add(s.getUrl());
            }
            //如果存在视频，加在首位
            if (!TextUtils.isEmpty(goodsInfo.getVideo()) && !Objects.equals(goodsInfo.getVideo(), "{}")) {
                binding.ragTags.setVisibility(View.VISIBLE);
                BannerItem videoItem=JSON.parseObject(goodsInfo.getVideo(),BannerItem.class);
                // mediaType 1 marks the entry as video; the banner adapter and updateTabs rely on
                // this marker being on index 0.
                videoItem.setMediaType(1);
                mediaList.add(0,videoItem);
            }
            // Runs after the video is inserted because setupBanner reads mediaList.get(0). The
            // list must therefore hold at least one image or a video.
            fillGoodsInfo();
        }
        //处理促销活动数据
        if (!TextFormatUtils.isListEmpty(activityItems)) {


            // Both collections are rebuilt here, so a rebind does not append duplicate names or
            // activities to an earlier pass.
            allNames = new StringBuilder();
            actList = new ArrayList<>();
            boolean hasGroup = false;
            for (ActivityInfo activityItem : activityItems) {
                // Example: A (scope all), B (scope shop, classify reduce) and C (scope all) give
                // allNames "A,C," and actList [B]. An item with another scope and a null classify
                // appears in neither.
                if ("all".equals(activityItem.getScope())) {
                    allNames.append(activityItem.getTitle()).append(",");
                } else {
                    if(activityItem.getClassify()!=null){
                        actList.add(activityItem);
                    }

                }
                // Checks every item regardless of scope, so a shop-wide discount still counts as a
                // group or discount activity.
                if ((!hasGroup) && (activityItem.getType().equals("discount") || activityItem.getType().equals("group_active"))) {
                    hasGroup = true;
                }
            }

            // context must be a MallGoodDetailActivity for this cast. The add-to-cart button is
            // shown only when no discount or group_active activity exists. pickActivity hides it
            // when it shows a group activity.
            if (hasGroup) {

                pickActivity(activityItems);
            } else {
                ((MallGoodDetailActivity) context).getDB().tvAddCart.setVisibility(View.VISIBLE);
            }

            // Must stay inside this branch because allNames and actList are only created here.
            showActivityList();

        }
        //处理sku
        if(!TextFormatUtils.isListEmpty(skuList)){
            // Each entity becomes a Sku that carries its id as a string, its cover image URL,
            // stock, sale status, both prices and its key/value attributes.
            List<Sku> skus=new ArrayList<>();
            for(ProductSkuEntity skuEntity:skuList){
                List<SkuAttribute> atributes=new ArrayList<>();
                BannerItem bannerItem= JSON.parseObject(skuEntity.getCover(),BannerItem.class);
                for(ProductSkuEntity.SkuEntryAttr skuEntryAttr:skuEntity.getAttributes()){
                    atributes.add(new SkuAttribute(skuEntryAttr.getKey(),skuEntryAttr.getValue()));
                }
                Sku sku=new Sku(""+skuEntity.getId(),bannerItem.getUrl(),skuEntity.getStock(),skuEntity.getSaleStatus(),skuEntity.getOriginalPrice(),skuEntity.getSellingPrice(),atributes);
                // The snap id is not a constructor argument, so it is set separately on each Sku.
                sku.setSnapId(skuEntity.getSnapId());
                skus.add(sku);
            }
            // The converted list replaces whatever skus skuData held, which is what
            // SkuSelectDialog later receives through bindProduct.
            skuData.setSkus(skus);
            // && binds tighter than ||, so this reads (goodsInfo non-null and skuMode 1) or
            // (selectedActivity non-null and group_active). selectedActivity comes from
            // pickActivity above, so the activity block must run before this one.
            if(goodsInfo!=null&&goodsInfo.getSkuMode()==1||selectedActivity!=null&&selectedActivity.getType().equals("group_active")){
                binding.linSkuChoose.setVisibility(View.GONE);
            }else{
                binding.linSkuChoose.setVisibility(View.VISIBLE);
                // Creates the dialog now and shows its initial selection summary on the row; later
                // summary changes arrive through the dialog listener.
                String desc=showSkuDialog();
                binding.tvSkuDetail.setText(desc);
                binding.linSkuChoose.setOnClickListener(this::onAddCartClick);
            }



        }
    }
    /**
     * Opens the SKU dialog in the cart-and-order action mode used by the SKU row.
     */
    private void onAddCartClick(View view){
        openSkuDialog("ADD_CART_AND_ORDER"); }


    /**
     * 选出要显示的活动：优先取进行中的活动，否则取第一个未开始的活动
     */
    private void pickActivity(List<ActivityInfo> activityItems) {


        // Epoch seconds; the start and end times are compared in seconds and only multiplied by
        // 1000 when formatted as dates.
        long now = System.currentTimeMillis() / 1000;
        for (ActivityInfo activityItem : activityItems) {
            if ((activityItem.getType().equals("discount") || activityItem.getType().equals("group_active"))) {

                // Strict bounds, so an activity that starts or ends exactly at now is not running.
                // A running match overrides any upcoming pick and stops the loop. Example: now
                // 1000, A starts at 2000, B runs 500 to 1500: A is taken first, then B replaces it
                // with status 1.
                if (now > activityItem.getStartTime() && now < activityItem.getEndTime()) {
                    this.selectedActivity =activityItem;
                    activityItem.setStatus(1);
                    break;
                } else if (this.selectedActivity == null && now < activityItem.getStartTime()) {
                    if ( this.selectedActivity  == null) {
                        this.selectedActivity  = activityItem;
                    } else {
                        if (activityItem.getStartTime() > this.selectedActivity.getStartTime()) {
                            this.selectedActivity  = activityItem;
                        }
                    }


                }

            }
        }
        // With no running or upcoming item, all activity views are left in their layout defaults.
        if(this.selectedActivity ==null){
            return;
        }
        //将秒杀显示出来
        if (this.selectedActivity.getType().equals("discount")) {
            binding.consLimitActivity.setVisibility(View.VISIBLE);
            binding.consBookActivity.setVisibility(View.GONE);
            binding.tvBookSize.setVisibility(View.GONE);
            // Status 1 is only set above for a running activity, so anything else is treated as
            // not started.
            if (this.selectedActivity.getStatus() == 1) {
                binding.tvCollectInner.setVisibility(View.VISIBLE);
                binding.cosPrice.setVisibility(View.GONE);
                binding.linOriginalPrice.setVisibility(View.GONE);
                binding.tvLimitPrice.setVisibility(View.VISIBLE);
                // Copies the paint flags of tvOriginalPrice and adds strike-through, so the
                // original price shown in the limit area is crossed out.
                binding.tvLimitPrice.setPaintFlags(binding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                PriceText.setPriceText(binding.tvLimitPrice, this.selectedActivity.getOriginalPriceMin(), this.selectedActivity.getOriginalPriceMax(), this.selectedActivity.getOriginalPrice());

            } else {
                binding.cosPrice.setVisibility(View.VISIBLE);
                binding.linOriginalPrice.setVisibility(View.VISIBLE);
                binding.tvLimitPrice.setVisibility(View.GONE);
                binding.tvCollectInner.setVisibility(View.GONE);
            }
            // The activity price is shown whether the discount is running or upcoming; only the
            // surrounding price views change.
            PriceText.setPriceText(binding.tvLimitAdvertisePrice, this.selectedActivity.getActivityPriceMin(), this.selectedActivity.getActivityPriceMax(), this.selectedActivity.getActivityPrice());
            //显示倒计时
            if (this.selectedActivity.getShowCountdown() == 0) {
                binding.consActivityBottom.setVisibility(View.GONE);
            } else {
                binding.consActivityBottom.setVisibility(View.VISIBLE);
                if (this.selectedActivity.getStatus() == 1) {
                    binding.viewLimitCountDown.setVisibility(View.VISIBLE);
                    binding.tvRemainLimtStartTime.setVisibility(View.GONE);
                    binding.tvCountLimitStart.setText("距结束 ");
                    // The countdown gets the seconds left until the end; e.g. end 5000 and now
                    // 1400 give 3600. The value is cast to int.
                    binding.viewLimitCountDown.startCountDown((int) (this.selectedActivity.getEndTime() - now)
                            , () -> onDiscountCountdownEnd());
                } else {
                    binding.viewLimitCountDown.setVisibility(View.GONE);
                    binding.tvRemainLimtStartTime.setVisibility(View.VISIBLE);
                    // Upcoming discounts show a start date instead of a countdown, formatted
                    // month, day, hour and minute in the device time zone.
                    binding.tvRemainLimtStartTime.setText(new DateTime(this.selectedActivity.getStartTime() * 1000L).toString("MM月dd日 HH:mm") + "开抢");
                }
            }
        } else {
            //显示拼团活动信息
            if (this.selectedActivity.getType().equals("group_active")) {
                binding.consLimitActivity.setVisibility(View.GONE);
                binding.consBookActivity.setVisibility(View.VISIBLE);
                // With a group size of 3 this shows "3人团", and the rule line below uses the same
                // size.
                binding.tvBookSize.setText(String.format("%d人团", this.selectedActivity.getGroupSize()));
                binding.tvRuleContent.setText(String.format("%d人拼团·人满发货·不满退款", this.selectedActivity.getGroupSize()));
                // Tapping the rule row opens the group-buy rule dialog.
                binding.linBookRule.setOnClickListener(this::onGroupClick);
                //显示价格
                if (this.selectedActivity.getStatus() == 1) {
                    binding.cosPrice.setVisibility(View.GONE);
                    binding.tvPriceLabel.setVisibility(View.GONE);
                    binding.tvBookPrice.setVisibility(View.VISIBLE);
                    binding.tvCollectInner.setVisibility(View.VISIBLE);
                } else {
                    binding.tvCollectInner.setVisibility(View.GONE);
                    binding.cosPrice.setVisibility(View.VISIBLE);
                    binding.tvPriceLabel.setVisibility(View.VISIBLE);
                    binding.tvBookAdvertisePrice.setVisibility(View.GONE);
                }
                PriceText.setPriceText(binding.tvBookPrice, this.selectedActivity.getGroupPrice(), this.selectedActivity.getGroupPriceMax(), this.selectedActivity.getGroupPrice());
                //显示开团时间和倒计时
                if (this.selectedActivity.getStatus() == 1) {
                    binding.tvRemainStartTime.setVisibility(View.GONE);
                    binding.tvCountStart.setVisibility(View.GONE);
                    binding.tvCountStartIng.setVisibility(View.VISIBLE);
                    // A running group counts down to its end time.
                    binding.viewCountDown.startCountDown((int) (this.selectedActivity.getEndTime() - now), () -> onGroupCountdownEnd());


                } else {
                    binding.tvRemainStartTime.setVisibility(View.VISIBLE);
                    binding.tvCountStart.setVisibility(View.VISIBLE);
                    binding.tvRemainStartTime.setVisibility(View.VISIBLE);
                    binding.tvCountStartIng.setVisibility(View.GONE);
                    // An upcoming group counts down to its start time and also shows the formatted
                    // start date.
                    binding.viewCountDown.startCountDown((int) (this.selectedActivity.getStartTime() - now), () -> onGroupPending());
                    binding.tvRemainStartTime.setText(new DateTime(this.selectedActivity.getStartTime() * 1000L).toString("MM月dd日 HH:mm") + "开团");
                }
                //显示进行中的拼团信息
                MallApi.getActiveDetail(context, this.selectedActivity.getId(), (aBoolean, groupEntity) -> showGroupList(aBoolean, groupEntity));
                ((MallGoodDetailActivity) context).getDB().tvSingleBuy.setTextSize(16);
                ((MallGoodDetailActivity) context).getDB().tvGroupStart.setTextSize(16);

                // Example: original price 99, group price 59, size 3 give "¥99\n原价购买" and
                // "¥59\n3人拼团". Each string is passed to spanBetween with an 11dp size and two
                // marker strings.
                String s1 = "¥" + this.selectedActivity.getOriginalPrice() + "\n原价购买";
                String s2 = "¥" + this.selectedActivity.getGroupPrice() + "\n" + this.selectedActivity.getGroupSize() + "人拼团";
                ((MallGoodDetailActivity) context).getDB().tvAddCart.setVisibility(View.GONE);
                ((MallGoodDetailActivity) context).getDB().tvSingleBuy.setText(TextFormatUtils.spanBetween(s1, DensityUtils.dp2px(11, context), "原", "买"));
                ((MallGoodDetailActivity) context).getDB().tvGroupStart.setText(TextFormatUtils.spanBetween(s2, DensityUtils.dp2px(11, context), "\n", "团"));
            }
        }

    }

    /**
     * Passed as the finish callback for the countdown to an upcoming group; its body is empty.
     */
    private static void onGroupPending() {

    }

    /**
     * Passed as the finish callback for a running group countdown; its body is empty.
     */
    private static void onGroupCountdownEnd() {
    }

    /**
     * Passed as the finish callback for a running discount countdown; its body is empty.
     */
    private static void onDiscountCountdownEnd() {

    }

    private void onGroupClick(View view) {
        DialogHelper.showBuyTogetherRuleDialog(context);
    }

    /**
     * s is the request success flag. The list is shown only when the call succeeded and returned
     * at least one group.
     */
    private void showGroupList(boolean s, CompleteGroupEntity groupEntity) {
        if (s && groupEntity != null && !TextFormatUtils.isListEmpty(groupEntity.getGroupList())) {
            binding.linBookList.setVisibility(View.VISIBLE);
            binding.rcyBookGroup.setLayoutManager(new LinearLayoutManager(context));
            // The divider is added only once, so repeated results do not stack decorations on the
            // same RecyclerView.
            if (binding.rcyBookGroup.getItemDecorationCount() == 0) {
                binding.rcyBookGroup.addItemDecoration(new SimpleDividerDecoration(context));
            }


            // A new adapter is built for every successful result and replaces groupAdapter.
            groupAdapter = new CountDownTaskAdapter(R.layout.item_book_group, new CountDownTaskAdapter.GroupTask() {
                @Override
                public void finishTask() {

                }

                @Override
                public void addGroup(int positon) {
                    //如果直接从团购参团，那么手动将团id加入到活动信息
                    selectedActivity.setJoinType(2);
                    // positon indexes groupList in the same order the rows were added to the
                    // adapter. selectedActivity is changed in place before the dialog opens.
                    selectedActivity.setGroupId(groupEntity.getGroupList().get(positon).getGroupId());

                    // Opens the dialog in group-join mode after the group id has been recorded.
                    openSkuDialog("ADD_ORDER_GROUP_ACTIVE");

                }
            });
            groupAdapter.addData(groupEntity.getGroupList());
            groupAdapter.setCurrentTime();
            binding.rcyBookGroup.setAdapter(groupAdapter);

        } else {
            // Covers a failed call, a null entity and an empty group list.
            binding.linBookList.setVisibility(View.GONE);


        }
    }


    /**
     * Always builds a new dialog and replaces skuDialog. It attaches the current selectedActivity,
     * binds skuData and returns what bindProduct returns, which applyGoodsData shows as the row
     * text. Only summary changes update the page; the add-to-cart callback is empty.
     */
    private String showSkuDialog() {
        skuDialog=new SkuSelectDialog(context);

        return skuDialog.setGroupActive(selectedActivity)
                .bindProduct(skuData,new SkuSelectDialog.SkuSelectionListener() {
            @Override
            public void onAddedToCart(Sku sku, int quantity) {

            }

            @Override
            public void onSummaryChanged(String summary) {
                binding.tvSkuDetail.setText(summary);

            }
        });
    }

    /**
     * The action string sets the dialog mode; this class passes "ADD_CART_AND_ORDER" from the SKU
     * row and "ADD_ORDER_GROUP_ACTIVE" from joining a group. When the SKU branch never ran, the
     * dialog is created here without setSkus having been called.
     */
    public void openSkuDialog(String action){
        if(skuDialog==null){
            showSkuDialog();
        }
        skuDialog.setActionType(action);
        skuDialog.show();
    }



    private void setupBanner() {
        // A new banner adapter is created on each call, over the same mediaList instance.
        binding.banner.setAdapter(new GoodDetailBannerAdapter(context, mediaList));
        if (pageChangeCallback != null) {
            binding.banner.getViewPager2().unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Whether a video leads is read again on every page change from the first media
                // entry.
                updateTabs(position, mediaList.get(0).getMediaType() == 1);
                Log.e("--", "position:" + position);
                if (videoPlayer == null) {
                    // The player is captured lazily because the video view holder only exists once
                    // the banner has created it.
                    RecyclerView.ViewHolder vh = binding.banner.getAdapter().getViewHolder();
                    if (vh instanceof VideoViewHolder) {
                        VideoViewHolder videoViewHolder = (VideoViewHolder) vh;
                        videoPlayer = videoViewHolder.player;


                        // Progress hides the tab group while the video is playing and shows it
                        // again at zero progress.
                        videoPlayer.setGSYVideoProgressListener(this::onProgress);


                        videoPlayer.setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.VideoAllCallBack() {
                            @Override
                            public void onStartPrepared(String url, Object... objects) {

                            }

                            @Override
                            public void onPrepared(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStartIcon(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStartError(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStop(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStopFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onClickResume(String url, Object... objects) {

                            }

                            @Override
                            public void onClickResumeFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onClickSeekbar(String url, Object... objects) {

                            }

                            @Override
                            public void onClickSeekbarFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                Log.e("onProgress", "onAutoComplete");
                                // Leaves fullscreen first, then prepares the same URL again, with
                                // caching on, so the player is reset for another play after
                                // finishing.
                                if (videoPlayer.isIfCurrentIsFullscreen()) {
                                    videoPlayer.onBackFullscreen();
                                }
                                videoPlayer.setUp(url, true, null);
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStartThumb(String url, Object... objects) {

                            }

                            @Override
                            public void onClickBlank(String url, Object... objects) {

                            }

                            @Override
                            public void onClickBlankFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onPlayError(String url, Object... objects) {

                            }

                            @Override
                            public void onQuitSmallWidget(String url, Object... objects) {

                            }

                            @Override
                            public void onTouchScreenSeekVolume(String url, Object... objects) {

                            }

                            @Override
                            public void onTouchScreenSeekPosition(String url, Object... objects) {

                            }

                            @Override
                            public void onTouchScreenSeekLight(String url, Object... objects) {

                            }
                        });


                    }
                }


                if (videoPlayer != null) {

                    //离开视频页时暂停正在播放（状态 2）的视频
                    if (position != 0 && videoPlayer.getCurrentState() == 2) {
                        videoPlayer.setShowPauseCover(true);
                        videoPlayer.onVideoPause();
                    }

                }


            }

            private void onProgress(int pro, int secProgress, int currentPosition, int dura) {
                Log.e("onProgress", "pro" + pro + "secProgress" + secProgress + "currentPosition" + currentPosition + "dura" + dura);
                // Any positive progress hides the video/image tabs.
                if (pro > 0) {
                    binding.ragTags.setVisibility(View.GONE);
                } else {
                    binding.ragTags.setVisibility(View.VISIBLE);
                }
            }


        };
        // Registered after the unregister above, so one callback is active per banner.
        binding.banner.getViewPager2().registerOnPageChangeCallback(pageChangeCallback);


        binding.banner.setOnBannerListener(this::onBannerClick);
        // Sets the tabs for page 0 immediately instead of waiting for a page event.
        updateTabs(0, mediaList.get(0).getMediaType() == 1);
        binding.ragTags.setOnCheckedChangeListener(this::onTabChanged);
        // The tab buttons drive the banner, and the page callback then re-checks the matching tab.
        binding.tvVideoTag.setOnClickListener(this::onVideoTabClick);
        binding.tvImgTag.setOnClickListener(this::onImageTabClick);


    }

    private void onBannerClick(Object data, int position) {

        // With a captured player, tapping page 0 opens the video in fullscreen and skips the photo
        // viewer.
        if (position == 0) {
            if (videoPlayer != null) {
                videoPlayer.startWindowFullscreen(context, false, true);
                return;
            }
        }

        if (videoPlayer != null) {
            // Shifts the banner page to an imageUrls index: with a video and three images, tapping
            // page 2 opens image index 1.
            position = position - 1;
        }
        PhotoViewHelper.showPhotosInGroupDefault(imageUrls.toArray(new String[imageUrls.size()]), binding.banner, position, (MallGoodDetailActivity) context, false);

    }

    private void onTabChanged(RadioGroup group, int checkedId) {
        // The checked tab gets white text and the other gets the dark color.
        if (checkedId == R.id.tv_video_tag) {
            binding.tvVideoTag.setTextColor(context.getResources().getColor(R.color.white));
            binding.tvImgTag.setTextColor(context.getResources().getColor(R.color.color_313233));
        } else {

            binding.tvVideoTag.setTextColor(context.getResources().getColor(R.color.color_313233));
            binding.tvImgTag.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    private void onVideoTabClick(View view) {
        // Jumps to the video page only when it is not already shown.
        if (binding.banner.getCurrentItem() != 0) {
            binding.banner.setCurrentItem(0);
        }
    }

    private void onImageTabClick(View view) {
        // Leaving the video page goes to page 1, the first image.
        if (binding.banner.getCurrentItem() == 0) {
            binding.banner.setCurrentItem(1);
        }
    }

    /**
     * With a video, page 0 hides the counter and the video is not counted. Example: video plus 3
     * images, page 2 shows "2/3"; without a video, 3 images on page 0 show "1/3".
     */
    private void updateTabs(int position, boolean hasVideo) {
        if (hasVideo) {
            binding.ragTags.setVisibility(View.VISIBLE);
            if (position == 0) {
                binding.tvBottomNum.setVisibility(View.GONE);
                binding.ragTags.check(R.id.tv_video_tag);
            } else {
                binding.ragTags.check(R.id.tv_img_tag);
                binding.tvBottomNum.setVisibility(View.VISIBLE);
                binding.tvBottomNum.setText(String.format("%d/%d", position, (mediaList.size() - 1)));
            }
        } else {
            binding.ragTags.setVisibility(View.GONE);
            binding.tvBottomNum.setVisibility(View.VISIBLE);
            binding.tvBottomNum.setText(String.format("%d/%d", (position + 1), (mediaList.size())));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes every holder given to this adapter is a BindingViewHolder.
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    void onItemClick2(int position) {

    }



    @Override
    public void bindData(ViewDataBinding itemBinding, int position) {
        // Assumes the item binding is a GoodsDetailBaseBinding, which matches the layout passed to
        // the constructor.
        bindView((GoodsDetailBaseBinding) itemBinding, position);
    }

    public void bindView(GoodsDetailBaseBinding itemBinding, int position) {
        // The binding is stored before any data work because every helper below reads this field.
        binding = itemBinding;
        // With null goods data nothing is bound, including the activity and SKU parts that
        // applyGoodsData could handle alone.
        if (goodsInfo != null) {
            applyGoodsData();
        }

    }

    private void fillGoodsInfo() {
        this.binding.tvGoodTitle.setText(goodsInfo.getTitle());
        //设置视频或图片轮播，销售描述，销量，快递，原价，购买价
        //幻灯片
        setupBanner();

        this.binding.tvSaleCount.setText(String.format("已售： %d", goodsInfo.getSoldCount()));
        this.binding.tvRemainCount.setText(String.format("剩余： %d", goodsInfo.getStock()));
        if (TextUtils.isEmpty(this.goodsInfo.getSaleKey())) {
            this.binding.linSaleKey.setVisibility(View.GONE);
        } else {
            this.binding.linSaleKey.setVisibility(View.VISIBLE);
            this.binding.tvSaleKey.setText(this.goodsInfo.getSaleKey());
        }
        // Equal minimum and maximum fees show a single fee; otherwise the text shows the range
        // from minimum to maximum.
        if (goodsInfo.getExpressFee().getMaxFee().equals(goodsInfo.getExpressFee().getMinFee())) {
            this.binding.tvDeliveryFee.setText(String.format("快递 ¥%s", this.goodsInfo.getExpressFee().getFee()));
        } else {
            this.binding.tvDeliveryFee.setText(
                    String.format("快递 ¥%s - ¥%s", this.goodsInfo.getExpressFee().getMinFee(), this.goodsInfo.getExpressFee().getMaxFee()));
        }
        // The original price uses the overload that also receives its container row; the sale
        // price uses the shorter overload.
        PriceText.setPriceText(this.binding.tvOriginalPrice, this.binding.linOriginalPrice, this.goodsInfo.getOriginalPriceMin(), this.goodsInfo.getOriginalPriceMax(), this.goodsInfo.getOriginalPrice());
        PriceText.setPriceText(this.binding.tvGoodPrice, this.goodsInfo.getPriceMin(), this.goodsInfo.getPriceMax(), this.goodsInfo.getPrice());

        //收藏状态部分
        if (this.goodsInfo.isCollected()) {
            this.binding.tvCollect.setDrawableTop(goodsInfo.isCollected() ? R.drawable.ic_collect_sel : R.drawable.ic_collect_nor);
        } else {
            this.binding.tvCollect.setDrawableTop(R.drawable.ic_collect_nor);
        }
        // Sets the icon and label of both favourite buttons from the current flag.
        refreshCollectState();
        // Both buttons go through the same login-checked collect call.
        this.binding.tvCollect.setOnClickListener(this::onCollectClick);
        this.binding.tvCollectInner.setOnClickListener(this::onCollectClickBottom);
    }

    private void onCollectClick(View view) {
        collect();
    }


    private void onCollectClickBottom(View view) {
        collect();
    }

    /**
     * Static description of the collect method execution, built once in the static block and
     * reused for every call.
     */
    private static final JoinPoint.StaticPart collectJoinPoint;

    static {
        Factory factory =new Factory("GoodDetailSwiperAdapter.java", GoodDetailSwiperAdapter.class);
        collectJoinPoint =factory.makeSJP ("method-execution",factory.makeMethodSig ("2", "collect", "com.galtetra.mall.adapter.GoodDetailSwiperAdapter", "", "", "", "void"), 675);
    }

    // 收藏操作经 LoginCheckAspect 织入，校验通过后由 collectAdvice 执行
    private void collect() {
        // This adapter is passed as both the executing object and the target of the join point.
        JoinPoint joinPoint= Factory.makeJP(collectJoinPoint,this,this);
        LoginCheckAspect aspect= LoginCheckAspect.aspectOf();
        Object[] vars = new Object[]{this, joinPoint};
        // The adapter and join point are wrapped into a ProceedingJoinPoint that
        // LoginCheckAspect.checkLogin receives.
        ProceedingJoinPoint linkClosureAndJoinPoint = new AspectAdviceInvoker(vars).linkClosureAndJoinPoint(69648);
        try {
            aspect.checkLogin(linkClosureAndJoinPoint);
        } catch (Throwable e) {
            // Any throwable from the aspect, checked or not, is rethrown unchanged.
            throw rethrowUnchecked(e);
        }
    }

    static final  void collectAdvice(GoodDetailSwiperAdapter realTarget, JoinPoint linkClosureAndJoinPoint) {
        // Sends 1 when the goods is currently collected and 0 when it is not, i.e. the state
        // before the toggle. The id comes from the inherited data field cast to Integer.
        MallApi.setShopFollowState(realTarget.context, (Integer) realTarget.data, realTarget.goodsInfo.isCollected() ? 1 : 0, (result, msg) -> realTarget.onCollectResult(result, msg));
    }

    private void onCollectResult(boolean result, String msg) {
        if (result) {
            // The message is chosen before the flag flips, so a collected item shows "取消收藏".
            ToastUtils.showShort(goodsInfo.isCollected() ? "取消收藏" : "收藏成功");
            // The local flag is flipped only after the server reports success; a failure changes
            // nothing and shows no message.
            goodsInfo.setCollected(!goodsInfo.isCollected());
            refreshCollectState();
            // Posts an event on the shared bus so that other listeners can react to the change.
            Rx2Bus.getInstance().post(new Wrapper.Inner());
        }
    }

    private void refreshCollectState() {
        if (goodsInfo.isCollected()) {
            binding.tvCollect.setDrawableTop(R.drawable.ic_collect_sel);
            binding.tvCollect.setText("已收藏");
            binding.tvCollectInner.setDrawableTop(R.drawable.ic_collect_sel);
            binding.tvCollectInner.setText("已收藏");
        } else {
            binding.tvCollect.setDrawableTop(R.drawable.ic_collect_nor);
            binding.tvCollect.setText("收藏");
            binding.tvCollectInner.setDrawableTop(R.drawable.ic_collect_nor);
            binding.tvCollectInner.setText("收藏");
        }
    }

    private void showActivityList() {

        // The group list starts hidden; showGroupList shows it later if open groups are returned.
        binding.linBookList.setVisibility(View.GONE);

        if (TextUtils.isEmpty(allNames)) {
            binding.linGoodPromotion.setVisibility(View.GONE);
        } else {
            binding.linGoodPromotion.setVisibility(View.VISIBLE);
            // Drops the trailing comma: "A,C," becomes "A,C".
            binding.tvShopActivity.setText(allNames.toString().substring(0, allNames.length()-1));
        }
        if (actList.size() > 0) {

            binding.linGoodActivity.setVisibility(View.VISIBLE);

            binding.rcyPromotion.setLayoutManager(new LinearLayoutManager(context));

            // The adapter is backed by actList itself, so click positions map straight to
            // activities.
            BaseQuickAdapter adapter = new com.chad.library.adapter.base.BaseQuickAdapter<ActivityInfo, BaseViewHolder>(R.layout.item_mall_detail_activity,actList) {
                @Override
                protected void convert(BaseViewHolder helper, ActivityInfo item) {
                    bindActivityItem(helper,item);

                }


                protected void bindActivityItem(BaseViewHolder helper, ActivityInfo item) {
                    if(item.getClassify()!=null){
                        // Items without a classify keep the label text from the layout.
                        helper.setText(R.id.tv_act_type, activityTypeLabel(item.getClassify()));}
                    helper.setText(R.id.tv_act_desc, item.getTitle());
                }
            };
            binding.rcyPromotion.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> onActivityItemClick(adapter1,view,position));
        } else {
            binding.linGoodActivity.setVisibility(View.GONE);
        }
    }



    
    private void onActivityItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Navigates with the id and type of the tapped activity.
        MallRouterProxy.goActiveGoods(actList.get(position).getId(), actList.get(position).getType());
    }

    /**
     * Unknown classify values give an empty label.
     */
    private String activityTypeLabel(String activityClassify) {
        String result = "";
        switch (activityClassify) {
            case "give": {
                result = "满赠";
                break;
            }
            case "reduce": {
                result = "满减";
                break;
            }
            case "shipping": {
                result = "满包邮";
                break;
            }
        }


        return result;
    }

    // 以非受检方式重新抛出切面中的异常
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased, so the throwable leaves the method without a checked-exception
        // declaration. The declared return value is never produced; callers write throw only to
        // satisfy the compiler's flow rules.
        throw (T) th;
    }
}
