/*
 * Static entry points for the mall's dialogs. Most forward to mall.dialog.DialogHelper with fixed
 * button texts, the loading spinner comes from the base library's DialogHelper, and the group-buy
 * poster methods first convert a ShareInfo into DialogHelper.ShareData. The coupon dialog is built
 * here: it sizes its background and list by entry count, picks the action button's text and index
 * from the first coupon and the count, and wires the buttons to the two listeners, each of which
 * dismisses the dialog.
 */
package com.galtetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.IntToChineseUtils;
import com.galtetra.mall.dialog.DialogHelper;
import com.galtetra.mallentity.CouponManEntity;
import com.galtetra.view.adapter.DialogCouponAdapter;

import java.util.List;

/**
 * The mall controller's dialogs: confirm and tip dialogs, the phone-number input, the loading
 * spinner, the group-buy rule and share poster, and the coupons given with a paid order. The
 * plain ones are the mall's dialogs (mall.dialog.DialogHelper).
 */
public class CouponDialog {

    /** Two buttons, "确定" runs the listener. */
    public static void showConfirmDialog(Context context, DialogHelper.ConfirmListener listener, String title, String content) {
        // No phone number is shown, and the dialog can be cancelled.
        DialogHelper.showDialogWithOptions(context, listener, false, title, content, "确定", "取消", true);
    }

    /** One button, which runs the listener when one is given. */
    public static void showTipDialog(Context context, DialogHelper.ConfirmListener listener, String title, String content, boolean cancelable) {
        DialogHelper.showConfirmDialog(context, listener, title, content, cancelable);
    }

    public static void showDialog(Context context, DialogHelper.ConfirmListener listener, boolean isShowPhoneNum, String title,
                                  String content, String btnText, String cancelText, boolean cancelable) {
        DialogHelper.showDialogWithOptions(context, listener, isShowPhoneNum, title, content, btnText, cancelText, cancelable);
    }

    /** A text field with hint; "确定" hands the trimmed text to the listener. */
    public static void showInputDialog(Context context, String title, String content, String hint, DialogHelper.InputListener listener) {
        DialogHelper.showTelephoneDialog(context, null, listener, true, hint, false, title, content, "确定", "取消", true);
    }

    public static void showInputDialog(Context context, String title, String hint, DialogHelper.InputListener listener) {
        // Passes an empty content text.
        showInputDialog(context, title, "", hint, listener);
    }

    /** The spinner shown while the caller works; the caller dismisses it. */
    public static Dialog showLoading(Context context) {
        // Named in full because the imported DialogHelper is the mall's one.
        return com.galtetra.daddylabbaselibrary.utils.DialogHelper.showLoadingDialog(context);
    }

    /** The group-buy rules. */
    public static void show(Context context) {
        DialogHelper.showBuyTogetherRuleDialog(context);
    }

    /** The group-buy poster, shown for saving. */
    public static void show(Context context, ShareInfo shareInfo) {
        DialogHelper.showShareDialog(context, shareInfo.toShareData());
    }

    /** The group-buy poster view, handed to callback once its images are loaded. */
    public static void show(Context context, ShareInfo shareInfo, Callback<View> callback) {
        // Builds the poster view rather than showing it.
        DialogHelper.genPostView(context, shareInfo.toShareData(), callback);
    }

