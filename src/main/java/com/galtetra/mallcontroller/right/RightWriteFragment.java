/*
 * Builds the form that files a new refund request for one order item, or edits an existing one,
 * and sends it to RefundService. The "tag" argument picks the path: "change" fills the form from a
 * RightDetailEntity.DataBean, and anything else starts from a RightChoose. Both paths ask the
 * server for the maximum refundable amount for a quantity and store the reply in refundCount,
 * which the price field and its input check then use. Two SingCheckPopupWindow pickers set the
 * reason and receipt-state labels and dim the window while open. Photos from the picker go into
 * photoPaths for display, and their uploaded ImageEntity objects go into imageEntities. Submit
 * maps the reason label back to a numeric code and posts a RightAddBody, closing the activity on
 * success.
 */
package com.galtetra.mallcontroller.right;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.galtetra.api.RefundService;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.dialog.ImageUploader;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.daddylabbaselibrary.entity.RefundCountEntity;
import com.galtetra.mallentity.RightAddBody;
import com.galtetra.mallentity.RightChoose;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.view.SingCheckPopupWindow;
import com.galtetra.view.adapter.RightChooseAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most fields are views bound by id in initViews; the rest are form state that the click handlers,
 * popup listeners and network callbacks read and write after the view is created.
 */
public class RightWriteFragment extends BaseFragment {
    RelativeLayout receiverCountLayout;//收货数量layout
    TextView descButton;
    TextView addButton;
    TextView goodsCountText;//收货数量text
    TextView receiverStateText;//收货状态text
    RelativeLayout receiverStateLayout;//收货状态layout
    TextView skuNameText;
    ImageView productImage;//产品图片
    TextView skuText;
    TextView countText;
    TextView refundWayText;//退款方式
    TextView refundReasonText;//退款原因
    EditText refundPriceEdit;//退款金额
    TextView noticeText1;//退款建议说明
    TextView noticeText2;//退款建议说明
    EditText phoneEdit;//手机号
    EditText refundMoreEdit;//详细描述
    RecyclerView photoRecycler;//添加图片
    TextView submitText;
    View line2;
    View line1;
    LinearLayout skuLayout;
    SingCheckPopupWindow statePopup;//选择收货状态
    SingCheckPopupWindow reasonPopup;//选择退款原因
    private String tag;
    /**
     * Only the values 1 and 2 get their own layout branches; in the add path an argument without
     * "mode" leaves 0, which matches neither branch.
     */
    int mode;//申请类型
    RightDetailEntity.DataBean detailBean;
    RightChoose choose;//服务单提交用到
    /**
     * Holds the URLs or local paths the photo grid shows, with the literal "R.mipmap.add_photo"
     * entry as the add tile; new picks are inserted at index 0 so that entry stays last.
     */
    List<String> photoPaths = new ArrayList<>();
    RightChooseAdapter photoAdapter;
    /**
     * Uploaded image records; submitRefund and submitChange serialize the whole list to JSON as
     * the image field of the request body.
     */
    List<ImageEntity> imageEntities = new ArrayList<>();
    /**
     * Last amount-check reply from the server; it stays null until the first fetchRefundAmount
     * response arrives.
     */
    RefundCountEntity.DataBean refundCount;
    /**
     * Compared against the strings "1" and "2" in several places; in the edit path it comes from
     * product_status through String.valueOf, so status 2 becomes "2".
     */
    String alreadyShip;//是否已经发货
    /**
     * 1 means the phone field, 2 the description field and 3 the price field; the popup branches
     * use it to choose which field's window token to pass when hiding the keyboard.
     */
    int inputFocus = 1;//软键盘焦点 默认是edit_phone手机号输入框获取焦点

