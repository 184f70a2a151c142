/*
 * Shows the detail screen for the group-buy named by groupId as a list. Its first item is a header
 * (type 17) built from the group detail. On a successful second request it is followed by a
 * divider (51) when there are products, one item (34) per product, and a footer (68). getData
 * reruns on every onResume and chains getCouponDetail and then getConfig before the finished list
 * replaces the adapter's data. onCreate fetches share content into shareInfo separately, and the
 * static invite path fetches it again if it is still null when a channel is picked. Any
 * EmptyHolder event on Rx2Bus finishes the screen.
 */
package com.galtetra.mall.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.utils.DownloadTask;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.PictureUtils;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.gooddetail.SkuSelectDialog;
import com.galtetra.mall.adapter.BuyTogetherAdapter;
import com.galtetra.mall.databinding.TitleRecyclerBinding;
import com.galtetra.mall.dialog.DialogHelper;
import com.galtetra.mall.entity.ActivityInfo;
import com.galtetra.mall.entity.GroupBuyEntity;
import com.galtetra.mall.entity.GroupGeneralizeEntity;
import com.galtetra.mall.entity.GroupProductListEntity;
import com.galtetra.mall.holder.EmptyHolder;
import com.galtetra.mall.request.MallApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The title bar sits over a transparent status bar, so its padding, height and background are all
 * grown by the status bar height.
 */
public class BuyTogetherDetailActivity extends BaseActivity<TitleRecyclerBinding> {
    /**
     * Created empty in onCreate; each getData success replaces its whole list.
     */
    private BuyTogetherAdapter adapter;
    /**
     * Package-private so BuyTogetherDetailActivity$$ARouter$$Autowired can write it from the
     * "groupId" intent extra; every request and the share URL use this value.
     */
    String groupId;

    @Override protected int getLayoutResId() {
        return R.layout.mall_activity_buy_together_detail;
    }