    /**
     * The coupons given with an order; index 0 is a header entry. The second button hands
     * listener an index: 1 contact service (the coupon is the store's, coupon_id 0), 2 use the
     * coupon, 3 view all (more than one coupon). Tag "shoppingcar" shows one button instead.
     */
    public static void show(Context context, List<CouponManEntity> list, DialogHelper.ConfirmListener listener,
                            DialogHelper.IndexConfirmListener indexListener, String tag) {
        // A custom layout with no status bar; the dialog can be cancelled.
        BaseDialog dialog = new BaseDialog.Builder(context)
                .setCustomLayout(R.layout.item_coupon)
                .setCancelable(true)
                .createNoStatusBar();
        // Heights in dp by list size, counting the header: 2 entries give 246, 3 give 333, any
        // other size 350. The list is always 105 dp shorter, so 141, 228 or 245.
        int bgHeight = list.size() == 2 ? 246 : list.size() == 3 ? 333 : 350;
        dialog.findView(R.id.imgebg).setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(bgHeight)));
        dialog.findView(R.id.coupon_recycle).setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp(bgHeight - 105)));
        // Reads the first coupon after the header, so the list needs at least two entries.
        boolean storeCoupon = list.get(1).coupon_id == 0;
        // Example: two entries whose coupon has coupon_id 0 give 联系客服 and index 1; two entries
        // with any other id give 去用券 and 2.
        int index = storeCoupon ? 1 : 2;
        ((TextView) dialog.findView(R.id.tv_todo)).setText(storeCoupon ? "联系客服" : "去用券");
        // Three or more entries override the button with 查看全部 and index 3, whatever the id. The
        // title below still follows the store check; otherwise it counts coupons without the
        // header, so three entries pass 2 to toChinese.
        if (list.size() > 2) {
            ((TextView) dialog.findView(R.id.tv_todo)).setText("查看全部");
            index = 3;
        }
        ((TextView) dialog.findView(R.id.tv_title)).setText(storeCoupon ? "你有优惠券待领取"
                : "送你" + IntToChineseUtils.toChinese(list.size() - 1) + "张优惠券");
        RecyclerView rv = dialog.findView(R.id.coupon_recycle);
        // The list does not scroll on its own; it shows what fits in the fixed height set above.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter gets the whole list, header entry included.
        rv.setAdapter(new DialogCouponAdapter(list));
        // On the cart page only the single tv_know button shows, and it calls listener;
        // indexListener is not used there, so it may be null.
        if ("shoppingcar".equals(tag)) {
            dialog.findView(R.id.tv_know).setVisibility(View.VISIBLE);
            dialog.findView(R.id.ll_know).setVisibility(View.GONE);
            dialog.setOnClickListener(R.id.tv_know, v -> {
                listener.onConfirmClick();
                dialog.dismiss();
            });
        } else {
            // Elsewhere the two-button row shows: tv_cancle calls listener and tv_todo calls
            // indexListener with the chosen index. Both listeners must then be non-null, since a
            // click calls them without a check.
            dialog.findView(R.id.tv_know).setVisibility(View.GONE);
            dialog.findView(R.id.ll_know).setVisibility(View.VISIBLE);
            dialog.setOnClickListener(R.id.tv_cancle, v -> {
                listener.onConfirmClick();
                dialog.dismiss();
            });
            // A copy the lambda can capture, since index is reassigned above.
            int chosen = index;
            dialog.setOnClickListener(R.id.tv_todo, v -> {
                indexListener.onConfirmClick(chosen);
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    /** What the group-buy poster and the share texts show. */
    public static class ShareInfo {
        /**
         * Plain fields filled by the setters and read by toShareData; none of them is checked for
         * null here.
         */
        private String productName;
        private String groupText;
        private String invitorName;
        private String avatar;
        private String sharePic;
        private String img;
        private String link;
        private String price;
        private String discount;
        private int groupNum;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getGroupText() {
            return groupText;
        }

        public void setGroupText(String groupText) {
            this.groupText = groupText;
        }

        public String getInvitorName() {
            return invitorName;
        }

        public void setInvitorName(String invitorName) {
            this.invitorName = invitorName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        /**
         * Maps onto the poster's fields: sharePic becomes the title, groupText the tag, groupNum
         * the mode, discount the extra text and link the QR code content.
         */
        DialogHelper.ShareData toShareData() {
            DialogHelper.ShareData data = new DialogHelper.ShareData();
            data.setGoodsTitle(productName);
            data.setTag(groupText);
            data.setNickname(invitorName);
            data.setAvatarUrl(avatar);
            data.setTitle(sharePic);
            data.setCenterImageUrl(img);
            data.setMode(groupNum);
            data.setExtra(discount);
            data.setPrice(price);
            data.setQrContent(link);
            return data;
        }

        @Override
        public String toString() {
            // For example, productName "Cup", groupNum 3 and price "9.9" give Cup_3_9.9.
            return productName + "_" + groupNum + "_" + price;
        }
    }
}