    /**
     * 添加页面
     */
    public static RightWriteFragment newInstance(RightChoose data, int mode, String tag) {

        // Add-page factory: initViews reads "rightchoose", "mode" and "tag" back from these
        // arguments, so the keys must match there.
        Bundle args = new Bundle();
        args.putParcelable("rightchoose", data);
        args.putInt("mode", mode);
        args.putString("tag", tag);
        RightWriteFragment fragment = new RightWriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 编辑页面
     */
    public static RightWriteFragment newInstance(RightDetailEntity.DataBean detailBean, int mode, String tag) {
        // Edit-page factory; initViews reads the mode from the detail's getMode() on this path, so
        // the "mode" argument is stored but not read there.
        Bundle args = new Bundle();
        args.putParcelable("rightDetailEntity", detailBean);
        args.putInt("mode", mode);
        args.putString("tag", tag);
        RightWriteFragment fragment = new RightWriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_write_right;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Everything in the form is set up once here, after the base class has handled the view.
        initViews(view);
    }

    /**
     * Zero-based position of the chosen reason in R.array.refund; it is sent as position + 1, so
     * the third entry goes out as "3".
     */
    int reasonIndex = -1;

    /**
     * Binds the views, builds the photo grid, then fills the form either from the detail (edit) or
     * from the chosen item (add), showing or hiding the receipt rows according to mode and
     * shipping status.
     */
    private void initViews(View view) {
        productImage = view.findViewById(R.id.item_grid);
        skuNameText = view.findViewById(R.id.tv_sku_name);
        skuText = view.findViewById(R.id.tv_sku);
        countText = view.findViewById(R.id.tv_count);
        line1 = view.findViewById(R.id.ll_line);
        line2 = view.findViewById(R.id.ll_line2);
        refundWayText = view.findViewById(R.id.tv_refund_way);
        receiverStateLayout = view.findViewById(R.id.rl_receiver_state);//收货状态layout
        refundReasonText = view.findViewById(R.id.tv_refund_reason);
        refundPriceEdit = view.findViewById(R.id.edt_refund_price);
        noticeText1 = view.findViewById(R.id.tv_notice_1);
        noticeText2 = view.findViewById(R.id.tv_notice_2);
        phoneEdit = view.findViewById(R.id.edt_phone);
        refundMoreEdit = view.findViewById(R.id.edt_refund_more);
        photoRecycler = view.findViewById(R.id.refund_recycleView);
        submitText = view.findViewById(R.id.tv_submit_refund);
        receiverCountLayout = view.findViewById(R.id.rl_receiver_count);//收货数量layout
        descButton = view.findViewById(R.id.btn_desced);
        addButton = view.findViewById(R.id.btn_add);
        goodsCountText = view.findViewById(R.id.tv_count_goods);
        receiverStateText = view.findViewById(R.id.tv_receiver_state);//收货状态text
        skuLayout = view.findViewById(R.id.ll_sku);//sku layout
        // Read before anything else because it selects the fill branch here and the submit method
        // in onViewClick.
        tag = getArguments().getString("tag");//change==修改维权单
        reasonPopup = new SingCheckPopupWindow(mContext);
        statePopup = new SingCheckPopupWindow(mContext);

        // The adapter is given photoPaths and imageEntities; each time the fragment changes
        // photoPaths it calls notifyDataSetChanged so the grid redraws.
        photoAdapter = new RightChooseAdapter(photoPaths, mContext, new RightChooseAdapter.IImageSelect() {
            @Override
            public void showList(int position) {
                // Counts real photos by skipping the add-tile entry, then asks the camera helper
                // for at most 6 minus that many; with two photos plus the tile, it asks for 4.
                int selectedCount = 0;
                for (String photoPath : photoPaths) {
                    if (!"R.mipmap.add_photo".equals(photoPath)) {
                        selectedCount++;
                    }
                }
                CameraHelper.getInstance().openCameraMax(getActivity(), 6 - selectedCount);
            }
        }, imageEntities);
        // Four photo cells per row.
        photoRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        photoRecycler.setAdapter(photoAdapter);
        // Edit path: every field comes from the existing record, and the submit button is
        // relabeled.
        if ("change".equals(tag)) {//修改维权单
            detailBean = getArguments().getParcelable("rightDetailEntity");
            alreadyShip = String.valueOf(detailBean.getDetail().getProduct_status());
            skuNameText.setText(detailBean.getDetail().getProduct_name());
            String strJson = detailBean.getDetail().getImage();
            // The record's image field is JSON object text, and only its "url" value is loaded
            // into the product image.
            JSONObject jsonObject = JSONObject.parseObject(strJson);
            String image = jsonObject.getString("url");
            Glide.with(mContext).load(image).into(productImage);
            if (TextUtils.isEmpty(detailBean.getDetail().getSku())) {
                skuLayout.setVisibility(View.GONE);
            } else {
                skuLayout.setVisibility(View.VISIBLE);
                skuText.setText(detailBean.getDetail().getSku());
            }
            countText.setText("" + detailBean.getDetail().getReturn_num());
            // The stored mode is a string, so it is parsed here; a non-numeric value would throw
            // NumberFormatException.
            mode = Integer.valueOf(detailBean.getDetail().getMode());
            if (1 == mode) {
                refundWayText.setText(R.string.only_refund);
                // For mode 1, product_status 1 hides both receipt rows, while 2 or 3 shows the
                // receipt-state row but not the count row.
                if (detailBean.getDetail().getProduct_status() == 1) {
                    receiverCountLayout.setVisibility(View.GONE);
                    receiverStateLayout.setVisibility(View.GONE);
                }
                if (detailBean.getDetail().getProduct_status() == 2) {
                    receiverCountLayout.setVisibility(View.GONE);
                    receiverStateLayout.setVisibility(View.VISIBLE);
                }
                if (detailBean.getDetail().getProduct_status() == 3) {
                    receiverCountLayout.setVisibility(View.GONE);
                    receiverStateLayout.setVisibility(View.VISIBLE);
                }
                // Both the receipt status and the reason are stored as 1-based codes, so code n
                // maps to array index n - 1.
                int receiver = detailBean.getDetail().getProduct_status();//收货状态
                int reason = Integer.parseInt(detailBean.getDetail().getReason());
                // The index is used only when the array is longer than it; for receiver 2 the
                // array needs at least two entries to fill the label.
                if (getResources().getStringArray(R.array.receive_state).length > receiver - 1) {
                    receiverStateText.setText(getResources().getStringArray(R.array.receive_state)[receiver - 1]);
                }
                if (getResources().getStringArray(R.array.refund).length > reason - 1) {
                    refundReasonText.setText(getResources().getStringArray(R.array.refund)[reason - 1]);
                }
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
            }
            if (2 == mode) {
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                refundWayText.setText(R.string.refund_and_huo);
                receiverCountLayout.setVisibility(View.VISIBLE);
                receiverStateLayout.setVisibility(View.VISIBLE);
                // Mode 2 converts the same 1-based codes straight to list positions and also shows
                // the stored return count in the count row.
                receiverStateText.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state)).get(Integer.valueOf(detailBean.getDetail().getProduct_status()) - 1));
                refundReasonText.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.refund)).get(Integer.valueOf(detailBean.getDetail().getReason()) - 1));
                goodsCountText.setText("" + detailBean.getDetail().getReturn_num());
            }
            // This stored amount is only shown until the requestRefundCount reply arrives, which
            // replaces the text with the formatted maximum.
            refundPriceEdit.setText("" + detailBean.getDetail().getReturn_amount());
            phoneEdit.setText(detailBean.getDetail().getMobile());
            // Places the cursor after the last digit of the prefilled number.
            phoneEdit.setSelection(detailBean.getDetail().getMobile().length());
            refundMoreEdit.setText(detailBean.getDetail().getStatus_reason());
            // describe_imgs is a JSON array of ImageEntity records; their URLs go into photoPaths
            // in the same order, then the add tile is appended so it appears after them.
            imageEntities.addAll(JSONObject.parseArray(detailBean.getDetail().getDescribe_imgs(), ImageEntity.class));
            for (ImageEntity entity : imageEntities) {
                photoPaths.add(entity.getUrl());
            }
            photoPaths.add("R.mipmap.add_photo");
            photoAdapter.notifyDataSetChanged();

            submitText.setText(mContext.getResources().getString(R.string.resubmit));
            // Asks for the maximum amount at the stored return quantity, which also fills
            // noticeText1.
            requestRefundCount(detailBean.getDetail().getReturn_num());

        } else {
            // Add path: mode comes from the arguments and defaults to 0 when the key is absent.
            mode = getArguments().getInt("mode", 0);
            choose = getArguments().getParcelable("rightchoose");
            skuNameText.setText(choose.getProduct_name());
            phoneEdit.setText(choose.getUserMobile());
            phoneEdit.setSelection(choose.getUserMobile().length());

            Glide.with(mContext).load(choose.getProduct_img()).into(productImage);
            if (TextUtils.isEmpty(choose.getSku_name())) {
                skuLayout.setVisibility(View.GONE);
            } else {
                skuLayout.setVisibility(View.VISIBLE);
                skuText.setText(choose.getSku_name());
            }

            countText.setText("" + choose.getProduct_num());

            // Decides below whether the price can be edited and which reason list the reason popup
            // offers.
            alreadyShip = choose.getAlreadyShip();
            // Mode 1 with "1": no receipt rows and a disabled price field, so the amount is
            // whatever the server's maximum fills in.
            if (1 == mode && alreadyShip.equals("1")) {//不显示收货状态,不可输入金额
                refundWayText.setText(R.string.only_refund);
                receiverCountLayout.setVisibility(View.GONE);
                receiverStateLayout.setVisibility(View.GONE);
                refundPriceEdit.setEnabled(false);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
            }
            // Mode 1 with "2": the receipt-state row is shown and its label is clickable, so the
            // user can pick a state from receive_state_1.
            if (1 == mode && alreadyShip.equals("2")) {//显示收货状态
                refundWayText.setText(R.string.only_refund);
                receiverCountLayout.setVisibility(View.GONE);
                receiverStateLayout.setVisibility(View.VISIBLE);
                receiverStateText.setEnabled(true);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
            }
            // Mode 2: both receipt rows are shown, the state is fixed to the first entry of
            // receive_state_2, and the count starts at the full product quantity.
            if (2 == mode) {
                refundWayText.setText(R.string.refund_and_huo);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                receiverCountLayout.setVisibility(View.VISIBLE);
                receiverStateLayout.setVisibility(View.VISIBLE);
                //设置收货状态为不可用编辑状态
                receiverStateText.setEnabled(false);
                receiverStateText.setText((CharSequence) Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_2)).get(0));
                //设置收货数量
                goodsCountText.setText(String.valueOf(choose.getProduct_num()));
                // Only mode 2 gets this check, which enforces the server maximum from refundCount
                // as the user types.
                refundPriceEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // An entry above the maximum shows a notice and empties the field; for
                        // example, with a maximum of 50, typing 60 clears it. Clearing fires this
                        // callback again, but the length-0 check stops it from looping.
                        if (refundPriceEdit.getText().toString().length() != 0 && Double.valueOf(refundPriceEdit.getText().toString()) > refundCount.getAmount_check().getMax_return_amount()) {
                            Toast.makeText(mContext, R.string.notice, Toast.LENGTH_LONG).show();
                            refundPriceEdit.setText("");
                        }
                    }
                });
            }
            // The first amount fetch uses the full purchased quantity; the add tile is appended so
            // the grid starts with just that cell.
            requestRefundCountFromChoose(choose.getProduct_num());
            photoPaths.add("R.mipmap.add_photo");
        }
    }

    /**
     * One handler for all listed ids; the branches are separate ifs, but each tests a different
     * id, so only one runs per click.
     */
    @OnClick({R.id.tv_refund_reason, R.id.btn_desced, R.id.btn_add, R.id.edt_refund_price, R.id.edt_phone, R.id.edt_refund_more, R.id.tv_submit_refund, R.id.tv_receiver_state})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_refund_reason) {
            // showReasonPopup makes this label clickable again.
            receiverStateText.setClickable(false);
            // Closes the receipt-state popup first and restores full window brightness so the two
            // popups never overlap.
            if (null != statePopup && statePopup.isShowing()) {
                statePopup.dismiss();
                restoreWindowAlpha(1);
            }
            // The reason list depends on mode and, for mode 1, on alreadyShip; checkIndex is the
            // current label's position in that list, or -1 from indexOf when it is not in the
            // list.
            if (this.mode == 2) {
                int checkIndex = Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_2)).indexOf(refundReasonText.getText().toString());
                reasonPopup.setTitleText("退款原因").setItemNames(Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_2)), checkIndex).setAnimationStyle(R.style.mypopwindow_anim_style);
                reasonPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            } else if (this.mode == 1 && alreadyShip.equals("2")) {
                int checkIndex = Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_1)).indexOf(refundReasonText.getText().toString());//默认值
                reasonPopup.setTitleText("退款原因").setItemNames(Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_1)), checkIndex).setAnimationStyle(R.style.mypopwindow_anim_style);
                reasonPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }else if (this.mode == 1 && alreadyShip.equals("1")) {
                int checkIndex = Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_3)).indexOf(refundReasonText.getText().toString());//默认值
                reasonPopup.setTitleText("退款原因").setItemNames(Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_3)), checkIndex).setAnimationStyle(R.style.mypopwindow_anim_style);
                reasonPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }
            // Dims the window to half brightness and installs the listener that writes the picked
            // reason back to the label.
            showReasonPopup(0.5f);
            // Hides the keyboard of whichever field inputFocus says was tapped last, so it does
            // not cover the popup at the bottom.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                if (inputFocus == 1) {
                    imm.hideSoftInputFromWindow(phoneEdit.getApplicationWindowToken(), 0); // 隐藏 edit_phone 的软键盘
                }
                if (inputFocus == 2) {
                    imm.hideSoftInputFromWindow(refundMoreEdit.getApplicationWindowToken(), 0); // 隐藏 refundMoreEdit 的软键盘
                }
                if (inputFocus == 3) {
                    imm.hideSoftInputFromWindow(refundPriceEdit.getApplicationWindowToken(), 0); // 隐藏 edit_refund_price 的软键盘
                }
            }
        }
        // Lowers the return count, but not below 1; the new amount is requested before the label
        // changes, and the reply arrives later and resets the price field.
        if (id == R.id.btn_desced) {//减少收货数量
            int currentCount=Integer.valueOf(goodsCountText.getText().toString());
            if (currentCount<=1){
                Toast.makeText(mContext,"已经是退货的最小额度",Toast.LENGTH_LONG).show();
                return;
            }
            currentCount=currentCount-1;
            requestRefundCountFromChoose(currentCount);
            goodsCountText.setText(""+currentCount);
        }
        // Raises the return count up to choose.getProduct_num(), which is the quantity on the
        // order line; each step fetches a new maximum.
        if (id == R.id.btn_add) {//添加收货数量
            int currentCount=Integer.valueOf(goodsCountText.getText().toString());
            if (currentCount>=choose.getProduct_num()){
                Toast.makeText(mContext,"已经是退货的最大额度",Toast.LENGTH_LONG).show();
                return;
            }
            currentCount=currentCount+1;
            requestRefundCountFromChoose(currentCount);
            goodsCountText.setText(""+currentCount);
        }
        // Tapping an input field records it in inputFocus and closes an open reason popup.
        if (id == R.id.edt_refund_price) {
            inputFocus = 3;
            refundPriceEdit.setFocusable(true);
            if (reasonPopup.isShowing()) {
                reasonPopup.dismiss();
            }
            if (statePopup.isShowing()) {
                reasonPopup.dismiss();
            }
        }
        if (id == R.id.edt_phone) {
            inputFocus = 1;
            phoneEdit.setFocusable(true);
            if (reasonPopup.isShowing()) {
                reasonPopup.dismiss();
            }
            if (statePopup.isShowing()) {
                reasonPopup.dismiss();
            }
        }
        if (id == R.id.edt_refund_more) {
            inputFocus = 2;
            refundMoreEdit.setFocusable(true);
            if (reasonPopup.isShowing()) {
                reasonPopup.dismiss();
            }
            if (statePopup.isShowing()) {
                reasonPopup.dismiss();
            }

        }

        // A "change" tag edits the existing record through submitChange; any other tag creates a
        // new one through submitRefund.
        if (id == R.id.tv_submit_refund) {//提交维权
            if ("change".equals(tag)) {
                submitChange();
            } else {
                submitRefund();
            }
        }
        // Same keyboard hiding as in the reason branch, then closes the reason popup so only this
        // one is open.
        if (id == R.id.tv_receiver_state) {//选择收货状态
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                if (inputFocus == 1) {
                    imm.hideSoftInputFromWindow(phoneEdit.getApplicationWindowToken(), 0); // 隐藏 edit_phone 的软键盘
                }
                if (inputFocus == 2) {
                    imm.hideSoftInputFromWindow(refundMoreEdit.getApplicationWindowToken(), 0); // 隐藏 refundMoreEdit 的软键盘
                }
                if (inputFocus == 3) {
                    imm.hideSoftInputFromWindow(refundPriceEdit.getApplicationWindowToken(), 0); // 隐藏 edit_refund_price 的软键盘
                }
            }
            if (null != reasonPopup && reasonPopup.isShowing()) {
                reasonPopup.dismiss();
                restoreWindowAlpha(1);
            }
            // Mode 2 selects from receive_state_2 and every other mode from receive_state_1; the
            // dismiss listener in showStatePopup must use the same choice so the index maps back
            // to the same text.
            int checkIndex=-1;
            if (this.mode == 2) {
                checkIndex = Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_2)).indexOf(receiverStateText.getText().toString());//默认值
                statePopup.setTitleText("收货状态").setItemNames(Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_2)), checkIndex).setAnimationStyle(R.style.mypopwindow_anim_style);
            } else {
                checkIndex = Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_1)).indexOf(receiverStateText.getText().toString());//默认值
                statePopup.setTitleText("收货状态").setItemNames(Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_1)), checkIndex).setAnimationStyle(R.style.mypopwindow_anim_style);
            }


            statePopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            showStatePopup(0.5f);
        }
    }

    /**
     * Dims the activity window to the given alpha and, on dismiss, copies the checked entry into
     * the receipt-state label and brings the brightness back to 1.
     */
    public void showStatePopup(float alpha) {
        // 弹出选项框,背景变暗
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
        statePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A negative checked position means nothing was chosen, so the label keeps its
                // text.
                if (statePopup.getCheckedPosition() >= 0) {
                    if (1 == mode) {
                        receiverStateText.setText((CharSequence) Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_1)).get(statePopup.getCheckedPosition()));
                    } else {
                        receiverStateText.setText((CharSequence) Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_2)).get(statePopup.getCheckedPosition()));
                    }
                }
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Dims the window, makes both labels clickable, and on dismiss writes the checked reason into
     * the label and brings the brightness back to 1.
     */
    public void showReasonPopup(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
        receiverStateText.setClickable(true);
        refundReasonText.setClickable(true);
        reasonPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                int checkPos = reasonPopup.getCheckedPosition();
                // These mode and alreadyShip branches must match the ones in onViewClick that
                // filled the popup; otherwise the checked position would index a different array.
                if (1 == mode && alreadyShip.equals("2")) {
                    if (checkPos >= 0) {
                        refundReasonText.setText((CharSequence) Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_1)).get(reasonPopup.getCheckedPosition()));
                    }
                }else if(1 == mode && alreadyShip.equals("1")){
                    if (checkPos >= 0) {
                        refundReasonText.setText((CharSequence) Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_3)).get(reasonPopup.getCheckedPosition()));
                    }
                }else if (2 == mode) {
                    if (checkPos >= 0) {
                        refundReasonText.setText((CharSequence) Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_2)).get(reasonPopup.getCheckedPosition()));
                    }
                }

                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Sets the window alpha directly; onViewClick calls it with 1 to undo the dimming when it
     * closes a popup itself.
     */
    public void restoreWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Edit-path amount check: sends the record's order ids and a quantity, receives the reply on
     * the main thread, and does nothing on error, so the form keeps its previous values.
     */
    private void requestRefundCount(int num) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oid", detailBean.getDetail().getOid());
        params.put("order_product_id", detailBean.getDetail().getOrder_product_id());
        params.put("num", num);//商品数量
        RxRetrofitHelper.getInstance().getRetrofitServer(RefundService.class)
                .fetchRefundAmount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        showRefundCount((RefundCountEntity.DataBean) data);
                    }

                    // Stores the reply for the price check, fills the price with the formatted
                    // maximum, and writes the maximum and freight into noticeText1 according to
                    // if_return_delivery (-1, 0 or 1); each branch leaves noticeText2 hidden.
                    public void showRefundCount(RefundCountEntity.DataBean result) {
                        refundCount = result;
                        refundPriceEdit.setText(TextFormatter.formatPrice("" + result.getAmount_check().getMax_return_amount()));
                        // For mode 1 with "1" the price is disabled again after the refill, so the
                        // maximum is the amount that will be sent.
                        if (1 == mode && alreadyShip.equals("1")) {//退款金额不可编辑
                            refundPriceEdit.setEnabled(false);
                        }
                        if (-1 == result.getAmount_check().isIf_return_delivery()) {
                            noticeText1.setText("最多可退¥ " + TextFormatter.formatPrice("" + result.getAmount_check().getMax_return_amount()) + "（不含运费¥" + result.getAmount_check().getFreight() + ")");
                            noticeText2.setVisibility(View.GONE);
                            noticeText2.setText("退款后不满足满包邮，需扣除邮费" + TextFormatter.formatPrice("" + result.getAmount_check().getFreight()));
                        } else {
                            if (result.getAmount_check().isIf_return_delivery() == 0) {
                                noticeText1.setText("最多可退¥ " + TextFormatter.formatPrice("" + result.getAmount_check().getMax_return_amount()) + "(不包含运费¥" + TextFormatter.formatPrice("" + result.getAmount_check().getFreight()) + ")");
                                noticeText2.setVisibility(View.GONE);
                                noticeText2.setText("退款后不满足满包邮，需扣除邮费" + TextFormatter.formatPrice("" + result.getAmount_check().getFreight()));
                            } else if (1 == result.getAmount_check().isIf_return_delivery()) {
                                noticeText1.setText("最多可退¥ " + TextFormatter.formatPrice("" + result.getAmount_check().getMax_return_amount()) + "(含运费¥" + TextFormatter.formatPrice("" + result.getAmount_check().getFreight()) + ")");
                                noticeText2.setVisibility(View.GONE);
                                noticeText2.setText("退款后不满足满包邮，需扣除邮费" + TextFormatter.formatPrice("" + result.getAmount_check().getFreight()));
                            }
                        }
                    }


                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * Add-path amount check, built the same way but with the ids from choose; the +/- count
     * buttons call it with each new quantity.
     */
    private void requestRefundCountFromChoose(int num) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("oid", choose.getOid());
        params.put("order_product_id", choose.getOrder_product_id());
        params.put("num", num);//商品数量
        RxRetrofitHelper.getInstance().getRetrofitServer(RefundService.class)
                .fetchRefundAmount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        showRefundCount((RefundCountEntity.DataBean) data);
                    }

                    // Same handling as the edit-path reply, but with its own freight wording in
                    // noticeText1.
                    public void showRefundCount(RefundCountEntity.DataBean result) {
                        refundCount = result;
                        refundPriceEdit.setText(TextFormatter.formatPrice("" + result.getAmount_check().getMax_return_amount()));
                        if (1 == mode && alreadyShip.equals("1")) {//退款金额不可编辑
                            refundPriceEdit.setEnabled(false);
                        }
                        if (-1 == result.getAmount_check().isIf_return_delivery()) {
                            noticeText1.setText("最多可退¥" + TextFormatter.formatPrice("" + result.getAmount_check().getMax_return_amount()) + "（包含运费¥" + TextFormatter.formatPrice("" + result.getAmount_check().getFreight()) + "）");
                            noticeText2.setVisibility(View.GONE);
                        } else {
                            if (result.getAmount_check().isIf_return_delivery() == 0) {
                                noticeText1.setText("最多可退¥" + TextFormatter.formatPrice("" + result.getAmount_check().getMax_return_amount()) + "（包含运费¥" + TextFormatter.formatPrice("" + result.getAmount_check().getFreight()) + "）");
                                noticeText2.setVisibility(View.GONE);
                                noticeText2.setText("退款后不满足满包邮，需扣除邮费" + TextFormatter.formatPrice("" + result.getAmount_check().getFreight()));
                            } else if (1 == result.getAmount_check().isIf_return_delivery()) {
                                noticeText1.setText("最多可退¥" + TextFormatter.formatPrice("" + result.getAmount_check().getMax_return_amount()) + "（包含运费¥" + result.getAmount_check().getFreight() + "）");
                                noticeText2.setVisibility(View.GONE);
                            }
                        }
                    }


                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 101 with RESULT_OK and non-null data, which is the picker
        // result for the photo grid.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);//得到本地媒体
            File[] files = new File[localMedia.size()];
            // Walks backwards and inserts each path at index 0, so picking A then B gives [A, B,
            // …previous photos, add tile]; files[i] keeps the picker order for the upload.
            for (int i = localMedia.size() - 1; i >= 0; i--) {
                photoPaths.add(0, localMedia.get(i).getRealPath());
                files[i] = new File(localMedia.get(i).getRealPath());
                photoAdapter.notifyDataSetChanged();
            }
            // Uploads all picked files behind a progress dialog with the text "processing"; the
            // callback passes the results to onPhotosUploaded.
            ImageUploader.newUploader().uploadFilesWithDialog(getActivity(), files, null, "正在处理...", (success, uploadedImages) -> onPhotosUploaded(success, uploadedImages));
        }
    }

    /**
     * Appends the uploaded records to imageEntities, which the submit methods serialize.
     */
    private void onPhotosUploaded(boolean success, List uploadedImages) {
        imageEntities.addAll(uploadedImages);

    }

    /**
     * 请求提交维权单
     */
    private void submitRefund() {
        refundReasonText.getText();
        // The label text must exactly match an entry of R.array.refund; if it does not, the user
        // is asked to pick a reason and nothing is sent.
        reasonIndex = Arrays.asList(mContext.getResources().getStringArray(R.array.refund)).indexOf(refundReasonText.getText().toString());
        if (reasonIndex < 0) {
            ToastUtils.showShort("请选择退款原因");
            return;
        }
        // The new-request body carries the order ids, the tag, the mode, the 1-based reason code,
        // the description, the price parsed as a double, a literal 1, the quantity read from
        // countText, the images as JSON, and the phone number.
        RightAddBody body = new RightAddBody(choose.getOid(), choose.getOrder_product_id(), "" + tag, ""+mode, "" + (reasonIndex + 1),
                refundMoreEdit.getText().toString(), Double.valueOf(refundPriceEdit.getText().toString()), 1, Integer.valueOf(countText.getText().toString()),
                JSON.toJSONString(imageEntities), phoneEdit.getText().toString());
        RxRetrofitHelper.getInstance().getRetrofitServer(RefundService.class)
                .addRightsRequest(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        // The success reply is cast to a String; the user sees "rights request
                        // submitted" and the hosting activity is closed.
                        showSubmitResult((String) data);
                    }

                    public void showSubmitResult(String result) {
                        Toast.makeText(mContext, "维权提交成功", Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    private void submitChange() {
        // Uses the same reason lookup as submitRefund, so a label that is not in R.array.refund
        // blocks the edit.
        reasonIndex = Arrays.asList(mContext.getResources().getStringArray(R.array.refund)).indexOf(refundReasonText.getText().toString());
        if (reasonIndex < 0) {
            ToastUtils.showShort("请选择退款原因");
            return;
        }

        // The edit body takes its mode and record id (getReq_id) from the loaded detail instead of
        // the add-path ids, and otherwise sends the same form fields.
        RightAddBody body = new RightAddBody(
                detailBean.getDetail().getMode(),
                "" + (reasonIndex + 1),
                refundMoreEdit.getText().toString(),
                Double.valueOf(refundPriceEdit.getText().toString()),
                1,
                Integer.valueOf(countText.getText().toString()),
                JSON.toJSONString(imageEntities),
                phoneEdit.getText().toString(),
                detailBean.getDetail().getReq_id());

        Log.e("Daddy", JSON.toJSONString(body));
        // Sends the edit request off the main thread and handles the reply on the main thread.
        RxRetrofitHelper.getInstance().getRetrofitServer(RefundService.class)
                .editRightsRequest(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        // On success the user sees "rights request updated" and the activity is
                        // closed; errors are ignored, so the form stays open with its input.
                        showSubmitResult((String) data);
                    }

                    public void showSubmitResult(String result) {
                        Toast.makeText(mContext, "维权修改成功", Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

}
