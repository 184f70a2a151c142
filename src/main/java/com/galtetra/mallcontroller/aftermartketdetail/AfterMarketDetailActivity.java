/*
 * Shows the detail screen for one after-sale request, identified by an integer id taken from the
 * launching Intent. On every resume the presenter is asked to load that request, and the result
 * comes back through showRightDetail. That method fills the product header and then, keyed on the
 * status string, switches which sections are visible: status and countdown, rejection reason,
 * return address, express, action bar and refund timeline. The loaded entity is kept in
 * rightDetail so the edit action can forward it, and requestId is shared by the load, cancel and
 * navigation paths. Clicks either open RightActivity with different "tag" extras, show a cancel
 * confirmation dialog, or show a dropdown popup with cancel and customer-service entries.
 */
package com.galtetra.mallcontroller.aftermartketdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.LayoutDialog;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.httphelper.MallApi;
import com.galtetra.mallcontroller.right.RightActivity;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.mvp.BaseMvpActivity;
import com.galtetra.mall.view.LineView;

//售后详情页面
public class AfterMarketDetailActivity extends BaseMvpActivity<AfterMarketDetailPresenter> implements RightDetailView {
    /**
     * Product thumbnail, loaded with Glide from the "thumbnail" key of the image JSON in
     * showRightDetail.
     */
    @BindView(R.id.roundImageView)
    ImageView roundImageView;
    @BindView(R.id.tv_sku_name)
    TextView tvSkuName;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_refund_way)
    TextView tvRefundWay;
    @BindView(R.id.tv_refund_count)
    TextView tvRefundCount;
    @BindView(R.id.tv_receive_state)
    TextView tvReceiveState;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Shows the remaining time, formatted from count_down seconds, in statuses 1, 3 and 4.
     */
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_status_finish)
    TextView tvStatusFinish;
    @BindView(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_reason_time)
    TextView tvReasonTime;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_express_detail)
    TextView tvExpressDetail;
    @BindView(R.id.tv_express_time)
    TextView tvExpressTime;
    @BindView(R.id.rl_history_contract)
    RelativeLayout rlHistoryContract;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * The field name differs from its view id; onClickView matches R.id.tv_write_num, and this
     * view opens RightActivity in "write" mode.
     */
    @BindView(R.id.tv_write_num)
    TextView tvSecondAction;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    /**
     * Bottom action bar holding tvCancel, tvSecondAction and tvContract; most status branches show
     * it, and some also hide or show the two buttons inside it.
     */
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    /**
     * Its state is set to the number of refund schedule labels, and this happens only in the
     * status "6" branch.
     */
    @BindView(R.id.lineView)
    LineView lineView;
    @BindView(R.id.tv_line_1)
    TextView tvLine1;
    @BindView(R.id.tv_line_2)
    TextView tvLine2;
    @BindView(R.id.tv_line_3)
    TextView tvLine3;
    @BindView(R.id.tv_line_time_1)
    TextView tvLineTime1;
    @BindView(R.id.tv_line_time_2)
    TextView tvLineTime2;
    @BindView(R.id.tv_line_time_3)
    TextView tvLineTime3;
    /**
     * Refund timeline section, made visible only when the status is "6".
     */
    @BindView(R.id.ll_refund)
    LinearLayout llRefund;
    @BindView(R.id.tv_refund_method)
    TextView tvRefundMethod;
    @BindView(R.id.tv_refund_method_sum)
    TextView tvRefundMethidSum;
    @BindView(R.id.tv_refund_sum)
    TextView tvRefundSum;

    /**
     * Created on the first showCancelDialog call and reused on later calls, so it stays null until
     * the cancel action is first used.
     */
    LayoutDialog.DialogBuilder cancelDialog;
    /**
     * Last entity passed to showRightDetail; it is null until the first load result arrives and is
     * forwarded as-is by the edit action.
     */
    private RightDetailEntity.DataBean rightDetail;
    /**
     * Replaced by a new PopupWindow on each tap of tvMore.
     */
    PopupWindow morePopup;
    /**
     * Read in initView from the "reqid" extra and -1 when that extra is absent; outgoing Intents
     * to RightActivity use the different key "req_id".
     */
    int requestId;
    /**
     * Hidden only in the status "9" branch; no other branch makes it visible again, so after one
     * status "9" render it stays hidden for the life of the activity.
     */
    @BindView(R.id.view_his)
    View viewHis;


    @Override
    protected void initPresenter() {
        // The activity is passed for all three init arguments; it implements RightDetailView,
        // whose showRightDetail receives the loaded data.
        mPresenter = new AfterMarketDetailPresenter();
        mPresenter.init(this, this, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rightprotection_detail;
    }

    @Override
    public void initView() {
        // The back icon just finishes this activity; the title is then set to black over whatever
        // color the toolbar helper applied.
        initMallToolbarWithBack(2, "退款详情", R.mipmap.ic_back, () -> finish());
        toolbarTitle.setTextColor(Color.BLACK);
        // Read once when the view is set up; every later load, cancel and navigation call uses
        // this value.
        requestId = getIntent().getIntExtra("reqid", -1);
        // Logs a click-tracking event once per activity creation, with success true and a null
        // failure reason.
        EventTracker.trackKeyValues(TrackEvents.ecClickEvents, "ec_button_name", "查看退款进度",
                "ec_is_success", true,
                "ec_fail_reason", null
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView makes the detail reload each time the user comes
        // back, for example from RightActivity after editing or negotiating, so the screen shows
        // the latest status.
        mPresenter.loadRightDetail(requestId);
    }

    /**
     * 展示退货详情
     */
    @Override
    public void showRightDetail(RightDetailEntity.DataBean rightDetailEntity) {
        // Kept so onClickView can pass the same entity to the edit screen.
        this.rightDetail = rightDetailEntity;
        // The image field is itself a JSON string that fastjson parses into an object; only its
        // "thumbnail" value is used.
        JSONObject jsonObject = JSON.parseObject(rightDetailEntity.getDetail().getImage());
        Glide.with(mContext).load(jsonObject.getString("thumbnail")).into(roundImageView);
        tvSkuName.setText(rightDetailEntity.getDetail().getProduct_name());
        // A null or empty SKU hides the row entirely rather than showing a blank line.
        if (TextUtils.isEmpty(rightDetailEntity.getDetail().getSku())) {
            tvSku.setVisibility(View.GONE);
        } else {
            tvSku.setVisibility(View.VISIBLE);
            tvSku.setText(rightDetailEntity.getDetail().getSku());
        }

        // Mode is compared as a string. Mode "2" also shows the return quantity, while mode "1"
        // hides it. Any other value leaves both views as the layout or an earlier load left them.
        if ("1".equals(rightDetailEntity.getDetail().getMode())) {
            this.tvRefundWay.setText(getString(R.string.refund_detail_way, mContext.getString(R.string.refund_mode_1)));
            tvRefundCount.setVisibility(View.GONE);
        } else if ("2".equals(rightDetailEntity.getDetail().getMode())) {
            this.tvRefundWay.setText(getString(R.string.refund_detail_way, mContext.getString(R.string.refund_mode_2)));
            tvRefundCount.setVisibility(View.VISIBLE);
            tvRefundCount.setText(getString(R.string.refund_r_count, "" + rightDetailEntity.getDetail().getReturn_num()));
        }
        // Only product_status 1, 2 and 3 set the receipt text; any other value leaves the previous
        // text in place.
        if (1 == rightDetailEntity.getDetail().getProduct_status()) {
            tvReceiveState.setText(getString(R.string.receipt_state, mContext.getString(R.string.receive_state_1)));
        }
        if (2 == rightDetailEntity.getDetail().getProduct_status()) {
            tvReceiveState.setText(getString(R.string.receipt_state, mContext.getString(R.string.receive_state_2)));
        }

        if (3 == rightDetailEntity.getDetail().getProduct_status()) {
            tvReceiveState.setText(getString(R.string.receipt_state, mContext.getString(R.string.receive_state_3)));
        }

        // The reason code selects a string resource by name, so reason 4 looks up "reason_4".
        // getIdentifier returns 0 when no such string exists, and then the reason text is left
        // unchanged.
        int rId = getResource("reason_" + rightDetailEntity.getDetail().getReason());
        if (rId != 0) {
            tvRefundReason.setText(getString(R.string.refund_r_reason, mContext.getString(rId)));

        }
        // The amount is shown with a yen sign and a space inside the refund_amount format, unlike
        // the timeline totals below, which have no space.
        tvRefundPrice.setText(getString(R.string.refund_amount, "¥ " + rightDetailEntity.getDetail().getReturn_amount()));
        // create_at is turned into a String first because the formatter takes text.
        tvSubmitTime.setText(getString(R.string.apply_time, TimeUtils.formatFullDateTime(String.valueOf(rightDetailEntity.getDetail().getCreate_at()), "")));
        tvRefundNum.setText(getString(R.string.refund_no, rightDetailEntity.getDetail().getRight_no()));
        // Status is a string, and each branch compares it with a distinct literal, so at most one
        // branch runs per call. An unmatched status changes none of the section visibilities. Each
        // branch sets its own full set of visibilities because a reload can move the request from
        // one status to another on the same screen.
        if ("1".equals(rightDetailEntity.getDetail().getStatus())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.VISIBLE);
            tvStatusFinish.setVisibility(View.GONE);
            tvMiddleContent.setVisibility(View.VISIBLE);

            this.llReason.setVisibility(View.GONE);
            this.llAddress.setVisibility(View.GONE);
            this.llExpress.setVisibility(View.GONE);
            // The action bar is shown here, but tvCancel and tvSecondAction are not touched, so
            // they keep whatever visibility the layout or an earlier load gave them.
            this.llThree.setVisibility(View.VISIBLE);
            this.llMore.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
            tvStatus.setText(mContext.getString(R.string.order_status_1));
            // The countdown text is the rest_of_time label followed by count_down seconds
            // formatted as a duration.
            tvCountDown.setText(mContext.getString(R.string.rest_of_time)
                    + TimeUtils.formatDurationSeconds(rightDetailEntity.getDetail().getCount_down()));
            tvMiddleContent.setText(mContext.getString(R.string.reason_detail_1));

        }

        // Rejected state: the finished title replaces the status and countdown, and the rejection
        // reason is shown with its time formatted as a date only.
        if ("2".equals(rightDetailEntity.getDetail().getStatus())) {
            tvStatus.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.GONE);
            tvStatusFinish.setVisibility(View.VISIBLE);
            tvMiddleContent.setVisibility(View.GONE);
            tvStatusFinish.setText(mContext.getString(R.string.order_status_2));

            this.llReason.setVisibility(View.VISIBLE);
            this.tvReason.setText("拒绝理由：" + rightDetailEntity.getDetail().getAudit_reason());
            this.tvReasonTime.setText("拒绝时间： " + TimeUtils.formatDateYMD(rightDetailEntity.getDetail().getRefused_at() + "", ""));
            this.llAddress.setVisibility(View.GONE);
            this.llExpress.setVisibility(View.GONE);
            this.llThree.setVisibility(View.VISIBLE);
            this.llMore.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
        }

        // Address state: shows the receiver, phone and return address, replaces the action bar
        // with the "more" button and keeps the countdown.
        if ("3".equals(rightDetailEntity.getDetail().getStatus())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.VISIBLE);
            tvStatusFinish.setVisibility(View.GONE);
            tvMiddleContent.setVisibility(View.VISIBLE);
            tvStatus.setText(mContext.getString(R.string.order_status_3));
            tvCountDown.setText(mContext.getString(R.string.rest_of_time)
                    + TimeUtils.formatDurationSeconds(rightDetailEntity.getDetail().getCount_down()));
            tvMiddleContent.setText(mContext.getString(R.string.reason_detail_2));

            this.llReason.setVisibility(View.GONE);
            this.llAddress.setVisibility(View.VISIBLE);
            this.tvReceiverName.setText(rightDetailEntity.getDetail().getReceiver());
            this.tvReceiverPhone.setText(rightDetailEntity.getDetail().getReturn_mobile());
            this.tvReceiverAddress.setText(rightDetailEntity.getDetail().getReturn_address());
            this.llExpress.setVisibility(View.GONE);
            this.llThree.setVisibility(View.GONE);
            this.llMore.setVisibility(View.VISIBLE);
            llRefund.setVisibility(View.GONE);
        }

        // Express state: the countdown stays visible and the express section is shown, while both
        // buttons in the action bar are hidden.
        if ("4".equals(rightDetailEntity.getDetail().getStatus())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.VISIBLE);
            tvStatusFinish.setVisibility(View.GONE);
            tvMiddleContent.setVisibility(View.VISIBLE);
            tvStatus.setText(mContext.getString(R.string.order_status_1));
            tvCountDown.setText(mContext.getString(R.string.rest_of_time)
                    + TimeUtils.formatDurationSeconds(rightDetailEntity.getDetail().getCount_down()));
            tvMiddleContent.setText(mContext.getString(R.string.reason_detail_1));

            this.llReason.setVisibility(View.GONE);
            this.llAddress.setVisibility(View.GONE);
            this.llExpress.setVisibility(View.VISIBLE);
            // A return_status of "0" shows only the description; any other value also shows
            // return_date formatted as a full date and time.
            if ("0".equals(rightDetailEntity.getDetail().getReturn_status())) {
                tvExpressDetail.setText(rightDetailEntity.getDetail().getReturn_status_desc());
                tvExpressTime.setVisibility(View.GONE);
            } else {
                tvExpressDetail.setText(rightDetailEntity.getDetail().getReturn_status_desc());
                tvExpressTime.setVisibility(View.VISIBLE);
                tvExpressTime.setText(TimeUtils.formatFullDateTime(rightDetailEntity.getDetail().getReturn_date() + "", ""));
            }
            // These address fields are filled even though llAddress is hidden in this branch, so
            // they stay ready if that section is shown later.
            this.tvReceiverName.setText(rightDetailEntity.getDetail().getReceiver());
            this.tvReceiverPhone.setText(rightDetailEntity.getDetail().getReturn_mobile());
            this.tvReceiverAddress.setText(rightDetailEntity.getDetail().getReturn_address());
            this.llThree.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvSecondAction.setVisibility(View.GONE);
            this.llMore.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
        }

        // Shows both the rejection reason and the express section, and is the only branch that
        // explicitly makes both cancel and edit visible.
        if ("5".equals(rightDetailEntity.getDetail().getStatus())) {
            tvStatus.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.GONE);
            tvStatusFinish.setVisibility(View.VISIBLE);
            tvStatusFinish.setText(mContext.getString(R.string.order_status_5));
            tvMiddleContent.setVisibility(View.GONE);

            this.llReason.setVisibility(View.VISIBLE);
            this.tvReason.setText("拒绝理由：" + rightDetailEntity.getDetail().getAudit_reason());
            this.tvReasonTime.setText("拒绝时间： " + TimeUtils.formatDateYMD(rightDetailEntity.getDetail().getRefused_at() + "", ""));
            this.llAddress.setVisibility(View.GONE);
            this.llExpress.setVisibility(View.VISIBLE);

            if ("0".equals(rightDetailEntity.getDetail().getReturn_status())) {
                tvExpressDetail.setText(rightDetailEntity.getDetail().getReturn_status_desc());
                tvExpressTime.setVisibility(View.GONE);
            } else {
                tvExpressDetail.setText(rightDetailEntity.getDetail().getReturn_status_desc());
                tvExpressTime.setVisibility(View.VISIBLE);
                tvExpressTime.setText(TimeUtils.formatFullDateTime(rightDetailEntity.getDetail().getReturn_date() + "", ""));
            }

            this.llThree.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvSecondAction.setVisibility(View.VISIBLE);
            this.llMore.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);

        }

        // Refunded state: shows the merchant refund time and the refund timeline with up to three
        // schedule rows.
        if ("6".equals(rightDetailEntity.getDetail().getStatus())) {
            tvStatus.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.GONE);
            tvStatusFinish.setVisibility(View.VISIBLE);
            tvStatusFinish.setText(mContext.getString(R.string.order_status_6));
            tvMiddleContent.setVisibility(View.VISIBLE);
            // agree_at is passed to formatDotted directly, without the string conversion the other
            // timestamps get.
            tvMiddleContent.setText("商家退款时间 ："+TimeUtils.formatDotted(rightDetailEntity.getDetail().getAgree_at(), ""));
            this.llReason.setVisibility(View.GONE);
            this.llAddress.setVisibility(View.GONE);
            this.llExpress.setVisibility(View.GONE);
            this.llThree.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvSecondAction.setVisibility(View.GONE);
            this.llMore.setVisibility(View.GONE);
            llRefund.setVisibility(View.VISIBLE);
            // The number of labels drives both the line drawing and how many rows are filled. For
            // example, two labels give setState(2) and fill rows 1 and 2, while row 3 keeps its
            // previous text. A count above 3 still sets the state but fills no rows.
            lineView.setState(rightDetailEntity.getDetail().getReturn_schedule().getLabels().size());
            if (rightDetailEntity.getDetail().getReturn_schedule().getLabels().size() == 1) {
                tvLine1.setText(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(0).getContent());
                // Times are formatted with a null fallback here, whereas the other timestamps on
                // this screen use an empty string.
                tvLineTime1.setText(TimeUtils.formatDateTime(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(0).getTime() + "", null));
            }
            if (rightDetailEntity.getDetail().getReturn_schedule().getLabels().size() == 2) {
                tvLine1.setText(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(0).getContent());
                tvLine2.setText(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(1).getContent());
                tvLineTime1.setText(TimeUtils.formatDateTime(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(0).getTime() + "", null));
                tvLineTime2.setText(TimeUtils.formatDateTime(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(1).getTime() + "", null));

            }
            if (rightDetailEntity.getDetail().getReturn_schedule().getLabels().size() == 3) {
                tvLine1.setText(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(0).getContent());
                tvLine2.setText(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(1).getContent());
                tvLine3.setText(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(2).getContent());
                tvLineTime1.setText(TimeUtils.formatDateTime(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(0).getTime() + "", null));
                tvLineTime2.setText(TimeUtils.formatDateTime(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(1).getTime() + "", null));
                tvLineTime3.setText(TimeUtils.formatDateTime(rightDetailEntity.getDetail().getReturn_schedule().getLabels().get(2).getTime() + "", null));
            }
            // The same return amount goes into both the refund total and the per-method total.
            this.tvRefundSum.setText("¥" + rightDetailEntity.getDetail().getReturn_amount());
            this.tvRefundMethidSum.setText("¥" + rightDetailEntity.getDetail().getReturn_amount());
        }
        // Closed state: finished title with the reason_closed text, and no buttons in the action
        // bar.
        if ("7".equals(rightDetailEntity.getDetail().getStatus())) {
            tvStatus.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.GONE);
            tvStatusFinish.setVisibility(View.VISIBLE);
            tvStatusFinish.setText(mContext.getString(R.string.order_status_7));
            tvMiddleContent.setVisibility(View.VISIBLE);
            tvMiddleContent.setText(mContext.getString(R.string.reason_closed));
            this.llReason.setVisibility(View.GONE);
            this.llAddress.setVisibility(View.GONE);
            this.llExpress.setVisibility(View.GONE);
            this.llThree.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvSecondAction.setVisibility(View.GONE);
            this.llMore.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);


        }

        // Shows the order_status_8 title with the same middle text as statuses 1 and 4.
        if ("8".equals(rightDetailEntity.getDetail().getStatus())) {
            tvStatus.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.GONE);
            tvStatusFinish.setVisibility(View.VISIBLE);
            tvStatusFinish.setText(mContext.getString(R.string.order_status_8));
            tvMiddleContent.setVisibility(View.VISIBLE);
            tvMiddleContent.setText(mContext.getString(R.string.reason_detail_1));
            this.llReason.setVisibility(View.GONE);
            this.llAddress.setVisibility(View.GONE);
            this.llExpress.setVisibility(View.GONE);
            this.llThree.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvSecondAction.setVisibility(View.GONE);
            this.llMore.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
        }

        // The second tvCountDown visibility call replaces the first, so the countdown ends up
        // hidden in this state. This branch also hides viewHis.
        if ("9".equals(rightDetailEntity.getDetail().getStatus())) {
            tvStatus.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.VISIBLE);
            tvStatusFinish.setVisibility(View.GONE);
            tvStatus.setText(mContext.getString(R.string.order_status_9));
            tvCountDown.setVisibility(View.GONE);
            viewHis.setVisibility(View.GONE);
            tvMiddleContent.setVisibility(View.VISIBLE);
            tvMiddleContent.setText(mContext.getString(R.string.reason_detail_4));
            this.llReason.setVisibility(View.GONE);
            this.llAddress.setVisibility(View.GONE);
            this.llExpress.setVisibility(View.GONE);
            // The receiver fields are filled while llAddress stays hidden in this state.
            this.tvReceiverName.setText(rightDetailEntity.getDetail().getReceiver());
            this.tvReceiverPhone.setText(rightDetailEntity.getDetail().getReturn_mobile());
            this.tvReceiverAddress.setText(rightDetailEntity.getDetail().getReturn_address());
            this.llThree.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvSecondAction.setVisibility(View.GONE);
            this.llMore.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
        }

        // The rejection reason texts are filled here, but llReason stays GONE, so they are not
        // displayed in this state.
        if ("10".equals(rightDetailEntity.getDetail().getStatus())) {
            tvStatus.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.GONE);
            tvStatusFinish.setVisibility(View.VISIBLE);
            tvStatusFinish.setText(mContext.getString(R.string.order_status_10));
            tvMiddleContent.setVisibility(View.VISIBLE);
            tvMiddleContent.setText(mContext.getString(R.string.reason_detail_2));
            this.llReason.setVisibility(View.GONE);
            this.llAddress.setVisibility(View.GONE);
            this.llExpress.setVisibility(View.GONE);
            this.tvReason.setText("拒绝理由：" + rightDetailEntity.getDetail().getAudit_reason());
            this.tvReasonTime.setText("拒绝时间： " + TimeUtils.formatDateYMD(rightDetailEntity.getDetail().getRefused_at() + "", ""));
            this.llThree.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvSecondAction.setVisibility(View.GONE);
            this.llMore.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
        }


        // Reuses the order_status_7 title but pairs it with reason_detail_3 instead of the
        // reason_closed text.
        if ("11".equals(rightDetailEntity.getDetail().getStatus())) {
            tvStatus.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.GONE);
            tvStatusFinish.setVisibility(View.VISIBLE);
            tvStatusFinish.setText(mContext.getString(R.string.order_status_7));
            tvMiddleContent.setVisibility(View.VISIBLE);
            tvMiddleContent.setText(mContext.getString(R.string.reason_detail_3));
            this.llReason.setVisibility(View.GONE);
            this.llAddress.setVisibility(View.GONE);
            this.llExpress.setVisibility(View.GONE);
            this.llThree.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvSecondAction.setVisibility(View.GONE);
            this.llMore.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
        }


    }

    /**
     * Resolves a string resource by name in this app's package at runtime; it returns 0 when the
     * name is unknown, and showRightDetail checks for that.
     */
    public int getResource(String key) {
        int resId = getResources().getIdentifier(key, "string", getPackageName());
        return resId;
    }


    /**
     * tv_express_detail is among the bound ids but no branch matches it, so a tap on it alone does
     * nothing here; taps that reach ll_express open the express list.
     */
    @OnClick({R.id.rl_history_contract, R.id.tv_cancel, R.id.tv_contract, R.id.tv_write_num, R.id.tv_more, R.id.tv_express_detail, R.id.ll_express})
    public void onClickView(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_history_contract) {
            // Opens the negotiation history for this request, passing the id under "req_id".
            Intent intent = new Intent(mContext, RightActivity.class);
            intent.putExtra("tag", "negotiation");
            intent.putExtra("req_id", requestId);
            mContext.startActivity(intent);
        } else if (viewId == R.id.tv_cancel) {
            showCancelDialog();
        } else if (viewId == R.id.tv_contract) {
            openCustomerService();
        } else if (viewId == R.id.tv_write_num) {
            // Opens the edit screen with the cached entity, which putExtra accepts only because
            // the entity type is Serializable or Parcelable. A tracking event with success false
            // and an empty reason is logged before starting.
            Intent intent1 = new Intent(mContext, RightActivity.class);
            intent1.putExtra("tag", "write");
            intent1.putExtra("rightDetailEntity", rightDetail);
            intent1.putExtra("req_id", requestId);
            EventTracker.trackKeyValues(TrackEvents.ecClickEvents, "ec_button_name",
                    "修改申请", "ec_is_success", false, "ec_fail_reason", "");
            mContext.startActivity(intent1);
        } else if (viewId == R.id.tv_more) {
            showMorePopup();
        } else if (viewId == R.id.ll_express) {
            // Opens the list of express records for this request.
            Intent lintent = new Intent(mContext, RightActivity.class);
            lintent.putExtra("tag", "expresslist");
            lintent.putExtra("req_id", requestId);
            mContext.startActivity(lintent);
        }
    }

    /**
     * 获取客服信息
     */
    final void openCustomerService() {
        // The user id is read from the persistent cache and cast to String; a cached value of
        // another type would throw ClassCastException here.
        String uid = (String) CacheManager.getInstance().getPersistent("UID");
        // The lookup result arrives through a callback with a success flag and the raw response
        // text, and the response is parsed only when the flag is true.
        MallApi.getInfoById(uid, mContext, (isSuccess, entity) -> {
            if (isSuccess) {
                JSONObject json = JSON.parseObject(entity);
                json.getString("staffid");
                json.getString("groupid");
                json.getString("data");
            }
        });
    }

    /**
     * Inflating with a null root is intended here, so the lint warning is suppressed; the popup
     * view is inflated and wired again on every call.
     */
    @SuppressLint("InflateParams")
    private void showMorePopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.layout_popup_cancel_contract, null, false);
        // This local tvCancel shadows the bound field and refers to the popup's own cancel entry.
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });

        // The popup's contact entry runs the same customer-service lookup as the bottom bar's
        // contact button.
        TextView tvContract = (TextView) view.findViewById(R.id.tv_contract);
        tvContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCustomerService();
            }
        });

        // Passing true makes the popup focusable; together with setOutsideTouchable, a tap outside
        // dismisses it.
        morePopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);//设置外部点击关闭;
        // Anchored just below the "more" button that opened it.
        morePopup.showAsDropDown(tvMore);
    }

    /**
     * 展示取消dialog
     */
    final void showCancelDialog() {
        // Creates the builder only once; each later call reuses it and builds and shows it again.
        if (null == cancelDialog) {
            cancelDialog = new LayoutDialog.DialogBuilder(mContext, R.style.dialog, R.layout.dialog_delay_order);

        }
        cancelDialog.build().show();
        // Outside taps do not close the dialog, so the user must pick one of its two buttons.
        cancelDialog.getDialog().setCanceledOnTouchOutside(false);
        Window window = cancelDialog.getDialog().getWindow();
        // The dialog width is set to 80% of the display width, so a 1080-pixel-wide display gives
        // 864 pixels, and the height wraps its content.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(layoutParams);
        // The dialog layout is shared with other uses, so its title is hidden and its body text
        // replaced with the cancel prompt.
        TextView head = (TextView) cancelDialog.getDialog().findViewById(R.id.tv_1);
        head.setVisibility(View.GONE);
        TextView dialog_content = (TextView) cancelDialog.getDialog().findViewById(R.id.tv_content);
        dialog_content.setText(mContext.getResources().getString(R.string.tv_cancle));
        TextView update = (TextView) cancelDialog.getDialog().findViewById(R.id.tv_update);
        TextView upda_later = (TextView) cancelDialog.getDialog().findViewById(R.id.tv_update_later);
        // The tv_update_later button is relabeled with the reject string and is the one that
        // performs the cancellation; tv_update only closes the dialog.
        upda_later.setText(mContext.getString(R.string.reject));
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancelDialog.getDialog().dismiss();

            }
        });
        upda_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After asking the presenter to cancel, the dialog closes and the detail is
                // requested again so the screen can move to its new status.
                mPresenter.cancelRight(requestId);
                cancelDialog.getDialog().dismiss();
                mPresenter.loadRightDetail(requestId);
            }
        });
    }


}
