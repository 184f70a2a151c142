/*
 * Binds the list rows of a group-buy screen, with the layout picked by each item's type code: a
 * status-driven header card (17), a product card (34), and divider (51) and footer (68) rows that
 * get no binding. Each header holder gets its background once, when it is created, by cropping a
 * bundled image at headerOffset. On each bind, groupStatus sets the action button, the progress
 * line and which panels show, and the member avatar row is rebuilt from the item's member list.
 * Avatar taps open the member dialog, and a finished countdown asks the hosting detail activity to
 * reload. BuyTogetherItem and GroupMember are the plain data the adapter reads.
 */
package com.galtetra.mall.adapter;

import android.widget.ImageView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.BuyTogetherDetailActivity;
import com.galtetra.mall.dialog.DialogHelper;
import com.galtetra.mall.view.BuyTogetherCountDownView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class BuyTogetherAdapter extends BaseMultiItemQuickAdapter<BuyTogetherAdapter.BuyTogetherItem, BaseViewHolder> {

    //header纵向偏移
    private int headerOffset;

    /**
     * Read only when the header background finishes loading, so it must be set before header
     * holders are created for the crop to use it; the crop starts this many pixels down the
     * bitmap.
     */
    public void setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
    }

    /**
     * Each type code is tied to one layout, and BuyTogetherItem.getItemType returns the code given
     * to its constructor, so an item built with a code not listed here has no layout.
     */
    public BuyTogetherAdapter(List<BuyTogetherItem> data) {
        super(data);
        addItemType(17, R.layout.item_mall_buy_together_header);
        addItemType(51, R.layout.item_mall_buy_together_divider);
        addItemType(34, R.layout.item_mall_buy_together_more);
        addItemType(68, R.layout.item_mall_buy_together_footer);
        // Taps on these ids go to the child-click listener that the screen registers on the
        // adapter, not to handlers in this class.
        addChildClickViewIds(R.id.rl_content, R.id.ll_rule, R.id.ll_my_order, R.id.tv_with_no_shadow, R.id.tv_go_group, R.id.ll_more_data);
    }

    /**
     * The header background is set here, once per holder, and not in convert, so a recycled header
     * keeps its first crop even if headerOffset changes later.
     */
    @NotNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        if (viewType == 17) {
            ImageRequest.builder().setFallbackUri(AppUtils.getResourceUri(getContext(), R.mipmap.bg_buy_together)).centerCrop().setContext(getContext()).build().loadInto(new SimpleTarget<Object>() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    // The target is typed Object, so this cast assumes the loader hands back a
                    // Bitmap.
                    Bitmap bitmap = (Bitmap) resource;
                    // Takes a full-width strip 92dp tall starting at headerOffset; createBitmap
                    // throws if headerOffset plus that height goes past the bitmap's height, so
                    // the source image must be at least that tall.
                    Bitmap x = Bitmap.createBitmap(bitmap, 0, headerOffset, bitmap.getWidth(), DensityUtils.toPx(92));
                    holder.getView(R.id.bg_v).setBackground(new BitmapDrawable(x));
                }
            });
        }
        return holder;

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BuyTogetherItem item) {
        bindItem(helper, item);
    }

    /**
     * Only types 17 and 34 are bound; divider and footer rows show their layouts unchanged.
     */
    protected void bindItem(BaseViewHolder helper, BuyTogetherItem item) {
        if (item.getType() == 17) {
            //首图
            ImageRequest.builder().into((ImageView) helper.getView(R.id.image_inuse)).setUrl(item.getImageUrl()).centerCrop().roundedCorners(DensityUtils.toPx(4)).setContext(getContext()).build().loadBitmap();
            //标题
            helper.setText(R.id.product_title, item.getProductTitle());
            helper.setText(R.id.tv_tag1, item.getTagOne());
            helper.setText(R.id.tv_2, getContext().getResources().getString(R.string.total_price, item.getTotalPrice()));
            // Each status branch sets the action button, the progress line, the countdown panel,
            // the failure tips and the order link, because holders are recycled. A status outside
            // 1 to 9 matches no branch and leaves these views as the last binding set them.
            if (item.getGroupStatus() == 1) {
                helper.setVisible(R.id.tv_with_no_shadow, true);
                //邀请好友
                helper.setText(R.id.tv_with_no_shadow, "邀好友参团");
                helper.setEnabled(R.id.tv_with_no_shadow, true);

                //还差1人拼团成功
                String s = "还差 " + item.getMissingCount() + " 人拼团成功";
                TextView textView = helper.getView(R.id.tv_need_num);
                // The prefix before the count is three characters long (two characters and a
                // space), so the spans over 3 to 4 restyle the first character of the count: with
                // missingCount 1 the text is "还差 1 人拼团成功" and the "1" turns red and larger.
                SpannableStringBuilder builder = new SpannableStringBuilder(s);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F04241"));
                builder.setSpan(span, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                AbsoluteSizeSpan fontSize = new AbsoluteSizeSpan(DensityUtils.toPx(30));
                builder.setSpan(fontSize, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(builder);

                //剩余时间
                helper.setVisible(R.id.ll_last_time, true);
                // setGone(id, true) hides the view, so the failure tips stay hidden while the
                // group is still open.
                helper.setGone(R.id.fail_tips, true);
                //倒计时
                helper.<BuyTogetherCountDownView>getView(R.id.btcd).startCountDown((int) item.getEndTime(), () -> {
                    // 倒计时结束后刷新页面
                    refreshDataOnInvite();

                });

                // Status 1 shows the order link and the invite button; status 2 below uses the
                // same countdown and progress line but hides the order link and shows the join
                // button.
                helper.setVisible(R.id.ll_my_order, true);

            } else if (item.getGroupStatus() == 2) {

                helper.setText(R.id.tv_with_no_shadow, "一键参团");
                helper.setVisible(R.id.tv_with_no_shadow, true);
                helper.setEnabled(R.id.tv_with_no_shadow, true);

                //还差1人拼团成功
                String s = "还差 " + item.getMissingCount() + " 人拼团成功";
                TextView textView = helper.getView(R.id.tv_need_num);
                SpannableStringBuilder builder = new SpannableStringBuilder(s);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F04241"));
                builder.setSpan(span, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                AbsoluteSizeSpan fontSize = new AbsoluteSizeSpan(DensityUtils.toPx(30));
                builder.setSpan(fontSize, 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(builder);

                //剩余时间
                helper.setVisible(R.id.ll_last_time, true);
                helper.setGone(R.id.fail_tips, true);
                //倒计时
                helper.<BuyTogetherCountDownView>getView(R.id.btcd).startCountDown((int) item.getEndTime(), () -> {
                    // 倒计时结束后刷新页面
                    refreshDataOnJoin();
                });

                // The countdown for status 2 ends in refreshDataOnJoin, not refreshDataOnInvite;
                // both reload the same way.
                helper.setGone(R.id.ll_my_order, true);
            } else if (item.getGroupStatus() == 3) {

                helper.setVisible(R.id.tv_with_no_shadow, true);
                //拼团已结束
                helper.setText(R.id.tv_with_no_shadow, "活动已结束");
                // Statuses 3 and 8 show the button with ended-activity text but disabled, so it
                // cannot be tapped.
                helper.setEnabled(R.id.tv_with_no_shadow, false);

                //拼团成功
                helper.setText(R.id.tv_need_num, "拼团成功！");

                //剩余时间
                helper.setGone(R.id.ll_last_time, true);
                helper.setGone(R.id.fail_tips, true);

                helper.setVisible(R.id.ll_my_order, true);
            } else if (item.getGroupStatus() == 4) {

                helper.setVisible(R.id.tv_with_no_shadow, true);
                //再开一团
                helper.setText(R.id.tv_with_no_shadow, "再开一团");
                helper.setEnabled(R.id.tv_with_no_shadow, true);


                //拼团成功
                helper.setText(R.id.tv_need_num, "拼团成功！");

                //剩余时间
                helper.setGone(R.id.ll_last_time, true);
                helper.setGone(R.id.fail_tips, true);

                helper.setVisible(R.id.ll_my_order, true);
            } else if (item.getGroupStatus() == 5) {

                helper.setVisible(R.id.tv_with_no_shadow, true);
                //我开一团
                helper.setText(R.id.tv_with_no_shadow, "我开一团");
                helper.setEnabled(R.id.tv_with_no_shadow, true);

                helper.setText(R.id.tv_need_num, "该团人数已满！");

                //剩余时间
                helper.setGone(R.id.ll_last_time, true);
                helper.setGone(R.id.fail_tips, true);

                helper.setGone(R.id.ll_my_order, true);
            } else if (item.getGroupStatus() == 6) {

                helper.setVisible(R.id.tv_with_no_shadow, true);
                //我开一团
                helper.setText(R.id.tv_with_no_shadow, "我开一团");
                helper.setEnabled(R.id.tv_with_no_shadow, true);

                helper.setText(R.id.tv_need_num, "很遗憾，拼团已失效");

                //剩余时间
                helper.setGone(R.id.ll_last_time, true);
                helper.setGone(R.id.fail_tips, true);

                helper.setGone(R.id.ll_my_order, true);
            } else if (item.getGroupStatus() == 7) {

                // Status 7 is the only branch that hides the action button entirely.
                helper.setGone(R.id.tv_with_no_shadow, true);

                helper.setText(R.id.tv_need_num, "活动已结束");

                //剩余时间
                helper.setGone(R.id.ll_last_time, true);
                helper.setGone(R.id.fail_tips, true);

                helper.setGone(R.id.ll_my_order, true);
            } else if (item.getGroupStatus() == 8) {

                helper.setVisible(R.id.tv_with_no_shadow, true);
                //拼团已结束
                helper.setText(R.id.tv_with_no_shadow, "活动已结束");
                helper.setEnabled(R.id.tv_with_no_shadow, false);

                helper.setText(R.id.tv_need_num, "拼团失败");

                //剩余时间
                helper.setGone(R.id.ll_last_time, true);
                // Only statuses 8 and 9 show the failure tips.
                helper.setVisible(R.id.fail_tips, true);

                helper.setVisible(R.id.ll_my_order, true);
            } else if (item.getGroupStatus() == 9) {
                helper.setVisible(R.id.tv_with_no_shadow, true);
                //重开一团
                helper.setText(R.id.tv_with_no_shadow, "重开一团");
                helper.setEnabled(R.id.tv_with_no_shadow, true);

                helper.setText(R.id.tv_need_num, "拼团失败");

                //剩余时间
                helper.setGone(R.id.ll_last_time, true);
                helper.setVisible(R.id.fail_tips, true);

                helper.setVisible(R.id.ll_my_order, true);
            }


            //团成员
            LinearLayout container = helper.getView(R.id.ll_members);
            // The holder may be recycled from another header, so earlier avatars are cleared
            // before the row is rebuilt.
            container.removeAllViews();

            //团最大人数
            int groupCount = item.getMembers().size() + item.getMissingCount();

            // 团成员
            for (int i = 0; i < item.getMembers().size() && i < 3; i++) {
                // At most three real members are shown. The first in the list is tagged as leader,
                // the others as members, and each avatar falls back to the default avatar image.
                View avator = LayoutInflater.from(getContext()).inflate(R.layout.item_buy_together_avator, null, false);
                avator.findViewById(R.id.tv_tag).setVisibility(View.VISIBLE);
                if (i == 0) {
                    ((TextView) avator.findViewById(R.id.tv_tag)).setText("团长");
                } else {
                    ((TextView) avator.findViewById(R.id.tv_tag)).setText("团员");
                }

                // Every avatar, placeholder and the overflow icon gets the same 8dp left margin,
                // so they are evenly spaced.
                ViewUtils.setLeftMargin(avator, DensityUtils.toPx(8));
                String avatarUrl = item.getMembers().get(i).getAvatarUrl();
                ImageRequest.builder().into((ImageView) avator.findViewById(R.id.iv_avatar)).setUrl(avatarUrl).
                        setUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_mall_default_avatar)).circleCrop(true).setContext(getContext()).build().loadBitmap();
                // All three kinds of avatar open the same dialog with the item's full member list.
                avator.setOnClickListener(v -> {
                    openGroupMembers(item, v);

                });
                container.addView(avator);
            }

            // 团员未加入
            int childCount = container.getChildCount();
            // groupCount is members plus missing. Empty placeholder slots fill the row up to three
            // views, but never more than the seats still open. For example, 1 member and 1 missing
            // gives groupCount 2: one placeholder is added and the row stops at two views. For 2
            // members and 3 missing, groupCount is 5: one placeholder fills the row to three.
            if (groupCount > childCount && childCount < 3) {
                for (int i = 0; i < 3 - childCount; i++) {
                    if (i < groupCount - childCount) {
                        View avator = LayoutInflater.from(getContext()).inflate(R.layout.item_buy_together_avator, null, false);
                        avator.findViewById(R.id.tv_tag).setVisibility(View.GONE);
                        ViewUtils.setLeftMargin(avator, DensityUtils.toPx(8));
                        ImageRequest.builder().into((ImageView) avator.findViewById(R.id.iv_avatar)).setFallbackUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_mall_more_member_need)).circleCrop(true).setContext(getContext()).build().loadBitmap();
                        avator.setOnClickListener(v -> {
                            openInviteMembers(item, v);

                        });
                        container.addView(avator);
                    }
                }
            }

            //更多人员
            if (groupCount > container.getChildCount()) {
                // One overflow icon is added when the group has more seats than views shown.
                // Continuing the 5-seat example, 5 > 3 adds it, giving four views; 4 members and 0
                // missing give three member avatars and then the icon.
                View avator = LayoutInflater.from(getContext()).inflate(R.layout.item_buy_together_avator, null, false);
                avator.findViewById(R.id.tv_tag).setVisibility(View.GONE);
                ViewUtils.setLeftMargin(avator, DensityUtils.toPx(8));
                ImageRequest.builder().into((ImageView) avator.findViewById(R.id.iv_avatar)).setFallbackUri(AppUtils.getResourceUri(getContext(), R.mipmap.ic_mall_more_member)).circleCrop(true).setContext(getContext()).build().loadBitmap();
                avator.setOnClickListener(v -> {
                    openMoreMembers(item, v);

                });
                container.addView(avator);
            }

            // The rule text is set on every header bind, whatever the status.
            helper.setText(R.id.tv_rule, item.getRuleText());

        } else if (item.getType() == 34) {
            //首图
            ImageRequest.builder().into((ImageView) helper.getView(R.id.image_inuse)).setUrl(item.getImageUrl()).roundedCorners(DensityUtils.toPx(4)).setContext(getContext()).build().loadBitmap();
            //标题
            helper.setText(R.id.product_title, item.getProductTitle());
            helper.setText(R.id.tv_tag1, item.getTagOne());
            helper.setText(R.id.tv_tag2, item.getTagTwo());
            helper.setText(R.id.tv_2, getContext().getResources().getString(R.string.total_price, item.getTotalPrice()));
            // The original price uses the same format resource as the total price.
            helper.setText(R.id.tv_price, getContext().getResources().getString(R.string.total_price, item.getOriginalPrice()));
            TextView tvPrice = helper.getView(R.id.tv_price);
            // ORs the strike-through flag into the existing flags, so other paint flags on the
            // view are kept.
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        }

    }

    /**
     * 刷新
     */
    private void refreshDataOnInvite() {
        // The reload runs only when the adapter's context is the detail activity; in any other
        // host a finished countdown changes nothing.
        if (getContext() instanceof BuyTogetherDetailActivity) {
            ((BuyTogetherDetailActivity) getContext()).getData();
        }
    }


    /**
     * Same reload as refreshDataOnInvite; it is kept separate so the join path can be changed on
     * its own.
     */
    private void refreshDataOnJoin() {
        if (getContext() instanceof BuyTogetherDetailActivity) {
            ((BuyTogetherDetailActivity) getContext()).getData();
        }
    }

    /**
     * Shows the dialog on the adapter's context, passing the live member list, not a copy.
     */
    private void openGroupMembers(BuyTogetherItem item, View v) {
        DialogHelper.showBuyTogetherMemberDialog(getContext(), item.getMembers());

    }

    private void openInviteMembers(BuyTogetherItem item, View v) {
        DialogHelper.showBuyTogetherMemberDialog(getContext(), item.getMembers());
    }

    private void openMoreMembers(BuyTogetherItem item, View v) {
        DialogHelper.showBuyTogetherMemberDialog(getContext(), item.getMembers());
    }


    /**
     * One list row. The type given at construction fixes the layout for good, since there is no
     * setter for it. The adapter reads only the display fields, missingCount, endTime, groupStatus
     * and members.
     */
    public static class BuyTogetherItem implements MultiItemEntity {
        private String imageUrl;
        private String productTitle;
        private String tagOne;
        private String tagTwo;
        private String totalPrice;
        private String originalPrice;
        private String ruleText;
        private int missingCount;
        private long endTime;
        private String extra;
        private int groupStatus;
        private int type;
        private int groupSize;
        private int quantity;
        private int minMembers;
        private int joinedCount;
        /**
         * Starts as an empty list, so the member loop and size counts work with no members. There
         * is no setter; members are added through the list returned by getMembers.
         */
        private List<GroupMember> members = new ArrayList<>();

        public BuyTogetherItem(int type) {
            this.type = type;
        }

        public void setJoinedCount(int joinedCount) {
            this.joinedCount = joinedCount;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getGroupSize() {
            return groupSize;
        }

        public void setGroupSize(int groupSize) {
            this.groupSize = groupSize;
        }

        public List<GroupMember> getMembers() {
            return members;
        }

        public int getGroupStatus() {
            return groupStatus;
        }

        public void setGroupStatus(int groupStatus) {
            this.groupStatus = groupStatus;
        }

        public int getMinMembers() {
            return minMembers;
        }

        public void setMinMembers(int minMembers) {
            this.minMembers = minMembers;
        }

        /**
         * The base adapter calls this to pick the layout registered for this code in the
         * constructor.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public int getType() {
            return type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public String getTagOne() {
            return tagOne;
        }

        public void setTagOne(String tagOne) {
            this.tagOne = tagOne;
        }

        public String getTagTwo() {
            return tagTwo;
        }

        public void setTagTwo(String tagTwo) {
            this.tagTwo = tagTwo;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getRuleText() {
            return ruleText;
        }

        public void setRuleText(String ruleText) {
            this.ruleText = ruleText;
        }

        public int getMissingCount() {
            return missingCount;
        }

        public void setMissingCount(int missingCount) {
            this.missingCount = missingCount;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /**
     * One participant: avatarUrl feeds the header avatars, and the whole list is passed to the
     * member dialog.
     */
    public static class GroupMember {
        private String memberName;
        private String avatarUrl;
        private String memberId;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
