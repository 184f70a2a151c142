/*
 * Shows the outcome of a payment, chosen by the status tag the page was opened with. "success"
 * shows the amount, a pay method label and a two-column goods grid. "invalid" and "submit_invalid"
 * show the exception layout with a countdown, and anything else shows the failure layout. onCreate
 * first asks for the pay result of orderId, whose reply fills the order message, amount, remaining
 * time and explanatory text. On success it also requests an item list for a coupon dialog, whose
 * choices 1 to 3 delete items, open a goods or main page, or open the coupon page.
 */
package com.galtetra.mall.activity.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.view.CountDownView;
import com.galtetra.mall.R;
import com.galtetra.mall.adapter.LikeGoodsAdapter;
import com.galtetra.mall.dialog.DialogHelper;
import com.galtetra.mall.entity.GoodsItem;
import com.galtetra.mall.entity.PayResultReturnEntity;
import com.galtetra.mall.entity.ProductTagListEntity;
import com.galtetra.mall.holder.IntHolder;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayStateActivity extends BaseActivity {
    /**
     * These four fields are filled from the extras "oid", "num", "how" and "tag" by the ARouter
     * injector. status selects the layout branch in onCreate and the countdown in
     * onPayResultLoaded.
     */
    int orderId;
    String price;
    String payMethod;
    String status;
    @BindView(R.id.scroll_pay_success)
    ScrollView scrollPaySuccess;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goto_mall)
    TextView tvGotoMall;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_goto_order)
    TextView tvGotoOrder;
    @BindView(R.id.ll_pay_fail)
    LinearLayout llPayFail;
    @BindView(R.id.tv_repay)
    TextView tvRepay;
    @BindView(R.id.tv_goto_detail)
    TextView tvGotoDetail;
    @BindView(R.id.tv_pay_fail)
    TextView tvPayFail;
    @BindView(R.id.rl_invalid)
    RelativeLayout rlInvalid;
    @BindView(R.id.tv_status_fail)
    TextView tvStatusFail;
    @BindView(R.id.tv_pay_invalid_sum)
    TextView tvPayInvalidSum;
    @BindView(R.id.rl_count_down)
    RelativeLayout rlCountDown;
    @BindView(R.id.count_down)
    CountDownView countDownView;

    @BindView(R.id.recyclev)
    RecyclerView recycleviewMayLike;
    /**
     * Created only in the success branch of onCreate, before getGoodsLike requests the data it
     * shows.
     */
    LikeGoodsAdapter goodsLikeAdapter;

    /**
     * Remaining payment time in milliseconds, taken from the pay result reply. For the invalid
     * statuses it is clamped to 0 before feeding the countdown and the minute text.
     */
    private long countdownMillis;
    /**
     * Incremented once per successful pay result reply.
     */
    private volatile int loadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMallToolbarWithBack(2, "支付状态", R.drawable.ic_back_grey_line_new, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                PayStateActivity.this.finish();
            }
        });
        toolbarTitle.setTextColor(Color.BLACK);
        // Requested before the status branch, so it runs for every status; its reply reads status
        // again to decide whether to start the countdown.
        loadPayResult();
        // Each status comparison calls equals on the constant, so a null status (no "tag" extra)
        // falls through to the failure branch.
        if ("success".equals(status)) {
            loadRecommendGoods();
            toolbarTitle.setText("支付成功");
            llPayFail.setVisibility(View.GONE);
            scrollPaySuccess.setVisibility(View.VISIBLE);
            tvPrice.setText(" ¥ " + price);
            // Pay method codes "1", "2", "3" and "0" each set a label; any other code leaves tvPay
            // with its layout text.
            if ("1".equals(payMethod)) {
                tvPay.setText("支付宝支付");
            }
            if ("2".equals(payMethod)) {
                tvPay.setText("微信支付");
            }
            if ("3".equals(payMethod)) {
                tvPay.setText("招行一网通支付");
            }
            if ("0".equals(payMethod)) {
                tvPay.setText("0元购");
            }
            goodsLikeAdapter = new LikeGoodsAdapter();
            recycleviewMayLike.setLayoutManager(new GridLayoutManager(mContext, 2));
            recycleviewMayLike.setAdapter(goodsLikeAdapter);
            // 5 dp is converted to pixels for the current screen density before it is passed to
            // the decoration as the spacing between the two columns.
            recycleviewMayLike.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(this, 5.0F), true));
            getGoodsLike();
        } else if ("invalid".equals(status)) {
            toolbarTitle.setText("支付异常");
            tvStatusFail.setText("支付异常");
            rlCountDown.setVisibility(View.VISIBLE);
            rlInvalid.setVisibility(View.VISIBLE);
            llPayFail.setVisibility(View.VISIBLE);
            scrollPaySuccess.setVisibility(View.GONE);
        } else if ("submit_invalid".equals(status)) {
            toolbarTitle.setText("支付异常");
            tvStatusFail.setText("支付异常");
            rlCountDown.setVisibility(View.VISIBLE);
            rlInvalid.setVisibility(View.GONE);
            llPayFail.setVisibility(View.VISIBLE);
            scrollPaySuccess.setVisibility(View.GONE);
        } else {
            rlCountDown.setVisibility(View.GONE);
            toolbarTitle.setText("支付失败");
            rlInvalid.setVisibility(View.GONE);
            llPayFail.setVisibility(View.VISIBLE);
            scrollPaySuccess.setVisibility(View.GONE);
        }
    }

    /**
     * The null check lets this run even after countDownView has been cleared, as the view
     * binding's unbind does.
     */
    public void cancelTimerTask() {
        if (countDownView != null) {
            countDownView.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts IntHolder 0, 1 and 2 on the Rx bus each time the page pauses; these are the same
        // three events WaitResultActivity posts on a confirmed payment.
        Rx2Bus.getInstance().post(new IntHolder(0));
        Rx2Bus.getInstance().post(new IntHolder(1));
        Rx2Bus.getInstance().post(new IntHolder(2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in onPayResultLoaded so it does not keep ticking for a page
        // that is gone.
        cancelTimerTask();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_state;
    }

    @OnClick({R.id.tv_goto_mall, R.id.tv_goto_order, R.id.tv_repay, R.id.tv_goto_detail})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_goto_mall) {
            // Opens the main page, closes this one, then posts "gotomall" on EventBus.
            UgcRouterProxy.goMainDefault();
            finish();
            EventBus.getDefault().post("gotomall");
        } else if (id == R.id.tv_goto_order || id == R.id.tv_goto_detail) {
            finish();
        } else if (id == R.id.tv_repay) {
        }
    }

    private void loadRecommendGoods() {
        // Requests an item list keyed by orderId, which onRecommendLoaded turns into a dialog.
        MallApi.getBrandList(orderId, this, this::onRecommendLoaded);
    }

    /**
     * Splits the items by count: count 0 goes to failList, anything else to successList. A failed
     * or empty reply shows nothing. Example: counts [0, 2, 0] give a successList holding the
     * count-2 item; a header item is added in front, so the dialog gets 2 entries.
     */
    private void onRecommendLoaded(boolean isSuccess, List list) {
        if (isSuccess && list.size() > 0) {
            List successList = new ArrayList<>();
            List failList = new ArrayList<>();
            for (GoodsItem cartItem : (List<GoodsItem>) list) {
                if (cartItem.count == 0) {
                    failList.add(cartItem);
                } else {
                    successList.add(cartItem);
                }
            }
            if (successList.size() == 0) {
                List<GoodsItem> itemList = new ArrayList<>();
                itemList.add(0, new GoodsItem(true));
                // failList cannot be empty here, because the list had at least one item and none
                // had a nonzero count; only the first zero-count item is shown, after the header.
                itemList.add((GoodsItem) failList.get(0));
                DialogHelper.showCouponDialog(mContext,itemList,
                        PayStateActivity::onEmptyCancel,
                        which -> this.onFailDialogAction(itemList, which), "");
            } else {
                // A GoodsItem built with true goes first, so index 1 is the first real item, which
                // onSuccessDialogAction reads.
                successList.add(0, new GoodsItem(true));
                DialogHelper.showCouponDialog(mContext, successList,
                        PayStateActivity::onEmptyDismiss,
                        which -> PayStateActivity.this.onSuccessDialogAction(successList, which),"");
            }
        }
    }

    /**
     * which is the dialog's choice: 1 deletes items for the cached "UID", 2 follows the item at
     * index 1, and 3 opens the coupon page. Any other value does nothing.
     */
    private void onFailDialogAction(List<GoodsItem> failList, int which) {
        if (1 == which) {
            MallApi.deleteItem(((String) CacheManager.getInstance().getPersistent("UID")), mContext, PayStateActivity::parseFailDialogResponse);
        }
        if (2 == which) {
            // Index 1 holds a zero-count item, so goActiveGoods receives a count of 0 here. A link
            // of "all" instead returns to the main page and closes this one.
            if (!failList.get(1).link.equals("all")) {
                MallRouterProxy.goActiveGoods(failList.get(1).count, "coupon");
            } else {
                EventBus.getDefault().post("gotomall");
                UgcRouterProxy.goMainDefault();
                finish();
            }
        }
        if (3 == which) {
            MallRouterProxy.goCouponPage();
        }
    }

    private static void parseFailDialogResponse(boolean isSuccess, String result) {
        if (isSuccess) {
            JSONObject obj = JSON.parseObject(result);
            String staffid = obj.getString("staffid");
            String groupid = obj.getString("groupid");
            String success = obj.getString("data");
        }
    }

    /**
     * Does nothing; postToMainThread queues it on the main looper.
     */
    private static void onEmptyTask() {

    }

    /**
     * Passed to showCouponDialog as a callback that needs no action.
     */
    private static void onEmptyDismiss() {

    }

    /**
     * Passed to showCouponDialog as a callback that needs no action.
     */
    private static void onEmptyCancel() {

    }

    /**
     * Offers the same choices as onFailDialogAction, except for choice 2. It opens the goods page
     * only when index 1's link is "inc"; otherwise it returns to the main page without finishing
     * this one.
     */
    private void onSuccessDialogAction(List<GoodsItem> successList, int which) {
        if (1 == which) {
            MallApi.deleteItem(((String) CacheManager.getInstance().getPersistent("UID")), mContext, PayStateActivity::parseSuccessDialogResponse);
        }
        if (2 == which) {
            if (successList.get(1).link.equals("inc")) {
                MallRouterProxy.goActiveGoods(successList.get(1).count, "coupon");
            } else {
                EventBus.getDefault().post("gotomall");
                UgcRouterProxy.goMainDefault();
            }
        }
        if (3 == which) {
            MallRouterProxy.goCouponPage();
        }
    }

    private static void parseSuccessDialogResponse(boolean isSuccess, String result) {
        if (isSuccess) {
            JSONObject obj = JSON.parseObject(result);
            String staffid = obj.getString("staffid");
            String groupid = obj.getString("groupid");
            String success = obj.getString("data");
        }
    }

    private void loadPayResult() {
        // orderId is sent to the server as a string; for example 1024 becomes "1024".
        MallApi.getPayResult(this, String.valueOf(orderId), this::onPayResultLoaded);
    }

    /**
     * When the request fails, nothing is set and the views keep their layout text.
     */
    private void onPayResultLoaded(boolean isSuccess, PayResultReturnEntity.PayResultData data) {
        if (isSuccess) {
            tvOrder.setText(data.getMessage());
            // Milliseconds left, taken from two server fields, for example 902000 - 1000 = 901000
            // ms.
            countdownMillis = data.getPayTime() - data.getCreateTime();
            loadCount++;
            if ("invalid".equals(status) || "submit_invalid".equals(status)) {
//支付超时时没有剩余时间
                if (countdownMillis < 0L) {
                    countdownMillis = 0L;
                }
                // The cast binds before the division, so the long is narrowed to int and then
                // divided: 901000 ms gives 901 seconds.
                countDownView.startCountDown((int) countdownMillis / 1000, PayStateActivity::postToMainThread);
            }
            // The amount is turned into text with "" +, formatted by TextFormatter.formatPrice,
            // and then prefixed with the ¥ sign.
            tvPayInvalidSum.setText("¥" + TextFormatter.formatPrice("" + data.getAmount()));
            // Reads the raw "tag" extra, the same key status was filled from, rather than the
            // status field.
            if ("timeout".equals(getIntent().getStringExtra("tag"))) {
//订单生成后超时未支付
                tvPayFail.setText("该订单会为您保留" + TimeUtils.toMinutes(countdownMillis) + "分钟(订单生成算起)," +
                        TimeUtils.toMinutes(countdownMillis) + "分钟内如果还未付款，系统将自动取消订单");
            } else if ("fail".equals(getIntent().getStringExtra("tag")) || "submit_invalid".equals(getIntent().getStringExtra("tag"))) {
                tvPayFail.setText("如已支付成功，请稍后查看订单状态，如果订单状态一直未刷新，请联系客服处理");
            } else if ("invalid".equals(getIntent().getStringExtra("tag"))) {
                tvPayFail.setText("若您支付成功，系统将在5min内原路退款，请关注您的支付渠道，若仍有疑问请联系客服");
            }
        }
    }

    /**
     * Given to the countdown view as its callback; it only queues a no-op on the main thread.
     */
    private static void postToMainThread() {
        new Handler(Looper.getMainLooper()).post(PayStateActivity::onEmptyTask);
    }

    public void getGoodsLike() {
        MallApi.getMineData(mContext,this::onGoodsLikeLoaded);
    }

    private void onGoodsLikeLoaded(boolean isSuccess, ProductTagListEntity entity) {
        if (isSuccess) {
            // Items are appended to what the adapter already holds, then the whole grid is
            // redrawn.
            goodsLikeAdapter.addData(entity.items);
            goodsLikeAdapter.notifyDataSetChanged();
        }
    }
}
