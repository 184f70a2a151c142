/*
 * Shows the details of one refund request, identified by reqid. Each time the screen resumes,
 * getRightDetail fetches the data through MallApi and hands it to showRightDetail, which fills the
 * views and picks the visible sections from the status string. The most recent data is kept in
 * rightDetail so the edit and fill-in pages can be opened from it. Clicks either route to other
 * pages by reqid or open a cancel dialog whose confirm button calls cancelOrder and then fetches
 * the data again.
 */
package com.galtetra.mall.activity.aftermarket.aftermartketdetail;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.LayoutDialog;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.LineView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class AfterMarketDetailActivity extends BaseActivity {

    /**
     * Key for every request and navigation on this screen: the detail fetch, the cancel call, the
     * negotiation page, the edit pages and the delivery page. It is filled from the intent's
     * "reqid" extra and stays 0 if that extra is missing.
     */
    public int reqid;

    @BindView(R2.id.item_grid)
    ImageView itemGrid;
    @BindView(R2.id.tv_sku_name)
    TextView tvSkuName;
    @BindView(R2.id.tv_sku)
    TextView tvSku;
    @BindView(R2.id.tv_refund_way)
    TextView tvRefundWay;
    @BindView(R2.id.tv_refund_count)
    TextView tvRefundCount;
    @BindView(R2.id.tv_receipt_state)
    TextView tvReceiveState;
    @BindView(R2.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R2.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R2.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R2.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R2.id.tv_cancel_right)
    TextView tvCancelRight;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(3570)
    TextView tvReceiverName;
    @BindView(3571)
    TextView tvReceiverPhone;
    @BindView(3569)
    TextView tvReceiverAddress;
    @BindView(R2.id.ll_more)
    RelativeLayout llAddressMore;
    @BindView(R2.id.tv_status)
    TextDrawable tvStatus;
    @BindView(R2.id.tv_countDown)
    TextView tvCountDown;
    @BindView(R2.id.rl_history_contract)
    RelativeLayout rlHistoryContract;
    @BindView(R2.id.rl_history_contract1)
    RelativeLayout rlHistoryContract1;
    @BindView(R2.id.tv_contract)
    TextView tvContract;
    @BindView(R2.id.ll_address)
    LinearLayout llAddress;
    @BindView(R2.id.ll_express)
    LinearLayout llExpress;
    @BindView(R2.id.tv_express)
    TextDrawable tvExpress;
    @BindView(R2.id.lineView)
    LineView lineView;
    @BindView(R2.id.tv_step_1)
    TextView tvStep1;
    @BindView(R2.id.tv_step_2)
    TextView tvStep2;
    @BindView(R2.id.tv_step_3)
    TextView tvStep3;
    @BindView(R2.id.tv_line_time_1)
    TextView tvLineTime1;
    @BindView(R2.id.tv_line_time_2)
    TextView tvLineTime2;
    @BindView(R2.id.tv_line_time_3)
    TextView tvLineTime3;
    @BindView(R2.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R2.id.tv_refund_method)
    TextView tvRefundMethod;
    @BindView(R2.id.tv_refund_sum)
    TextView tvRefundSum;
    @BindView(R2.id.tv_refund_method_sum)
    TextView tvRefundMethodSum;
    @BindView(R2.id.tv_express_time)
    TextView tvExpress_time;
    @BindView(R2.id.tv_express_detail)
    TextDrawable tvExpressDetail;
    /**
     * Built the first time showCancelDialog runs and reused after that, so later calls show the
     * same builder's dialog again instead of creating a new one.
     */
    LayoutDialog.DialogBuilder dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_rightprotection_detail;
    }

    /**
     * Colors the status bar, toolbar and title red, sets the back button to close the screen, and
     * records a tracking event for the "view refund progress" button. No data is loaded here;
     * loading happens in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, R.color.red_ffff3232);
        toolbar.setBackgroundColor(mContext.getResources().getColor(R.color.red_ffff3232));
        toolbarTitle.setBackgroundColor(mContext.getResources().getColor(R.color.red_ffff3232));
        initMallToolbarWithBack(2, "退款详情", R.mipmap.ic_back_white, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                AfterMarketDetailActivity.this.finish();
            }
        });

        EventTracker.trackKeyValues(TrackEvents.ecClickEvents,
                "ec_button_name", "查看退款进度",
                "ec_is_success",true,
                "ec_fail_reason",null);
    }


    /**
     * Fetches again on every resume, so returning from the negotiation or delivery pages shows the
     * current status instead of the state at creation time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getRightDetail();
    }

    /**
     * Last detail passed to showRightDetail. It is null until the first fetch succeeds, and it is
     * what the edit and fill-in routes in onClickView receive.
     */
    private RightDetailEntity.DataBean rightDetail;

    /**
     * Fills the screen from one detail object. Views are never reset first, so any field whose
     * value matches no branch below keeps the text or visibility it had from the layout or from an
     * earlier call. The image field is expected to hold JSON text with a "thumbnail" key;
     * getDetail() is dereferenced throughout, so it must not be null.
     */
    public void showRightDetail(RightDetailEntity.DataBean dataBean) {
        rightDetail = dataBean;
        String image = dataBean.getDetail().getImage();
        JSONObject jsonObject = JSON.parseObject(image);
        String path = jsonObject.getString("thumbnail");
        ImageLoader.builder().into(itemGrid).setUrl(path).setContext(mContext).
                roundedCorners(DensityUtils.dp2px(6)).build().loadBitmap();
        tvSkuName.setText(dataBean.getDetail().getProduct_name());
        if (TextUtils.isEmpty(dataBean.getDetail().getSku())) {
            tvSku.setVisibility(View.GONE);
        } else {
            tvSku.setVisibility(View.VISIBLE);
            tvSku.setText(dataBean.getDetail().getSku());
        }

        // Mode "1" hides the return-count line. Mode "2" shows it with return_num, for example "2"
        // gives a count of 2. Any other mode leaves both views untouched.
        if ("1".equals(dataBean.getDetail().getMode())) {
            tvRefundWay.setText(getString(R.string.refund_detail_way, mContext.getString(R.string.refund_mode_1)));
            tvRefundCount.setVisibility(View.GONE);
        }
        if ("2".equals(dataBean.getDetail().getMode())) {
            tvRefundWay.setText(getString(R.string.refund_detail_way, mContext.getString(R.string.refund_mode_2)));
            tvRefundCount.setVisibility(View.VISIBLE);
            tvRefundCount.setText(getString(R.string.refund_r_count, dataBean.getDetail().getReturn_num()+""));
        }

        // Only product_status values 1, 2 and 3 have a label; other values leave the receipt-state
        // text as it was.
        if (1 == dataBean.getDetail().getProduct_status()) {
            tvReceiveState.setText(getString(R.string.receipt_state, mContext.getString(R.string.receive_state_1)));
        }
        if (2 == dataBean.getDetail().getProduct_status()) {
            tvReceiveState.setText(getString(R.string.receipt_state, mContext.getString(R.string.receive_state_2)));
        }
        if (3 == dataBean.getDetail().getProduct_status()) {
            tvReceiveState.setText(getString(R.string.receipt_state, mContext.getString(R.string.receive_state_3)));
        }

        // Maps the reason code to a string resource by name. Reason 3 looks up "reason_3";
        // getIdentifier returns 0 when no such string exists, and in that case the reason text is
        // left unchanged.
        int resource = getResource("reason_" + dataBean.getDetail().getReason());
        if (resource != 0) {
            tvRefundReason.setText(getString(R.string.refund_r_reason, mContext.getString(resource)));
        }

        tvRefundPrice.setText(getString(R.string.refund_amount,
                "¥ " + dataBean.getDetail().getReturn_amount()));
        // create_at is turned into a String by appending "" before it is passed to the formatter.
        tvSubmitTime.setText(getString(R.string.apply_time, TimeUtils.formatFullDateTime(dataBean.getDetail().getCreate_at() + "", "")));
        tvRefundNum.setText(getString(R.string.refund_no, dataBean.getDetail().getRight_no()));

        //status
        if ("1".equals(dataBean.getDetail().getStatus())) {
            rlHistoryContract.setVisibility(View.VISIBLE);
            rlHistoryContract1.setVisibility(View.GONE);

            llAddressMore.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llExpress.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
            tvStatus.setText(mContext.getString(R.string.order_status_1));
            // Status 1: shows the remaining time from count_down, followed by text saying the
            // system will accept the return and refund automatically if the merchant does not act
            // within that time.
            tvCountDown.setText(TimeUtils.formatDurationSeconds(dataBean.getDetail().getCount_down()) + "内商家未处理，系统将自动同意退货退款申请");
        }
        // Status 2: shows the audit_reason after a "rejection reason:" prefix and keeps only the
        // first contact row visible.
        if ("2".equals(dataBean.getDetail().getStatus())) {
            tvCountDown.setText("拒绝理由：" + dataBean.getDetail().getAudit_reason());
            tvStatus.setText(mContext.getString(R.string.order_status_2));
            rlHistoryContract.setVisibility(View.VISIBLE);
            rlHistoryContract1.setVisibility(View.GONE);
            llAddressMore.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llExpress.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
        }
        // Status 3: shows the return address and receiver, and makes ll_more visible; tapping it
        // opens the "write" page. llAddress is made visible twice, which has the same effect as
        // doing it once.
        if ("3".equals(dataBean.getDetail().getStatus())) {
            tvStatus.setText(mContext.getString(R.string.order_status_3));
            tvCountDown.setText(TimeUtils.formatDurationSeconds(dataBean.getDetail().getCount_down()) + "内" + mContext.getString(R.string.reason_detail_2));
            llAddress.setVisibility(View.VISIBLE);
            rlHistoryContract.setVisibility(View.GONE);
            rlHistoryContract1.setVisibility(View.VISIBLE);
            llAddressMore.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            llExpress.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);

            tvReceiverName.setText(dataBean.getDetail().getReceiver());
            tvReceiverPhone.setText(dataBean.getDetail().getReturn_mobile());
            tvReceiverAddress.setText(dataBean.getDetail().getReturn_address());
            tvEdit.setVisibility(View.GONE);
        }

        // Status 4: only the express section is shown. A return_status of "0" means no tracking
        // text yet, so the time line is hidden. Any other value shows return_status_desc and the
        // formatted return_date. llAddress is set visible and then hidden, so it ends up hidden.
        if ("4".equals(dataBean.getDetail().getStatus())) {
            tvStatus.setText(mContext.getString(R.string.order_status_4));
            tvCountDown.setText(TimeUtils.formatDurationSeconds(dataBean.getDetail().getCount_down()) + "内" + mContext.getString(R.string.reason_detail_1));
            llAddress.setVisibility(View.VISIBLE);
            rlHistoryContract.setVisibility(View.GONE);
            rlHistoryContract1.setVisibility(View.VISIBLE);
            llAddressMore.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llExpress.setVisibility(View.VISIBLE);
            llRefund.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);

            tvCancelRight.setVisibility(View.GONE);

            if("0".equals(dataBean.getDetail().getReturn_status())){
                tvExpress.setText("已拆成1个包裹，点击查看详情");
                tvExpressDetail.setText("暂无物流信息");
                tvExpress_time.setVisibility(View.GONE);
            }else {
                tvExpress.setText("已拆成1个包裹，点击查看详情");
                tvExpressDetail.setText(dataBean.getDetail().getReturn_status_desc());
                tvExpress_time.setVisibility(View.VISIBLE);
                tvExpress_time.setText(TimeUtils.formatFullDateTime(dataBean.getDetail().getReturn_date() + "", ""));
            }
        }

        // Status 5: hides the countdown row, then sets the rejection reason text on it, and shows
        // the first contact row.
        if ("5".equals(dataBean.getDetail().getStatus())) {
            tvCountDown.setVisibility(View.GONE);
            tvStatus.setText(mContext.getString(R.string.order_status_5));
            tvCountDown.setText("拒绝理由：" + dataBean.getDetail().getAudit_reason());
            llAddress.setVisibility(View.GONE);
            rlHistoryContract.setVisibility(View.VISIBLE);
            rlHistoryContract1.setVisibility(View.GONE);
            llAddressMore.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llExpress.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            tvCancelRight.setVisibility(View.GONE);
        }

        // Status 6: shows the refund section with the progress line. agree_at is formatted to the
        // minute as the subtitle.
        if ("6".equals(dataBean.getDetail().getStatus())) {
            tvStatus.setText(mContext.getString(R.string.order_status_6));
            tvCountDown.setText(TimeUtils.formatDateTimeMinute(dataBean.getDetail().getAgree_at() + "", ""));
            llAddress.setVisibility(View.GONE);
            rlHistoryContract.setVisibility(View.GONE);
            rlHistoryContract1.setVisibility(View.VISIBLE);
            llAddressMore.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llExpress.setVisibility(View.GONE);
            llRefund.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
            tvCancelRight.setVisibility(View.GONE);

            // The number of labels sets the line's state, and up to three step texts and times are
            // filled. For two labels, steps 1 and 2 get labels 0 and 1 and step 3 is left as it
            // was. A count above 3 still sets the state but fills no steps, and
            // getReturn_schedule() must be non-null.
            lineView.setState(dataBean.getDetail().getReturn_schedule().getLabels().size());
            if (dataBean.getDetail().getReturn_schedule().getLabels().size() == 1) {
                tvStep1.setText(dataBean.getDetail().getReturn_schedule().getLabels().get(0).getContent());
                tvLineTime1.setText(TimeUtils.formatDateTime(dataBean.getDetail().getReturn_schedule().getLabels().get(0).getTime() + "", null));
            }
            if (dataBean.getDetail().getReturn_schedule().getLabels().size() == 2) {
                tvStep1.setText(dataBean.getDetail().getReturn_schedule().getLabels().get(0).getContent());
                tvStep2.setText(dataBean.getDetail().getReturn_schedule().getLabels().get(1).getContent());
                tvLineTime1.setText(TimeUtils.formatDateTime(dataBean.getDetail().getReturn_schedule().getLabels().get(0).getTime() + "", null));
                tvLineTime2.setText(TimeUtils.formatDateTime(dataBean.getDetail().getReturn_schedule().getLabels().get(1).getTime() + "", null));

            }

            if (dataBean.getDetail().getReturn_schedule().getLabels().size() == 3) {
                tvStep1.setText(dataBean.getDetail().getReturn_schedule().getLabels().get(0).getContent());
                tvStep2.setText(dataBean.getDetail().getReturn_schedule().getLabels().get(1).getContent());
                tvStep3.setText(dataBean.getDetail().getReturn_schedule().getLabels().get(2).getContent());
                tvLineTime1.setText(TimeUtils.formatDateTime(dataBean.getDetail().getReturn_schedule().getLabels().get(0).getTime() + "", null));
                tvLineTime2.setText(TimeUtils.formatDateTime(dataBean.getDetail().getReturn_schedule().getLabels().get(1).getTime() + "", null));
                tvLineTime3.setText(TimeUtils.formatDateTime(dataBean.getDetail().getReturn_schedule().getLabels().get(2).getTime() + "", null));

            }

            // The refund sum and the method sum both show return_amount with a "¥" prefix and no
            // space, unlike the "¥ " used in the amount line above.
            tvRefundMethod.setText(dataBean.getDetail().getReturn_schedule().getTitle().getContent());
            tvRefundSum.setText("¥" + dataBean.getDetail().getReturn_amount());
            tvRefundMethodSum.setText("¥"+dataBean.getDetail().getReturn_amount());

        }

        // Status 7 uses the closed reason. Statuses 8 through 11 below reuse the same
        // order_status_7 title and the same section layout, and differ only in the explanation
        // string shown under the title.
        if ("7".equals(dataBean.getDetail().getStatus())) {
            tvStatus.setText(mContext.getString(R.string.order_status_7));
            tvCountDown.setText(mContext.getString(R.string.reason_closed));
            llAddress.setVisibility(View.GONE);
            rlHistoryContract.setVisibility(View.VISIBLE);
            rlHistoryContract1.setVisibility(View.GONE);
            llAddressMore.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llExpress.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            tvCancelRight.setVisibility(View.GONE);
        }

        if ("8".equals(dataBean.getDetail().getStatus())) {
            tvStatus.setText(mContext.getString(R.string.order_status_7));
            tvCountDown.setText(mContext.getString(R.string.reason_detail_1));
            llAddress.setVisibility(View.GONE);
            rlHistoryContract.setVisibility(View.VISIBLE);
            rlHistoryContract1.setVisibility(View.GONE);
            llAddressMore.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llExpress.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            tvCancelRight.setVisibility(View.GONE);
        }
        if ("9".equals(dataBean.getDetail().getStatus())) {
            tvStatus.setText(mContext.getString(R.string.order_status_7));
            tvCountDown.setText(mContext.getString(R.string.reason_detail_4));
            llAddress.setVisibility(View.GONE);
            rlHistoryContract.setVisibility(View.VISIBLE);
            rlHistoryContract1.setVisibility(View.GONE);
            llAddressMore.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llExpress.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            tvCancelRight.setVisibility(View.GONE);
        }
        if ("10".equals(dataBean.getDetail().getStatus())) {
            tvStatus.setText(mContext.getString(R.string.order_status_7));
            tvCountDown.setText(mContext.getString(R.string.reason_detail_2));
            llAddress.setVisibility(View.GONE);
            rlHistoryContract.setVisibility(View.VISIBLE);
            rlHistoryContract1.setVisibility(View.GONE);
            llAddressMore.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llExpress.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            tvCancelRight.setVisibility(View.GONE);
        }

        if ("11".equals(dataBean.getDetail().getStatus())) {
            tvStatus.setText(mContext.getString(R.string.order_status_7));
            tvCountDown.setText(mContext.getString(R.string.reason_detail_3));
            llAddress.setVisibility(View.GONE);
            rlHistoryContract.setVisibility(View.VISIBLE);
            rlHistoryContract1.setVisibility(View.GONE);
            llAddressMore.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llExpress.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            tvCancelRight.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches the clicks of all bound views by id. Both contact rows open the negotiation page.
     * Edit opens the detail page in "change" mode and ll_more opens it in "write" mode; both then
     * finish this screen, so it is not resumed and does not refetch. The express row opens the
     * delivery page with type 1.
     */
    @OnClick({R2.id.rl_history_contract, R2.id.rl_history_contract1, R2.id.tv_cancel_right, R2.id.tv_edit, R2.id.tv_contract, R2.id.ll_more, R2.id.ll_express})
    public void onClickView(View view) {
        if (view.getId() == R.id.rl_history_contract || view.getId() == R.id.rl_history_contract1) {
            MallRouterProxy.goRightPageById("negotiation", reqid);
        } else if (view.getId() == R.id.tv_cancel_right) {
            showCancelDialog();
        } else if (view.getId() == R.id.tv_edit) {
            MallRouterProxy.goRightDetailPage(rightDetail, "change", reqid);
            finish();
        } else if (view.getId() == R.id.tv_contract) {
            requestContact();
        } else if (view.getId() == R.id.ll_more) {
            MallRouterProxy.goRightDetailPage(rightDetail, "write",reqid);
            finish();

        }else if (view.getId() == R.id.ll_express) {
            MallRouterProxy.goMallDeliveryInfoPage(reqid,1);
        }
    }


    /**
     * Reads the "UID" value from the persistent cache, passes it to MallApi.deleteItem, and
     * forwards the success flag and the raw result to onContactResult.
     */
    private void requestContact() {
        String uid = (String) CacheManager.getInstance().getPersistent("UID");
        MallApi.deleteItem(uid, mContext, (suc, result) -> {
            onContactResult(suc, result);
        });
    }

    /**
     * When suc is true, parses the result as JSON and reads its staffid, groupid and data fields
     * into locals. When suc is false, nothing happens.
     */
    private static void onContactResult(boolean suc, String result) {
        if (suc) {
            JSONObject jsonObject = JSON.parseObject(result);
            String staffid = jsonObject.getString("staffid");
            String groupid = jsonObject.getString("groupid");
            String data = jsonObject.getString("data");
        }
    }

    /**
     * Builds the dialog only once, shows it, and then configures it. The window and its views are
     * reached through getDialog(), so the lookups come after build().show().
     */
    private void showCancelDialog() {
        if (dialog == null) {
            dialog = new LayoutDialog.DialogBuilder(mContext, R.style.dialog, R.layout.dialog_delay_order);
        }
        dialog.build().show();

        //设置外部不可点
        dialog.getDialog().setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getDialog().getWindow();
        // mContext is cast to Activity here, so this dialog only works when the context is the
        // hosting activity.
        Activity activity = (Activity) mContext;
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the display width, truncated to an int. A 1080-pixel-wide display gives
        // 864. Height wraps its content.
        lp.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);

        // The dialog layout is shared, so this screen hides tv_1 and replaces the texts of
        // tv_content and tv_update_later.
        TextView tv_1 = dialog.getDialog().findViewById(R.id.tv_1);
        tv_1.setVisibility(View.GONE);


        TextView tv_cancle = dialog.getDialog().findViewById(R.id.tv_content);
        tv_cancle.setText(mContext.getResources().getString(R.string.tv_cancle));

        TextView tv_update = dialog.getDialog().findViewById(R.id.tv_update);
        TextView tv_update_later = dialog.getDialog().findViewById(R.id.tv_update_later);
        tv_update_later.setText(mContext.getString(R.string.reject));

        // Listeners are set again on each showing and replace the earlier ones. tv_update only
        // closes the dialog.
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
            }
        });

        // tv_update_later, labeled with the reject string, confirms the cancel. It sends
        // cancelOrder for reqid, closes the dialog and fetches the detail again so the status is
        // redrawn.
        tv_update_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallApi.cancelOrder(reqid);
                dialog.getDialog().dismiss();
                getRightDetail();
            }
        });

    }


    /**
     * Requests the detail for reqid and draws it on success. Failures are ignored, so the screen
     * keeps whatever it last showed, and rightDetail stays at its previous value.
     */
    public void getRightDetail() {
        MallApi.getRightDetail(reqid, new Callback2<RightDetailEntity.DataBean>() {
            @Override
            public void onSuccess(RightDetailEntity.DataBean dataBean) {
                showRightDetail(dataBean);
            }

            @Override
            public void onFail(String e) {

            }
        });
    }


    /**
     * Looks up a string resource id in this app's package by name. "reason_2" returns that
     * string's id, and an unknown name returns 0, which callers must check before calling
     * getString.
     */
    public int getResource(String resName) {
        Resources res = getResources();
        return res.getIdentifier(resName, "string", getPackageName());
    }

}