    /**
     * Gives a view a size without a parent: a first layout, then a measure at exactly the given
     * width and at most the given height, then a second layout at the measured size. With width
     * 1080, height 2340 and content 1500 tall, the view ends up 1080x1500, which saveShareImage
     * then captures.
     */
    public static void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height); // 设置位置

        int widthMeasure = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // AT_MOST lets content shorter than the screen keep its own height instead of stretching
        // to the full height.
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.measure(widthMeasure, heightMeasure); // 测量大小

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());  // 设置大小
    }


    @Override
    protected boolean isDataBinding() {
        return true;
    }

    /**
     * The transparent status bar lets content draw under it, which is why onCreate adds the status
     * bar height to the title bar's top padding.
     */
    @Override protected void initStatusBar() {
        StatusBarUtils2.setTransparent(this);
        StatusBarUtils.setStatusBarDarkMode(this, false, true);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new BuyTogetherAdapter(new ArrayList<>());
        DB.recyclerView.setAdapter(adapter);
        DB.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Only the top padding grows, by the status bar height, so the title bar's content starts
        // below the transparent status bar.
        DB.titleBar.setPadding(DB.titleBar.getPaddingLeft(), DB.titleBar.getPaddingTop()
                + StatusBarUtils2.getStatusBarHeight(mContext), DB.titleBar.getPaddingRight(), DB.titleBar.getPaddingBottom());
        ImageRequest.builder().setUri(AppUtils.getResourceUri(this, R.mipmap.bg_buy_together)).setContext(this).build()
                .loadInto(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                applyBackground(resource, transition);
            }

            // Runs when the background image has loaded, so it reads the title bar's height at
            // that moment rather than at onCreate.
            public void applyBackground(Bitmap resource, Transition transition) {
                // Keeps only the top strip of the image, as tall as the title bar plus the status
                // bar. Bitmap.createBitmap throws IllegalArgumentException if the image is shorter
                // than that sum.
                Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), DB.titleBar.getHeight() + StatusBarUtils2.getStatusBarHeight(mContext));
                ViewUtils.setSize(DB.titleBar, DB.titleBar.getWidth(), DB.titleBar.getHeight() + StatusBarUtils2.getStatusBarHeight(mContext));
                DB.titleBar.setBackground(new BitmapDrawable(bitmap));
                // The adapter receives the same title-bar-plus-status-bar height as its header
                // offset.
                adapter.setHeaderOffset(DB.titleBar.getHeight() + StatusBarUtils2.getStatusBarHeight(mContext));
            }
        });
       // Runs once per creation; shareInfo stays null until this succeeds, and the invite flow
       // covers that case by fetching again.
       MallApi.getCategoryDetail(this, groupId, this::setupShareInfo);
        // observeOn keeps finish() on the main thread whatever thread posts the EmptyHolder event;
        // the subscription goes into the inherited disposables.
        disposables.add(Rx2Bus.getInstance().toObservable(EmptyHolder.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<EmptyHolder>) this::onCloseEvent));
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Built by setupShareInfo and read by the invite branch of onItemChildClick; null until the
     * share-content request succeeds.
     */
    private DialogHelper.ShareData shareInfo;

    /**
     * On failure shareInfo is left as it was, so an earlier successful value is never cleared.
     */
    private void setupShareInfo(boolean success, GroupGeneralizeEntity content) {
        if (success) {
            //拼团分享实体
            shareInfo = new DialogHelper.ShareData();
            shareInfo.setGoodsTitle(content.getData().getGoodsTitle());
            shareInfo.setTag(content.getData().getGroupSize()+"人团");
            shareInfo.setNickname(content.getData().getNickname());
            shareInfo.setAvatarUrl(content.getData().getAvatar());
            shareInfo.setTitle(content.getData().getTitle());
            shareInfo.setCenterImageUrl(content.getData().getImage());
            // Integer.parseInt throws NumberFormatException if the group size is not a plain
            // integer string.
            shareInfo.setMode(Integer.parseInt(content.getData().getGroupSize()));
            BigDecimal groupPriceBig = new BigDecimal(content.getData().getSinglePrice());
            BigDecimal priceBig = new BigDecimal(content.getData().getGroupPrice());
            // The extra text is the single price minus the group price, e.g. 59.90 minus 39.90
            // gives "20.00", passed through formatPrice.
            shareInfo.setExtra(TextFormatter.formatPrice(groupPriceBig.subtract(priceBig).toString()));
            shareInfo.setPrice(content.getData().getGroupPrice());
        }
    }
    private void onCloseEvent(EmptyHolder c) throws Exception {
        finish();
    }
    /**
     * Branches on the clicked view id and then on the item's type or groupStatus. For these items
     * getGroupSize holds the product or goods id, because onGroupLoaded and onProductsLoaded store
     * it there, and getMinMembers holds the order id.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the header (type 17) matches here; a tap on rl_content in a product item (type 34)
        // falls through to the last branch.
        if (view.getId() == R.id.rl_content && this.adapter.getData().get(position).getType() == 17) {
            MallRouterProxy.goMallGoodDetailPage(this.adapter.getData().get(position).getGroupSize());
        } else if (view.getId() == R.id.tv_with_no_shadow) {
            // Status 1 opens the invite share; status 2 opens the SKU picker for the item's
            // getGroupSize value, ordering to join this group; 4, 5, 6 and 9 (再开一团, 我开一团)
            // open the goods.
            if (this.adapter.getData().get(position).getGroupStatus() == 1) {
                // shareInfo may still be null here; handleInviteShare then fetches the share
                // content before sharing.
                inviteFriendsTogetherDialog(BuyTogetherDetailActivity.this, groupId, shareInfo);
            } else if (this.adapter.getData().get(position).getGroupStatus() == 2) {
                SkuSelectDialog d = new SkuSelectDialog(mContext);
                ActivityInfo join = new ActivityInfo();
                join.setJoinType(2);
                // Integer.parseInt throws if groupId is null or not numeric.
                join.setGroupId(Integer.parseInt(groupId));
                d.setGroupActive(join).setActionType("ADD_ORDER_GROUP_ACTIVE");
                // Passes the product id that onGroupLoaded stored in groupSize.
                d.loadSkuList(this.adapter.getData().get(position).getGroupSize());
                d.show();
            } else if (this.adapter.getData().get(position).getGroupStatus() == 4
                    || this.adapter.getData().get(position).getGroupStatus() == 5
                    || this.adapter.getData().get(position).getGroupStatus() == 6
                    || this.adapter.getData().get(position).getGroupStatus() == 9) {
                MallRouterProxy.goMallGoodDetailPage(this.adapter.getData().get(position).getGroupSize());
            }
        } else if (view.getId() == R.id.ll_my_order) {
            // getMinMembers returns the order id parsed in onGroupLoaded, not a member count.
            MallRouterProxy.goOrderDetailPage(this.adapter.getData().get(position).getMinMembers());
        } else if (view.getId() == R.id.ll_rule) {
            DialogHelper.showBuyTogetherRuleDialog(this);
        } else if (view.getId() == R.id.rl_content || view.getId() == R.id.ll_more_data || view.getId() == R.id.tv_go_group) {
            if (this.adapter.getData().get(position).getType() == 34) {
                MallRouterProxy.goMallGoodDetailPage(this.adapter.getData().get(position).getGroupSize());
            }
        }
    }

    @Override protected void onResume() {
        // Reloads on every return to the foreground, including the first start after onCreate, so
        // the header status is rebuilt from fresh server data.
        super.onResume();
        getData();
    }

    /**
     * Makes two chained requests, and the adapter is updated only from the second callback. If the
     * first fails, nothing changes and the old list stays; if the second fails, the list is set to
     * the header alone.
     */
    public void getData() {
        MallApi.getCouponDetail(this, groupId, new Callback<GroupBuyEntity>() {
            @Override
            public void callBack(boolean result, GroupBuyEntity couponDetail) {
                onGroupLoaded(result, couponDetail);
            }

            public void onGroupLoaded(boolean result, GroupBuyEntity couponDetail) {
                if (result) {
                    List<BuyTogetherAdapter.BuyTogetherItem> gdList = new ArrayList<>();
                    // Type 17 marks the header row that onItemChildClick handles for rl_content.
                    BuyTogetherAdapter.BuyTogetherItem headerItem = new BuyTogetherAdapter.BuyTogetherItem(17);
                    headerItem.setProductTitle(couponDetail.getGroupDetail().getProductName());
                    // The order id is stored in minMembers, and Integer.parseInt throws if it is
                    // not numeric.
                    headerItem.setMinMembers(Integer.parseInt(couponDetail.getGroupDetail().getOrderId()));
                    headerItem.setImageUrl(couponDetail.getGroupDetail().getProductImage());
                    headerItem.setProductTitle(couponDetail.getGroupDetail().getProductName());
                    headerItem.setTagOne(couponDetail.getGroupDetail().getGroupPeopleNum() + "人成团");
                    headerItem.setTagTwo("已拼" + couponDetail.getGroupDetail().getSoldNum() + "件");
                    // The product id is stored in groupSize, which the click handlers later pass
                    // to the goods page and SKU dialog.
                    headerItem.setGroupSize(Integer.parseInt(couponDetail.getGroupDetail().getProductId()));
                    headerItem.setTotalPrice(couponDetail.getGroupDetail().getActivePrice());
                    headerItem.setOriginalPrice(couponDetail.getGroupDetail().getSalePrice());
                    BigDecimal totalPriceBig = new BigDecimal(couponDetail.getGroupDetail().getSalePrice());
                    BigDecimal priceBig = new BigDecimal(couponDetail.getGroupDetail().getActivePrice());
                    // With sale price 99.00 and active price 79.00 this reads "省" + "20.00" (after
                    // formatPrice) + "元".
                    headerItem.setExtra("省" + TextFormatter.formatPrice(totalPriceBig.subtract(priceBig).toString()) + "元");
                    // Seats still open, e.g. 3 needed minus 1 joined gives 2.
                    headerItem.setMissingCount(couponDetail.getGroupDetail().getGroupPeopleNum() - couponDetail.getGroupDetail().getJoinNum());
                    // Measured against the server's time, not the device clock; zero or less means
                    // the group's end time has passed.
                    long timeLimitDetail = couponDetail.getGroupDetail().getEndTime() - couponDetail.getGroupDetail().getServerTime();
                    boolean limitContinue = timeLimitDetail <= 0;
                    boolean limitAllow = couponDetail.getGroupDetail().isInGroup();
                    boolean countContinue = couponDetail.getGroupDetail().getGroupPeopleNum() - couponDetail.getGroupDetail().getJoinNum() > 0;
                    // Time left in the validity window counted from creation; Long.parseLong
                    // throws if the validity period is not numeric.
                    long timeLimit = couponDetail.getGroupDetail().getCreateTime() + Long.parseLong(couponDetail.getGroupDetail().getValidityPeriod()) - couponDetail.getGroupDetail().getServerTime();
                    boolean limitToBuy = timeLimit > 0;
                    // The countdown shows the nearer of the two deadlines, e.g. min(5000, 3000)
                    // gives 3000.
                    headerItem.setEndTime(Math.min(timeLimitDetail, timeLimit));
                    headerItem.setRuleText(couponDetail.getGroupDetail().getGroupPeopleNum() + "人成团 · 人满发货 · 不满退款");
                    // pick the display status from the group state, the remaining time and the user's membership
                    if (limitContinue && couponDetail.getGroupDetail().getStatus() == 4 && !limitAllow) {
                        headerItem.setGroupStatus(7);
                    } else if (limitContinue && couponDetail.getGroupDetail().getStatus() == 4 && limitAllow) {
                        headerItem.setGroupStatus(8);
                    } else if (couponDetail.getGroupDetail().getStatus() == 3 && limitContinue) {
                        headerItem.setGroupStatus(3);
                    } else if (!limitContinue && limitAllow && countContinue && limitToBuy) {
                        headerItem.setGroupStatus(1);
                    } else if (!limitContinue && !limitAllow && countContinue && limitToBuy) {
                        headerItem.setGroupStatus(2);
                    } else if (couponDetail.getGroupDetail().getStatus() == 3 && !limitContinue && limitAllow) {
                        headerItem.setGroupStatus(4);
                    } else if (couponDetail.getGroupDetail().getStatus() == 3 && !limitContinue && !limitAllow) {
                        headerItem.setGroupStatus(5);
                    } else if (!limitContinue && couponDetail.getGroupDetail().getStatus() == 4 && !limitToBuy) {
                        headerItem.setGroupStatus(6);
                    } else if (!limitContinue && couponDetail.getGroupDetail().getStatus() == 4 && limitAllow) {
                        headerItem.setGroupStatus(9);
                    }
                    // The leader (flag 1) goes to the front and everyone else is appended in
                    // server order. If several members carry the flag, the last one seen ends up
                    // first.
                    for (GroupBuyEntity.GroupMember member : couponDetail.getGroupDetail().getMembers()) {
                        BuyTogetherAdapter.GroupMember memberEx = new BuyTogetherAdapter.GroupMember();
                        // memberId holds the formatted join time followed by " 参团", not an id.
                        memberEx.setMemberId(TimeUtils.formatTimestamp(member.getEntryTime()) + " 参团");
                        memberEx.setMemberName(member.getNickname());
                        memberEx.setAvatarUrl(member.getAvatar());
                        if (member.getLeaderFlag() == 1) {
                            headerItem.getMembers().add(0, memberEx);
                        } else {
                            headerItem.getMembers().add(memberEx);
                        }
                    }
                    gdList.add(headerItem);
                    // Runs only after the group detail succeeded; gdList already holds the header
                    // and is completed in onProductsLoaded.
                    MallApi.getConfig(BuyTogetherDetailActivity.this, (result1, category) -> onProductsLoaded(gdList, result1, category));
                }
            }

            private void onProductsLoaded(List<BuyTogetherAdapter.BuyTogetherItem> gdList, boolean result, GroupProductListEntity category) {
                if (result) {
                    // The divider is added only when there is at least one product, so an empty
                    // product list gives header then footer.
                    if (category.getList().size() > 0) {
                        BuyTogetherAdapter.BuyTogetherItem dividerItem = new BuyTogetherAdapter.BuyTogetherItem(51);
                        gdList.add(dividerItem);
                    }
                    for (GroupProductListEntity.GroupProductItem item : category.getList()) {
                        BuyTogetherAdapter.BuyTogetherItem moreItem = new BuyTogetherAdapter.BuyTogetherItem(34);
                        moreItem.setTagOne(item.getMemberCount() + "人成团");
                        moreItem.setTagTwo("已拼" + item.getSoldCount() + "件");
                        moreItem.setImageUrl(item.getImage());
                        moreItem.setProductTitle(item.getTitle());
                        moreItem.setOriginalPrice(item.getOriginalPrice());
                        moreItem.setTotalPrice(item.getGroupPrice());
                        moreItem.setGroupSize(item.getGoodsId());
                        gdList.add(moreItem);
                    }
                    // On success the footer is always last.
                    BuyTogetherAdapter.BuyTogetherItem footerItem = new BuyTogetherAdapter.BuyTogetherItem(68);
                    gdList.add(footerItem);
                }
                // Runs on failure too, so a failed product request still shows the header alone.
                adapter.setList(gdList);
            }
        });
    }




    /**
     * Static so it needs only a context, a group id and possibly-null share data. The share panel
     * is offered codes 17, 34 and 136, and the chosen code is routed by shareByChannel.
     */
    public static void inviteFriendsTogetherDialog(Context mContext, String group_id, DialogHelper.ShareData shareInfo) {
        ShareUtils.showShare(mContext, null, (platform, code) -> handleInviteShare(shareInfo, mContext, group_id, platform, code),
                17, 34, 136);
    }

    private static void handleInviteShare(DialogHelper.ShareData shareInfo, Context mContext, String group_id, boolean platform, Integer code) {
        if (shareInfo == null) {
            // Fetches the share content on demand when the activity's own request has not filled
            // it yet.
            MallApi.getCategoryDetail(mContext, group_id, (success, content) -> createShareInfoAndShare(mContext, group_id, code, success, content));
        } else {
            shareByChannel(mContext, group_id, shareInfo, code);
        }
    }

    /**
     * Builds the same fields as setupShareInfo, but into a new object passed straight on, so the
     * activity's shareInfo stays unchanged. On failure nothing is shared.
     */
    private static void createShareInfoAndShare(Context mContext, String group_id, Integer code, boolean success, GroupGeneralizeEntity content) {
        if (success) {
            //拼团分享实体
            DialogHelper.ShareData shareInfo2 = new DialogHelper.ShareData();
            shareInfo2.setGoodsTitle(content.getData().getGoodsTitle());
            shareInfo2.setTag(content.getData().getGroupSize()+"人团");
            shareInfo2.setNickname(content.getData().getNickname());
            shareInfo2.setAvatarUrl(content.getData().getAvatar());
            shareInfo2.setTitle(content.getData().getTitle());
            shareInfo2.setCenterImageUrl(content.getData().getImage());
            shareInfo2.setMode(Integer.parseInt(content.getData().getGroupSize()));
            shareInfo2.setExtra(TextFormatter.formatPrice(new BigDecimal(content.getData().getSinglePrice()).subtract(new BigDecimal(content.getData().getGroupPrice())).toString()));
            shareInfo2.setPrice(content.getData().getGroupPrice());
            shareByChannel(mContext, group_id, shareInfo2, code);
        }
    }

    /**
     * The share URL is h5Host plus "/#/cml/h5/group?id=" and the group id, set as the QR content
     * before the code is checked, so every channel receives it.
     */
    private static void shareByChannel(Context mContext, String group_id, DialogHelper.ShareData shareInfo, Integer code) {
        String shareUrl = Constants.h5Host + "/#/cml/h5/group?id=" + group_id;
        if (shareInfo != null) {
            shareInfo.setQrContent(shareUrl);
        }
        // code is an Integer unboxed for each comparison, and a code other than 136, 34 or 17 does
        // nothing.
        if (code == 136) {
            DialogHelper.showShareDialog(mContext, shareInfo);
        } else if (code == 34) {
            if (shareInfo != null) {
                shareInfo.setQrContent(shareUrl);
                // The poster view arrives through a callback; saveShareImage lays it out, captures
                // it and shares it.
                DialogHelper.genPostView(mContext, shareInfo, (success, r) -> saveShareImage(shareInfo, mContext, success, r));
            }
        } else if (code == 17) {
            ShareEntity shareEntity = new ShareEntity(shareUrl);
            // With mode 3, price "39.9" and goods title T this reads "3人拼团仅需39.9元，T".
            shareEntity.setTitle(shareInfo.getMode() + "人拼团仅需" + shareInfo.getPrice() + "元，" + shareInfo.getGoodsTitle());
            shareEntity.setProfile("我已下单，就差你了，快来和我一起拼团吧");
            shareEntity.setType(1);
            shareEntity.setImageUri(Uri.parse(shareInfo.getCenterImageUrl()));
            ShareUtils.shareToWechatFriend(mContext, shareEntity);
        }
    }

    private static void saveShareImage(DialogHelper.ShareData shareInfo, Context mContext, boolean success, View r) {
        // A poster view not yet attached to a window has no size, so it is laid out at screen
        // width, and at most screen height, before capture.
        layoutView(r, mContext.getResources().getDisplayMetrics().widthPixels, mContext.getResources().getDisplayMetrics().heightPixels);
        // Only the rl_container subtree is captured, not the whole inflated poster.
        View imageContent = r.findViewById(R.id.rl_container);
        Bitmap bitmap = PictureUtils.captureView(imageContent);
        try {
            // The cache file name comes from shareInfo.toString() with a ".jpg" suffix; the same
            // path is both written and shared.
            String path = DownloadTask.getCacheFile(shareInfo.toString(), ".jpg").getPath();
            PictureUtils.writeBitmapToFile(bitmap, path);
            ShareEntity shareEntity = new ShareEntity(path);
            shareEntity.setImageUri(Uri.parse(path));
            shareEntity.setType(2);
            ShareUtils.shareToWechatCircle(mContext, shareEntity);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
