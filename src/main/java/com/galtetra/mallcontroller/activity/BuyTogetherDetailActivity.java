/*
 * Shows the detail page of a group-buy identified by the groupId intent extra and lets the user
 * share an invitation to it. onCreate sets up the toolbar, list and listeners and fetches the
 * share poster data once into shareInfo. onResume calls getData, which fetches the group detail,
 * builds a header row, then fetches recommendations and replaces the adapter's list. The static
 * share helpers work from either a cached shareInfo or a fresh poster request and then dispatch by
 * share type, and an OrderRefreshEvent on the bus finishes the page.
 */
package com.galtetra.mallcontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.app.R;
import com.galtetra.bus.event.OrderRefreshEvent;
import com.galtetra.request.CartRequest;
import com.galtetra.dialog.CouponDialog;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.DownloadTask;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.ActivityStack;
import com.galtetra.daddylabbaselibrary.utils.PictureUtils;
import com.galtetra.daddylabbaselibrary.utils.PriceFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.entity.ShareEntity;
import com.galtetra.mallcontroller.adapter.BuyTogetherAdapter;
import com.galtetra.mallentity.BuyTogetherEntity;
import com.galtetra.mallentity.BuyTogetherPostEntity;
import com.galtetra.mallentity.BuyTogetherRecommendEntity;
import com.galtetra.view.dialog.ShareUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuyTogetherDetailActivity extends BaseActivity {
    /**
     * Read from the intent in onCreate and used by every request and share link; launch is the
     * path that sets it.
     */
    String groupId;
    @BindView(4433)
    RecyclerView mRecyclerView;
    private BuyTogetherAdapter adapter;
    /**
     * Null until the poster request in onCreate succeeds; the share helpers refetch the poster
     * data while it is still null.
     */
    private CouponDialog.ShareInfo shareInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_buy_together_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        initMallToolbarWithBack(2, "拼团详情", R.mipmap.ic_back, new BaseActivity.LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        BuyTogetherDetailActivity activity = this;
        // The toolbar share button uses the same invite flow as the in-list button, passing
        // whatever shareInfo is cached at that moment.
        setToolbarRight(R.mipmap.ic_btn_share, () -> activity.inviteFriends());
        toolbarTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        // The adapter starts empty; rows arrive only through getData, which onResume calls.
        mRecyclerView.setAdapter(adapter = new BuyTogetherAdapter(new ArrayList<>()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Fetched once per creation, not on resume, so shareInfo reflects the poster data from
        // that time.
        CartRequest.getGroupPost(this, groupId, (success, entity) -> activity.fillShareInfo(success, entity));

        // The subscription is added to disposables and observed on the main thread, so finish runs
        // on the UI thread whenever an OrderRefreshEvent is posted.
        disposables.add(Rx2Bus.getInstance().toObservable(OrderRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<OrderRefreshEvent>) event -> {
                    activity.finishOnEvent(event);
                }));

        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> activity.onItemChildClick(baseAdapter, view, position));
    }

    private void inviteFriends() {
        inviteFriendsTogetherDialog(this, groupId, shareInfo);
    }

    /**
     * Copies the poster fields into a new ShareInfo only on success; on failure shareInfo keeps
     * its previous value. The discount is origin price minus price, for example 129.00 minus 99.00
     * gives 30.00 before PriceFormatUtils formats it. Both prices must be numeric strings, or the
     * BigDecimal constructor throws.
     */
    private void fillShareInfo(boolean b, BuyTogetherPostEntity buyTogetherPostEntity) {
        if (b) {
            shareInfo = new CouponDialog.ShareInfo();
            shareInfo.setProductName(buyTogetherPostEntity.getPostInfo().getProductName());
            shareInfo.setGroupText(buyTogetherPostEntity.getPostInfo().getGroupNum() + "人团");
            shareInfo.setInvitorName(buyTogetherPostEntity.getPostInfo().getInvitorName());
            shareInfo.setAvatar(buyTogetherPostEntity.getPostInfo().getAvatar());
            shareInfo.setSharePic(buyTogetherPostEntity.getPostInfo().getSharePic());
            shareInfo.setImg(buyTogetherPostEntity.getPostInfo().getImg());
            // The group count arrives as a string and is parsed here; the same string also feeds
            // the 人团 group text above.
            shareInfo.setGroupNum(Integer.parseInt(buyTogetherPostEntity.getPostInfo().getGroupNum()));
            BigDecimal originPriceBigDecimal = new BigDecimal(buyTogetherPostEntity.getPostInfo().getOriginPrice());
            BigDecimal priceBigDecimal = new BigDecimal(buyTogetherPostEntity.getPostInfo().getPrice());

            shareInfo.setDiscount(PriceFormatUtils.format(
                    originPriceBigDecimal.subtract(priceBigDecimal).toString()));
            shareInfo.setPrice(buyTogetherPostEntity.getPostInfo().getPrice());
        }

    }

    private void finishOnEvent(OrderRefreshEvent event) throws Exception {
        finish();
    }

    /**
     * Clicks on rl_content of a row of item type 17 fall through every branch. A tv_with_shadow
     * click opens the invite dialog when that row's status is 1, and an ll_rule click shows
     * CouponDialog without share info; ll_my_order clicks are skipped explicitly.
     */
    private void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        if (view.getId() != R.id.rl_content
                || ((BuyTogetherAdapter.Item) adapter.getData().get(position)).getItemType() != 17) {
            if (view.getId() == R.id.tv_with_shadow) {
                if (((BuyTogetherAdapter.Item) adapter.getData().get(position)).getStatus() == 1) {
                    inviteFriendsTogetherDialog(this, groupId, shareInfo);
                } else {
                    ((BuyTogetherAdapter.Item) adapter.getData().get(position)).getStatus();
                }
            } else if (view.getId() != R.id.ll_my_order) {
                if (view.getId() == R.id.ll_rule) {
                    CouponDialog.show(this);
                } else if (view.getId() == R.id.tv_with_no_shadow) {
                    if (((BuyTogetherAdapter.Item) adapter.getData().get(position)).getStatus() != 4
                            && ((BuyTogetherAdapter.Item) adapter.getData().get(position)).getStatus() != 5
                            && ((BuyTogetherAdapter.Item) adapter.getData().get(position)).getStatus() != 6) {
                        ((BuyTogetherAdapter.Item) adapter.getData().get(position)).getStatus();
                    }
                } else if (view.getId() == R.id.rl_content || view.getId() == R.id.ll_more_data || view.getId() == R.id.tv_go_group) {
                    ((BuyTogetherAdapter.Item) adapter.getData().get(position)).getItemType();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The group detail is refetched each time the page comes back to the foreground, not only
        // on creation.
        getData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void getData() {
        // If this request fails, the list is left as it was; on success the list is replaced only
        // after the recommendation request answers.
        CartRequest.getGroupDetail(this, groupId, new Callback() {
            @Override
            public void callBack(boolean b, Object o) {
                onGroupDetail(b, (BuyTogetherEntity) o);
            }

            public void onGroupDetail(boolean b, BuyTogetherEntity buyTogetherEntity) {
                if (b) {
                    List<BuyTogetherAdapter.Item> data = new ArrayList<>();
                    // The header row is filled from the group detail. orderId and productId are
                    // parsed as integers and the prices as BigDecimal, so these server strings
                    // must be numeric.
                    BuyTogetherAdapter.Item header = new BuyTogetherAdapter.Item(17);
                    header.setId(buyTogetherEntity.getGroupDetail().getId());
                    header.setOrderId(Integer.parseInt(buyTogetherEntity.getGroupDetail().getOrderId()));
                    header.setProductImage(buyTogetherEntity.getGroupDetail().getProductImage());
                    header.setProductName(buyTogetherEntity.getGroupDetail().getProductName());
                    header.setGroupText(buyTogetherEntity.getGroupDetail().getNeedNum() + "人成团");
                    header.setSoldText("已拼" + buyTogetherEntity.getGroupDetail().getSoldNum() + "件");
                    header.setProductId(Integer.parseInt(buyTogetherEntity.getGroupDetail().getProductId()));
                    header.setActivePrice(buyTogetherEntity.getGroupDetail().getActivePrice());
                    header.setAlone(buyTogetherEntity.getGroupDetail().getIs_alone());
                    // The saving is getPrice minus getActivePrice: 99.00 and 79.00 give 20.00,
                    // shown as 省 plus the formatted value plus 元.
                    BigDecimal activePriceBigDecimal = new BigDecimal(buyTogetherEntity.getGroupDetail().getPrice());
                    BigDecimal priceBigDecimal = new BigDecimal(buyTogetherEntity.getGroupDetail().getActivePrice());
                    header.setSaveText("省" + PriceFormatUtils.format(
                            activePriceBigDecimal.subtract(priceBigDecimal).toString()
                    ) + "元");
                    // Remaining slots: needNum 5 with memberNum 3 gives 2.
                    header.setRemainNum(buyTogetherEntity.getGroupDetail().getNeedNum() - buyTogetherEntity.getGroupDetail().getMemberNum());
                    // act is true once the activity end time is not after server time, group while
                    // members are fewer than needed, and per while period time plus group time is
                    // still after server time; all of them use the server time from the same
                    // response.
                    boolean act = (buyTogetherEntity.getGroupDetail().getActivityEndTime() - buyTogetherEntity.getGroupDetail().getServerTime()) <= 0; // 活动倒计时
                    boolean inGroup = buyTogetherEntity.getGroupDetail().isInGroup(); // 用户是否在团内
                    boolean group = (buyTogetherEntity.getGroupDetail().getNeedNum() - buyTogetherEntity.getGroupDetail().getMemberNum()) > 0;  // 是否还未满员
                    boolean per = (Long.parseLong(buyTogetherEntity.getGroupDetail().getPeriodTime()) + buyTogetherEntity.getGroupDetail().getGroupTime()
                            - buyTogetherEntity.getGroupDetail().getServerTime()) > 0;  // 拼团倒计时
                    long activeLong = buyTogetherEntity.getGroupDetail().getActivityEndTime() - buyTogetherEntity.getGroupDetail().getServerTime();
                    long groupLong = Long.parseLong(buyTogetherEntity.getGroupDetail().getPeriodTime()) + buyTogetherEntity.getGroupDetail().getGroupTime()
                            - buyTogetherEntity.getGroupDetail().getServerTime();
                    // The countdown is the sooner of the two deadlines: 3600 left on the activity
                    // and 1800 on the group period gives 1800.
                    header.setCountdown(Math.min(activeLong, groupLong));
                    header.setTagText(buyTogetherEntity.getGroupDetail().getNeedNum() + "人成团 · 人满发货 · 不满退款");
                    // Branches are checked in order and the first match wins, so the checks on
                    // server status 4 and 3 with act true come before the membership cases; if
                    // none matches, setStatus is not called.
                    if (act && buyTogetherEntity.getGroupDetail().getStatus() == 4 && !inGroup) {
                        header.setStatus(7);
                    } else if (act && buyTogetherEntity.getGroupDetail().getStatus() == 4 && inGroup) {
                        header.setStatus(8);
                    } else if (buyTogetherEntity.getGroupDetail().getStatus() == 3 && act) {
                        header.setStatus(3);
                    } else if (!act && inGroup && group && per) { // 未结束，在团内
                        header.setStatus(1);
                    } else if (!act && !inGroup && group && per) { // 未结束，不在团内
                        header.setStatus(2);
                    } else if (buyTogetherEntity.getGroupDetail().getStatus() == 3 && !act && inGroup) {// 已完成不过期
                        header.setStatus(4);
                    } else if (buyTogetherEntity.getGroupDetail().getStatus() == 3 && !act && !inGroup) {//已完成不过期
                        header.setStatus(5);
                    } else if (!act && buyTogetherEntity.getGroupDetail().getStatus() == 4 && !per) {//未完成过期
                        header.setStatus(6);
                    } else if (!act && buyTogetherEntity.getGroupDetail().getStatus() == 4 && inGroup) {//未完成不过期,在团内
                        header.setStatus(9);
                    }
                    // Members with role 1 go to the front and the others keep response order:
                    // roles 2, 1, 2 for A, B, C give B, A, C.
                    for (BuyTogetherEntity.Member buyTogetherEntityMember : buyTogetherEntity.getGroupDetail().getMembers()) {
                        BuyTogetherAdapter.Member member = new BuyTogetherAdapter.Member();
                        member.setTime(TimeUtils.formatTimestamp(buyTogetherEntityMember.getEntryTime()) + " 参团");
                        member.setName(buyTogetherEntityMember.getName());
                        member.setAvatar(buyTogetherEntityMember.getAvatar());
                        if (buyTogetherEntityMember.getRole() == 1) {
                            header.getMembers().add(0, member);
                        } else {
                            header.getMembers().add(member);
                        }
                    }

                    data.add(header);

                    // The header-only list is handed to the recommendation callback, which appends
                    // to it and then sets it on the adapter.
                    CartRequest.getRecommend(BuyTogetherDetailActivity.this, (success, entity) -> onRecommendLoaded(data, success, entity));
                }
            }

            // On success, an item of type 51 is added only when there are recommendations, one
            // item of type 34 follows per recommendation, and type 68 is always appended; on
            // failure the header is shown alone.
            private void onRecommendLoaded(List<BuyTogetherAdapter.Item> data, boolean success, BuyTogetherRecommendEntity buyTogetherRecommendEntity) {
                if (success) {

                    if (buyTogetherRecommendEntity.getGroupActivityInfoList().size() > 0) {
                        data.add(new BuyTogetherAdapter.Item(51));
                    }
                    for (BuyTogetherRecommendEntity.GroupActivityInfo item : buyTogetherRecommendEntity.getGroupActivityInfoList()) {
                        BuyTogetherAdapter.Item newItem = new BuyTogetherAdapter.Item(34);
                        newItem.setGroupText(item.getPeopleNum() + "人成团");
                        newItem.setSoldText("已拼" + item.getSoldNum() + "件");
                        newItem.setProductImage(item.getProductImg());
                        newItem.setProductName(item.getProductName());
                        newItem.setOriginPrice(item.getOriginPrice());
                        newItem.setActivePrice(item.getActivityPrice());
                        newItem.setProductId(item.getProductId());
                        data.add(newItem);
                    }
                    data.add(new BuyTogetherAdapter.Item(68));
                }
                BuyTogetherDetailActivity.this.adapter.setList(data);

            }
        });
    }

    /**
     * Lays the view out at the given size, measures it with exact width and at most the given
     * height, then lays it out again at the measured size, so a view that was never attached can
     * be drawn to a bitmap. For 1080 by 2340, width stays 1080 and height can shrink to the
     * content.
     */
    public static void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * The dialog offers the WECHAT, CIRCLE and GEN_POST share types, and the chosen type is passed
     * on with the given shareInfo, which may be null.
     */
    public static void inviteFriendsTogetherDialog(Context context, String groupId, CouponDialog.ShareInfo shareInfo) {
        ShareUtils.showShareDialog(context, null, (success, shareTypeId) -> dispatchInviteShare(shareInfo, context, groupId, success, shareTypeId), new Integer[]{ShareUtils.WECHAT, ShareUtils.CIRCLE, ShareUtils.GEN_POST});
    }

    private static void dispatchInviteShare(CouponDialog.ShareInfo shareInfo, Context context, String groupId, boolean success, Integer shareTypeId) {
        // Without cached share info, the poster data for this group is fetched again before
        // sharing.
        if (shareInfo == null) {
            CartRequest.getGroupPost(context, groupId, (success1, entity) -> shareFromPost(context, groupId, shareTypeId, success1, entity));
        } else {
            shareByType(context, groupId, shareInfo, shareTypeId);
        }
    }

    /**
     * Builds the same ShareInfo as fillShareInfo, but only locally, without caching it on any
     * activity; if the request fails, nothing is shared.
     */
    private static void shareFromPost(Context context, String groupId, Integer shareTypeId, boolean success, BuyTogetherPostEntity buyTogetherPostEntity) {
        if (success) {
            CouponDialog.ShareInfo shareInfo = new CouponDialog.ShareInfo();
            shareInfo.setProductName(buyTogetherPostEntity.getPostInfo().getProductName());
            shareInfo.setGroupText(buyTogetherPostEntity.getPostInfo().getGroupNum() + "人团");
            shareInfo.setInvitorName(buyTogetherPostEntity.getPostInfo().getInvitorName());
            shareInfo.setAvatar(buyTogetherPostEntity.getPostInfo().getAvatar());
            shareInfo.setSharePic(buyTogetherPostEntity.getPostInfo().getSharePic());
            shareInfo.setImg(buyTogetherPostEntity.getPostInfo().getImg());
            shareInfo.setGroupNum(Integer.parseInt(buyTogetherPostEntity.getPostInfo().getGroupNum()));
            BigDecimal originPriceBigDecimal = new BigDecimal(buyTogetherPostEntity.getPostInfo().getOriginPrice());
            BigDecimal priceBigDecimal = new BigDecimal(buyTogetherPostEntity.getPostInfo().getPrice());

            shareInfo.setDiscount(PriceFormatUtils.format(
                    originPriceBigDecimal.subtract(priceBigDecimal).toString()));
            shareInfo.setPrice(buyTogetherPostEntity.getPostInfo().getPrice());
            shareByType(context, groupId, shareInfo, shareTypeId);
        }
    }

    private static void shareByType(Context context, String groupId, CouponDialog.ShareInfo shareInfo, Integer shareTypeId) {
        // For groupId 123 the link is h5Host followed by /#/cml/h5/group?id=123. It is set on a
        // non-null shareInfo before any branch, so the poster dialog also carries it.
        String link = Constants.h5Host + "/#/cml/h5/group?id=" + groupId;
        if (shareInfo != null) {
            shareInfo.setLink(link);
        }

        // GEN_POST shows the coupon dialog. CIRCLE shows a dialog whose view is captured for a
        // WeChat circle share, and does nothing without share info. WECHAT sends a WeChat friend
        // share with a text title.
        if (shareTypeId.intValue() == ShareUtils.GEN_POST) {
            CouponDialog.show(context, shareInfo);
        } else if (shareTypeId.intValue() == ShareUtils.CIRCLE) {
            if (shareInfo != null) {
                shareInfo.setLink(link);
                CouponDialog.show(context, shareInfo, (success, view) -> shareScreenshot(shareInfo, context, success, view));
            }
        } else if (shareTypeId.intValue() == ShareUtils.WECHAT) {
            ShareEntity entity = new ShareEntity(link);
            // Both callers pass a non-null shareInfo here, and this branch reads it without a
            // check; the title joins group count, price and group text.
            entity.setTitle(shareInfo.getGroupNum() + "人拼团仅需" + shareInfo.getPrice() + "元，" + shareInfo.getGroupText());
            entity.setProfile("我已下单，就差你了，快来和我一起拼团吧");
            entity.setType(1);
            entity.setImageUri(Uri.parse(shareInfo.getSharePic()));
            ShareUtils.shareWeChatFriend(context, entity);
        }
    }

    /**
     * The dialog view is laid out at screen size, its rl_container is captured as a bitmap and
     * written to a cache file named from shareInfo.toString() with a .jpg suffix, and that path is
     * shared to the WeChat circle. If the file cannot be opened, the stack trace is printed and
     * nothing is shared.
     */
    private static void shareScreenshot(CouponDialog.ShareInfo shareInfo, Context context, boolean success, View view) {
        layoutView(view, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        Bitmap bitmap = PictureUtils.captureView(view.findViewById(R.id.rl_container));
        try {
            String imgPath = DownloadTask.getCacheFile(shareInfo.toString(), ".jpg").getPath();
            PictureUtils.writeBitmapToFile(bitmap, imgPath);
            ShareEntity entity = new ShareEntity(imgPath);
            entity.setImageUri(Uri.parse(imgPath));
            entity.setType(2);
            ShareUtils.shareWeChatCircle(context, entity);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * After the new page is started, the activity that ActivityStack reports on top is finished if
     * it is a BuyTogetherDetailActivity, so opening a group from a group detail page replaces that
     * page instead of stacking another.
     */
    public static void launch(Context context, String groupId) {
        Intent intent = new Intent(context, BuyTogetherDetailActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
        if (ActivityStack.getTopActivity() instanceof BuyTogetherDetailActivity) {
            ActivityStack.getTopActivity().finish();
        }
    }
}
