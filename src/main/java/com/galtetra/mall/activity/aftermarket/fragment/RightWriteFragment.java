/*
 * Builds, edits and submits an after-sale refund request. A new request starts from the product
 * passed under "rightchoose"; an edit of a stored request starts from the detail passed under
 * "rightDetailEntity" and is chosen when the "tag" argument equals "change". initViews binds the
 * views, fills them from the arguments, shows or hides rows by mode and ship status, and starts
 * the first amount lookup. onViewClick then drives the reason and receipt-state popups, the count
 * stepper, keyboard hiding and submission. Each amount lookup overwrites the amount field and
 * notices and is kept in refundCountData. Picked photos go into photoPaths at once for the grid,
 * and the uploader's entities collect in photoEntities, which is sent as JSON on submit.
 */
package com.galtetra.mall.activity.aftermarket.fragment;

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
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.daddylabbaselibrary.entity.RefundCountEntity;
import com.galtetra.daddylabbaselibrary.entity.RightChoose;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.ImageUploader;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.api.RightsApi;
import com.galtetra.mall.activity.aftermarket.adapter.ImagePickAdapter;
import com.galtetra.mall.entity.RefundRequest;
import com.galtetra.mall.view.SingCheckPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * mContext and mActivity are inherited from BaseFragment and are used for resources, toasts,
 * popups and window dimming. The layout comes from getLayoutResId.
 */
public class RightWriteFragment extends BaseFragment {

    private String pageTag; // "change" when editing an existing request
    /**
     * Both popups are created in initViews, so every click path that touches them needs initViews
     * to have run. Each shows a list and reports the picked row through getSelectedIndex when it
     * is dismissed.
     */
    SingCheckPopupWindow refundReasonPopup;
    SingCheckPopupWindow receiverStatePopup;
    ImagePickAdapter photoAdapter;
    /**
     * Set only in the edit branch of initViews and null otherwise. loadRefundCountByDetail,
     * submitModifiedRefund and the upper bound in the btn_add handler read it, so they may only
     * run when pageTag is "change".
     */
    RightDetailEntity.DataBean rightDetail;


    /**
     * Used for a new request. initViews reads "rightchoose" and "mode" only when the tag is not
     * "change", so pass any other tag here.
     */
    public static RightWriteFragment newInstance(RightChoose product, int mode, String pageTag) {
        Bundle args = new Bundle();
        args.putParcelable("rightchoose", product);
        args.putInt("mode", mode);
        args.putString("tag", pageTag);
        RightWriteFragment fragment = new RightWriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for editing a stored request. The mode stored here is not read back, because the edit
     * branch of initViews takes mode from the detail itself.
     */
    public static RightWriteFragment newInstance(RightDetailEntity.DataBean dataBean, int mode, String pageTag) {
        Bundle args = new Bundle();
        args.putParcelable("rightDetailEntity", dataBean);
        args.putInt("mode", mode);
        args.putString("tag", pageTag);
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
        // initViews runs after super so that the inflated layout can be searched for the views
        // below.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    @SuppressWarnings("unchecked")
    private void initViews(View rootView) {
        // With ADJUST_PAN the window pans to keep the focused field visible when the keyboard
        // opens, instead of resizing the form.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        productImage = rootView.findViewById(R.id.item_grid);
        productName = rootView.findViewById(R.id.tv_sku_name);
        skuText = rootView.findViewById(R.id.tv_sku);
        countText = rootView.findViewById(R.id.tv_count);
        divider1 = rootView.findViewById(R.id.ll_line);
        divider2 = rootView.findViewById(R.id.ll_line2);
        refundWayText = rootView.findViewById(R.id.tv_refund_way);
        receiverStateLayout = rootView.findViewById(R.id.rl_receiver_state);
        refundReasonText = rootView.findViewById(R.id.tv_refund_reason);
        refundPriceEdit = rootView.findViewById(R.id.edt_refund_price);
        noticeText1 = rootView.findViewById(R.id.tv_notice_1);
        noticeText2 = rootView.findViewById(R.id.tv_notice_2);
        phoneEdit = rootView.findViewById(R.id.edt_phone);
        descriptionEdit = rootView.findViewById(R.id.edt_refund_more);
        photoRecycler = rootView.findViewById(R.id.refund_recycleView);
        submitButton = rootView.findViewById(R.id.tv_submit_refund);
        receiverCountLayout = rootView.findViewById(R.id.rl_receiver_count);

        decreaseButton = rootView.findViewById(R.id.btn_desced);
        increaseButton = rootView.findViewById(R.id.btn_add);
        countGoodsText = rootView.findViewById(R.id.tv_count_goods);
        receiverStateText = rootView.findViewById(R.id.tv_receiver_state);
        skuLayout = rootView.findViewById(R.id.ll_sku);


        // The tag is read first because it chooses the branch below. getArguments() is non-null
        // only when the fragment was made through one of the newInstance methods.
        pageTag = getArguments().getString("tag");
        refundReasonPopup = new SingCheckPopupWindow(mContext);
        receiverStatePopup = new SingCheckPopupWindow(mContext);

        // On a click the handler counts the entries in photoPaths that are not the literal
        // "R.mipmap.add_photo", then lets the camera pick up to six minus that count. For example,
        // two photos plus that entry give count 2, so openCameraMax gets 4.
        photoAdapter = new ImagePickAdapter(photoPaths, mContext, new ImagePickAdapter.OnImageActionListener() {
            @Override
            public void onItemClick(int position) {
                int count = 0;
                for (String path : photoPaths) {
                    if (!"R.mipmap.add_photo".equals(path)) {
                        count++;
                    }
                }

                CameraHelper.getInstance().openCameraMax(RightWriteFragment.this.getActivity(), 6 - count);
            }
        }, photoEntities);
        // The photo grid has four columns.
        photoRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        photoRecycler.setAdapter(photoAdapter);
        if ("change".equals(pageTag)) {
            rightDetail = getArguments().getParcelable("rightDetailEntity");
            // product_status is turned into a string so that the same shipStatus.equals("1") and
            // equals("2") checks serve both branches.
            shipStatus = String.valueOf(rightDetail.getDetail().getProduct_status());
            productName.setText(rightDetail.getDetail().getProduct_name());
            // The image field holds a JSON object, and only its "url" value is loaded, with
            // rounded corners.
            ImageRequest.builder().into(productImage).setUrl(JSONObject.parseObject(rightDetail.getDetail().getImage()).getString("url")).roundedCorners(10).setContext(mContext).build().loadBitmap();

            // The SKU row shows only when the stored SKU text is non-empty.
            if (TextUtils.isEmpty(rightDetail.getDetail().getSku())) {
                skuLayout.setVisibility(View.GONE);
            } else {
                skuLayout.setVisibility(View.VISIBLE);
                skuText.setText(rightDetail.getDetail().getSku());
            }
            countText.setText(rightDetail.getDetail().getReturn_num() + "");
            // The edit branch takes mode from the stored request. Values other than 1 and 2 fill
            // none of the mode-specific rows below.
            mode = Integer.valueOf(rightDetail.getDetail().getMode());
            // In mode 1, product_status 1 hides both receipt rows, while status 2 or 3 shows the
            // state row but not the count row.
            if (1 == mode) {
                refundWayText.setText(R.string.only_refund);
                if (rightDetail.getDetail().getProduct_status() == 1) {
                    receiverCountLayout.setVisibility(View.GONE);
                    receiverStateLayout.setVisibility(View.GONE);
                }
                if (rightDetail.getDetail().getProduct_status() == 2) {
                    receiverCountLayout.setVisibility(View.GONE);
                    receiverStateLayout.setVisibility(View.VISIBLE);
                }
                if (rightDetail.getDetail().getProduct_status() == 3) {
                    receiverCountLayout.setVisibility(View.GONE);
                    receiverStateLayout.setVisibility(View.VISIBLE);
                }
                // Status and reason are 1-based positions in the two string arrays, and each text
                // is set only if the array is longer than position minus one. For example, status
                // 2 with a three-entry receive_state array passes 3 > 1 and shows entry [1].
                int status = rightDetail.getDetail().getProduct_status();
                int reason = Integer.parseInt(rightDetail.getDetail().getReason());
                int length1 = getResources().getStringArray(R.array.receive_state).length;
                if (length1 > status - 1) {
                    receiverStateText.setText(getResources().getStringArray(R.array.receive_state)[status - 1]);
                }
                int length2 = getResources().getStringArray(R.array.refund).length;
                if (length2 > reason - 1) {
                    refundReasonText.setText(getResources().getStringArray(R.array.refund)[reason - 1]);
                }

                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.GONE);
            }

            // In mode 2 both receipt rows are shown, and the stored status and reason, minus one,
            // index the arrays directly. The count row starts at the stored return quantity.
            if (2 == mode) {
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.VISIBLE);
                refundWayText.setText(R.string.refund_and_huo);
                receiverCountLayout.setVisibility(View.VISIBLE);
                receiverStateLayout.setVisibility(View.VISIBLE);
                receiverStateText.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state)).get(Integer.valueOf(rightDetail.getDetail().getProduct_status()) - 1));
                refundReasonText.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.refund)).get(Integer.valueOf(rightDetail.getDetail().getReason()) - 1));
                countGoodsText.setText(rightDetail.getDetail().getReturn_num() + "");
            }
            // setSelection places the cursor after the last digit of the phone number.
            refundPriceEdit.setText(rightDetail.getDetail().getReturn_amount() + "");
            phoneEdit.setText(rightDetail.getDetail().getMobile());
            phoneEdit.setSelection(rightDetail.getDetail().getMobile().length());
            descriptionEdit.setText(rightDetail.getDetail().getStatus_reason());
            // describe_imgs is a JSON array of ImageEntity. Its URLs fill photoPaths in the same
            // order, and the literal add entry is appended last, so the grid shows the stored
            // photos first.
            photoEntities.addAll(JSONObject.parseArray(rightDetail.getDetail().getDescribe_imgs(), ImageEntity.class));
            for (ImageEntity entity : photoEntities) {
                photoPaths.add(entity.getUrl());
            }
            photoPaths.add("R.mipmap.add_photo");
            photoAdapter.notifyDataSetChanged();
            submitButton.setText(mContext.getResources().getString(R.string.resubmit));
            // The first lookup uses the stored return quantity. Its response replaces the amount
            // set above with the server's maximum.
            loadRefundCountByDetail(rightDetail.getDetail().getReturn_num());
        } else {
            // A missing "mode" argument gives 0, which matches none of the mode blocks below.
            mode = getArguments().getInt("mode", 0);
            rightChoose = getArguments().getParcelable("rightchoose");
            productName.setText(rightChoose.getProduct_name());
            phoneEdit.setText(rightChoose.getUserMobile());
            phoneEdit.setSelection(rightChoose.getUserMobile().length());
            ImageRequest.builder().into(productImage).setUrl(rightChoose.getProduct_img()).roundedCorners(10).setContext(mContext).build().loadBitmap();
            if (TextUtils.isEmpty(rightChoose.getSku_name())) {
                skuLayout.setVisibility(View.GONE);
            } else {
                skuLayout.setVisibility(View.VISIBLE);
                skuText.setText(rightChoose.getSku_name());
            }
            countText.setText(rightChoose.getProduct_num() + "");
            shipStatus = rightChoose.getAlreadyShip();
            // In mode 1 with ship status "1", both receipt rows are hidden and the amount field is
            // locked. The amount then stays the maximum written by bindRefundCount.
            if (1 == mode && shipStatus.equals("1")) {
                refundWayText.setText(R.string.only_refund);
                receiverCountLayout.setVisibility(View.GONE);
                receiverStateLayout.setVisibility(View.GONE);
                refundPriceEdit.setEnabled(false);
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.GONE);
            }

            // In mode 1 with ship status "2", the state row is shown and editable while the count
            // row stays hidden.
            if (1 == mode && shipStatus.equals("2")) {
                refundWayText.setText(R.string.only_refund);
                receiverCountLayout.setVisibility(View.GONE);
                receiverStateLayout.setVisibility(View.VISIBLE);
                receiverStateText.setEnabled(true);
                divider1.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.GONE);
            }


            // In mode 2 the receipt state is fixed to the first receive_state_2 entry and
            // disabled. The count starts at the full product quantity.
            if (2 == mode) {
                refundWayText.setText(R.string.refund_and_huo);
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.VISIBLE);
                receiverCountLayout.setVisibility(View.VISIBLE);
                receiverStateLayout.setVisibility(View.VISIBLE);
                receiverStateText.setEnabled(false);
                receiverStateText.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_2)).get(0));
                countGoodsText.setText(rightChoose.getProduct_num() + "");
                // The watcher is installed only for a new request in mode 2.
                refundPriceEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // If the typed amount parses above max_return_amount, a toast is shown and
                        // the field is cleared. With a maximum of 50 and input "60", the field is
                        // cleared. Clearing fires this method again, but the empty text skips the
                        // check, so it does not loop. No check happens until the first lookup has
                        // set refundCountData.
                        if (refundPriceEdit.getText().toString().length() != 0) {
                            if (refundCountData != null && Double.valueOf(refundPriceEdit.getText().toString()) > refundCountData.getAmount_check().getMax_return_amount()) {
                                Toast.makeText(mContext, R.string.notice, Toast.LENGTH_LONG).show();
                                refundPriceEdit.setText("");
                            }
                        }
                    }
                });
            }
            // The first lookup uses the full product quantity. The add entry is appended after the
            // adapter was created with photoPaths.
            loadRefundCount(rightChoose.getProduct_num());
            photoPaths.add("R.mipmap.add_photo");
        }
    }

    /**
     * Dispatches on view id for the ids in the ButterKnife annotation. Two branches open a popup,
     * two step the count, three record which edit field was tapped, and one submits.
     */
    @SuppressWarnings("unchecked")
    @OnClick({R.id.tv_submit_refund, R.id.tv_refund_reason, R.id.tv_receiver_state, R.id.edt_refund_price, R.id.edt_refund_more, R.id.edt_phone, R.id.btn_add, R.id.btn_desced})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_refund_reason) {
            // The state row is made unclickable while the reason popup may be open. It is made
            // clickable again either in showRefundReasonPopup or in the else branch below.
            receiverStateText.setClickable(false);
            // Only one popup stays open at a time, so an open state popup is closed and the window
            // alpha is restored first.
            if (receiverStatePopup != null) {
                if (receiverStatePopup.isShowing()) {
                    receiverStatePopup.dismiss();
                    resetWindowAlpha(1f);
                }
            }
            // The reason list depends on mode and ship status: refund_reasons_2 for mode 2,
            // refund_reasons_1 for mode 1 with status "2", and refund_reasons_3 for mode 1 with
            // status "1". The current text's index preselects a row, and indexOf gives -1 when
            // there is no match.
            if (mode == 2) {
                int index = Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_2)).indexOf(refundReasonText.getText().toString());
                refundReasonPopup.setTitle("退款原因").setItems(Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_2)), index).setAnimationStyle(R.style.mypopwindow_anim_style);
                refundReasonPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

            } else if (mode == 1 && shipStatus.equals("2")) {
                int index = Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_1)).indexOf(refundReasonText.getText().toString());
                refundReasonPopup.setTitle("退款原因").setItems(Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_1)), index).setAnimationStyle(R.style.mypopwindow_anim_style);
                refundReasonPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            } else if (mode == 1 && shipStatus.equals("1")) {
                int index = Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_3)).indexOf(refundReasonText.getText().toString());
                refundReasonPopup.setTitle("退款原因").setItems(Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_3)), index).setAnimationStyle(R.style.mypopwindow_anim_style);
                refundReasonPopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }
            // If no branch above matched, for example mode 0, the popup is not showing. The state
            // row is then made clickable again, and no dimming or dismiss listener is set.
            if (refundReasonPopup.isShowing()) {
                showRefundReasonPopup(0.5f);
            } else {
                receiverStateText.setClickable(true);
            }
            // focusedField records the last edit tapped (1 phone, 2 description, 3 amount), so the
            // keyboard is hidden through that field's window token.
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                if (focusedField == 1) {
                    inputMethodManager.hideSoftInputFromWindow(phoneEdit.getApplicationWindowToken(), 0);
                }
                if (focusedField == 2) {
                    inputMethodManager.hideSoftInputFromWindow(descriptionEdit.getApplicationWindowToken(), 0);
                }
                if (focusedField == 3) {
                    inputMethodManager.hideSoftInputFromWindow(refundPriceEdit.getApplicationWindowToken(), 0);
                }
            }

        } else if (id == R.id.btn_desced) {//申请几个
            // The count can go down to 1 at least. Each change fetches the amount again, and that
            // resets the amount field to the new maximum. An edited request has no rightChoose: its
            // amount is fetched for the stored request.
            int applyGoodsCount = Integer.valueOf(countGoodsText.getText().toString());
            if (applyGoodsCount <= 1) {
                Toast.makeText(mContext, "已经是退货的最小额度", Toast.LENGTH_LONG).show();
                return;
            } else {
                applyGoodsCount--;
                if ("change".equals(pageTag)) {
                    loadRefundCountByDetail(applyGoodsCount);
                } else {
                    loadRefundCount(applyGoodsCount);
                }
                // The label is updated right after the lookup starts. The lookup's response, which
                // arrives later, rewrites the amount and notices.
                countGoodsText.setText(applyGoodsCount + "");
            }
        } else if (id == R.id.btn_add) {
            int applyGoodsCount = Integer.valueOf(countGoodsText.getText().toString());
            // The upper bound is the ordered quantity of the chosen product (of the stored request
            // when editing).
            if (applyGoodsCount >= ("change".equals(pageTag) ? rightDetail.getDetail().getNum() : rightChoose.getProduct_num())) {
                Toast.makeText(mContext, "已经是退货的最大额度", Toast.LENGTH_LONG).show();
                return;
            } else {
                applyGoodsCount++;
                if ("change".equals(pageTag)) {
                    loadRefundCountByDetail(applyGoodsCount);
                } else {
                    loadRefundCount(applyGoodsCount);
                }
                countGoodsText.setText(applyGoodsCount + "");
            }
        } else if (id == R.id.edt_refund_price) {
            // Tapping an edit field records it for later keyboard hiding and closes either popup.
            focusedField = 3;
            refundPriceEdit.setFocusable(true);
            if (refundReasonPopup.isShowing()) {
                refundReasonPopup.dismiss();
            }
            if (receiverStatePopup.isShowing()) {
                receiverStatePopup.dismiss();
            }
        } else if (id == R.id.edt_phone) {
            focusedField = 1;
            phoneEdit.setFocusable(true);
            if (refundReasonPopup.isShowing()) {
                refundReasonPopup.dismiss();
            }

            if (receiverStatePopup.isShowing()) {
                receiverStatePopup.dismiss();
            }

        } else if (id == R.id.edt_refund_more) {
            focusedField = 2;
            descriptionEdit.setFocusable(true);
            if (refundReasonPopup.isShowing()) {
                refundReasonPopup.dismiss();
            }

            if (receiverStatePopup.isShowing()) {
                receiverStatePopup.dismiss();
            }

        } else if (id == R.id.tv_submit_refund) {
            // An edit goes to editRights through submitModifiedRefund, and a new request goes to
            // addRights through submitRefund.
            if ("change".equals(pageTag)) {
                submitModifiedRefund();
            } else {
                submitRefund();
            }
        } else if (id == R.id.tv_receiver_state) {
            // Hides the keyboard of the last tapped field before the state popup opens.
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                if (focusedField == 1) {
                    inputMethodManager.hideSoftInputFromWindow(phoneEdit.getApplicationWindowToken(), 0);
                }
                if (focusedField == 2) {
                    inputMethodManager.hideSoftInputFromWindow(descriptionEdit.getApplicationWindowToken(), 0);
                }
                if (focusedField == 3) {
                    inputMethodManager.hideSoftInputFromWindow(refundPriceEdit.getApplicationWindowToken(), 0);
                }
            }

            // An open reason popup is closed and the window alpha is restored, so the two popups
            // never overlap.
            if (refundReasonPopup != null) {
                if (refundReasonPopup.isShowing()) {
                    refundReasonPopup.dismiss();
                    resetWindowAlpha(1f);
                }
            }
            // Mode 2 offers receive_state_2 and every other mode offers receive_state_1. The
            // current text preselects its row, or -1 if it matches none.
            if (mode == 2) {
                int index = Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_2)).indexOf(receiverStateText.getText().toString());
                receiverStatePopup.setTitle("收货状态").setItems(Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_2)), index).setAnimationStyle(R.style.mypopwindow_anim_style);
            } else {
                int index = Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_1)).indexOf(receiverStateText.getText().toString());
                receiverStatePopup.setTitle("收货状态").setItems(Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_1)), index).setAnimationStyle(R.style.mypopwindow_anim_style);
            }
            receiverStatePopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            showReceiverStatePopup(0.5f);
        }
    }

    /**
     * Dims the activity window to the given alpha and replaces the state popup's dismiss listener.
     * On dismiss, the listener copies the picked row and sets the alpha back to 1.
     */
    public void showReceiverStatePopup(float brightness) {
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = brightness;
        mActivity.getWindow().setAttributes(attributes);
        receiverStatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A negative selection means nothing was picked, so the shown state is kept. Mode
                // 1 reads receive_state_1 and any other mode reads receive_state_2, the same split
                // that chose the list in onViewClick.
                if (receiverStatePopup.getSelectedIndex() >= 0) {
                    if (1 == mode) {
                        receiverStateText.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_1)).get(receiverStatePopup.getSelectedIndex()));
                    } else {
                        receiverStateText.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.receive_state_2)).get(receiverStatePopup.getSelectedIndex()));
                    }
                }

                WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
                attributes.alpha = 1f;
                mActivity.getWindow().setAttributes(attributes);
            }
        });
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Dims the window and re-enables both clickable rows. It then installs a dismiss listener that
     * writes the picked reason and restores alpha 1.
     */
    public void showRefundReasonPopup(float brightness) {
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = brightness;
        mActivity.getWindow().setAttributes(attributes);
        receiverStateText.setClickable(true);
        refundReasonText.setClickable(true);
        refundReasonPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                int selectedIndex = refundReasonPopup.getSelectedIndex();
                // The array is chosen by the same mode and ship-status test that filled the popup,
                // so the selected index refers to the list the user saw. In mode 0 the text is
                // left unchanged.
                if (1 == mode && shipStatus.equals("2")) {
                    if (selectedIndex >= 0) {
                        refundReasonText.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_1)).get(refundReasonPopup.getSelectedIndex()));
                    }
                } else if (1 == mode && shipStatus.equals("1")) {
                    if (selectedIndex >= 0) {
                        refundReasonText.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_3)).get(refundReasonPopup.getSelectedIndex()));
                    }
                } else if (2 == mode) {
                    if (selectedIndex >= 0) {
                        refundReasonText.setText(Arrays.asList(mContext.getResources().getStringArray(R.array.refund_reasons_2)).get(refundReasonPopup.getSelectedIndex()));
                    }
                }
                WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
                attributes.alpha = 1f;
                mActivity.getWindow().setAttributes(attributes);
            }
        });

        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //修改弹窗背景透明度
    public void resetWindowAlpha(float brightness) {
        // Used to undo dimming when one popup is closed by opening the other. Passing 1f makes the
        // window fully opaque again.
        WindowManager.LayoutParams attribute = mActivity.getWindow().getAttributes();
        attribute.alpha = brightness;
        mActivity.getWindow().setAttributes(attribute);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 用于第一次进入 页面  申请金额, and again on each count change of the edited request.
     */
    private void loadRefundCountByDetail(int applyGoodsCount) {
        // The lookup is keyed by the stored request's order id and order product id, plus the
        // requested count.
        HashMap<String, Object> params = new HashMap<>();
        params.put("oid", rightDetail.getDetail().getOid());
        params.put("order_product_id", rightDetail.getDetail().getOrder_product_id());
        params.put("num", applyGoodsCount);
        // The request runs on the io scheduler and its result is handled on the main thread.
        // onError does nothing, so a failed lookup leaves the amount, the notices and
        // refundCountData as they were.
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsApi.class)
                .getRefundAmountCheck(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        bindRefundCount((RefundCountEntity.DataBean) data);
                    }

                    @Override
                    public void onError(String errorId) {

                    }

                    // Stores the response and writes the formatted maximum into the amount field,
                    // which mode 1 with ship status "1" keeps locked. noticeText1 states the
                    // maximum and the freight, worded by if_return_delivery being -1, 0 or 1.
                    // noticeText2 is hidden in every case, even where its text is set.
                    public void bindRefundCount(RefundCountEntity.DataBean data) {
                        refundCountData = data;
                        refundPriceEdit.setText(TextFormatter.formatPrice("" + data.getAmount_check().getMax_return_amount()));
                        if (1 == mode && shipStatus.equals("1")) {
                            refundPriceEdit.setEnabled(false);
                        }
                        if (-1 == data.getAmount_check().isIf_return_delivery()) {

                            noticeText1.setText("最多可退¥ " + TextFormatter.formatPrice("" + data.getAmount_check().getMax_return_amount()) + "（不含运费¥" + data.getAmount_check().getFreight() + ")");
                            noticeText2.setVisibility(View.GONE);
                            noticeText2.setText("退款后不满足满包邮，需扣除邮费" + TextFormatter.formatPrice("" + data.getAmount_check().getFreight()));

                        } else if (data.getAmount_check().isIf_return_delivery() == 0) {
                            noticeText1.setText("最多可退¥ " + TextFormatter.formatPrice("" + data.getAmount_check().getMax_return_amount()) + "(不包含运费¥" + TextFormatter.formatPrice("" + data.getAmount_check().getFreight()) + ")");
                            noticeText2.setVisibility(View.GONE);
                            noticeText2.setText("退款后不满足满包邮，需扣除邮费" + TextFormatter.formatPrice("" + data.getAmount_check().getFreight()));
                        } else if (1 == data.getAmount_check().isIf_return_delivery()) {
                            noticeText1.setText("最多可退¥ " + TextFormatter.formatPrice("" + data.getAmount_check().getMax_return_amount()) + "(含运费¥" + TextFormatter.formatPrice("" + data.getAmount_check().getFreight()) + ")");
                            noticeText2.setVisibility(View.GONE);
                            noticeText2.setText("退款后不满足满包邮，需扣除邮费" + TextFormatter.formatPrice("" + data.getAmount_check().getFreight()));
                        }
                    }
                });
    }

    private void loadRefundCount(int applyGoodsCount) {
        // Same as loadRefundCountByDetail, but keyed by the chosen product instead of the stored
        // request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("oid", rightChoose.getOid());
        params.put("order_product_id", rightChoose.getOrder_product_id());
        params.put("num", applyGoodsCount);
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsApi.class)
                .getRefundAmountCheck(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        bindRefundCount((RefundCountEntity.DataBean) data);
                    }

                    @Override
                    public void onError(String errorId) {

                    }

                    // Stores the response for the mode-2 amount watcher and sets the amount to the
                    // formatted maximum. The first notice's wording depends on if_return_delivery.
                    // Any other flag value leaves the notices untouched.
                    public void bindRefundCount(RefundCountEntity.DataBean data) {
                        refundCountData = data;
                        refundPriceEdit.setText(TextFormatter.formatPrice("" + data.getAmount_check().getMax_return_amount()));
                        if (1 == mode && shipStatus.equals("1")) {
                            refundPriceEdit.setEnabled(false);
                        }
                        if (-1 == data.getAmount_check().isIf_return_delivery()) {

                            noticeText1.setText("最多可退¥" + TextFormatter.formatPrice("" + data.getAmount_check().getMax_return_amount()) + "（不含运费¥" + TextFormatter.formatPrice("" + data.getAmount_check().getFreight()) + "）");
                            noticeText2.setVisibility(View.GONE);
                        } else if (data.getAmount_check().isIf_return_delivery() == 0) {
                            noticeText1.setText("最多可退¥" + TextFormatter.formatPrice("" + data.getAmount_check().getMax_return_amount()) + "（不含运费¥" + TextFormatter.formatPrice("" + data.getAmount_check().getFreight()) + "）");
                            noticeText2.setVisibility(View.GONE);
                            noticeText2.setText("退款后不满足满包邮，需扣除邮费" + TextFormatter.formatPrice("" + data.getAmount_check().getFreight()));
                        } else if (1 == data.getAmount_check().isIf_return_delivery()) {
                            noticeText1.setText("最多可退¥" + TextFormatter.formatPrice("" + data.getAmount_check().getMax_return_amount()) + "（包含运费¥" + data.getAmount_check().getFreight() + "）");
                            noticeText2.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 101 with RESULT_OK and a non-null intent. Any other result is
        // ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (null != data) {//判断照片不为 null
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                File[] files = new File[medias.size()];
                List<String> picked = new ArrayList<>();
                // Walking from the last pick to the first and inserting each at index 0 keeps the
                // picked order ahead of the existing entries. For picks A and B with [add], B goes
                // first to give [B, add], then A gives [A, B, add]. files keeps the picked order
                // by index.
                for (int i = medias.size() - 1; i >= 0; i--) {
                    photoPaths.add(0, medias.get(i).getRealPath());
                    picked.add(medias.get(i).getRealPath());
                    files[i] = new File(medias.get(i).getRealPath());
                    photoAdapter.notifyDataSetChanged();
                }
                // The paths are shown before uploading, and the same paths are passed to the
                // callback so they can be taken off the grid if the upload fails.
                ImageUploader.create().upload(getActivity(), files, null, "正在处理...", (isSuccess, imgs) -> this.addProcessedImages(isSuccess, imgs, picked));
            }
        }
    }

    /**
     * Appends what the uploader returns on success. On failure the newly shown paths are dropped.
     */
    private void addProcessedImages(boolean isSuccess, List imgs, List<String> picked) {
        // On failure or a null list, every path equal to one just picked is removed from
        // photoPaths, the grid is refreshed, and a toast is shown.
        if (!isSuccess || imgs == null) {
            photoPaths.removeAll(picked);
            photoAdapter.notifyDataSetChanged();
            ToastUtils.showShort("图片上传失败");
            return;
        }
        // On success only photoEntities grows, since the paths were already shown in
        // onActivityResult.
        photoEntities.addAll(imgs);
    }

    /**
     * Paths shown in the grid: picked photos first, stored URLs when editing, and the literal add
     * entry. ImagePickAdapter was built with this list, and changes to it are followed by
     * notifyDataSetChanged.
     */
    List<String> photoPaths = new ArrayList<>();
    /**
     * Uploaded or stored image entities. Their JSON becomes the images field of both submit
     * requests.
     */
    List<ImageEntity> photoEntities = new ArrayList<>();
    RecyclerView photoRecycler;
    TextView submitButton;
    TextView noticeText2;
    TextView noticeText1;
    EditText refundPriceEdit;
    EditText phoneEdit;
    EditText descriptionEdit;
    TextView refundReasonText;
    TextView refundWayText;
    RelativeLayout receiverStateLayout;
    TextView productName;
    ImageView productImage;
    View divider1;
    View divider2;
    TextView skuText;
    TextView countText;
    RelativeLayout receiverCountLayout;
    TextView decreaseButton;
    TextView increaseButton;
    TextView countGoodsText;
    TextView receiverStateText;
    LinearLayout skuLayout;

    /**
     * The last edit field tapped: 1 phone, 2 description, 3 amount. It starts at 1.
     */
    int focusedField = 1;
    /**
     * The latest amount lookup result. It stays null until the first lookup succeeds.
     */
    RefundCountEntity.DataBean refundCountData;

    /**
     * The zero-based position of the reason text in R.array.refund, sent as position plus one. A
     * text that is third in the array gives 2 here and is sent as "3".
     */
    int reasonIndex = -1;
    RightChoose rightChoose;
    /**
     * Mode 1 and mode 2 choose the rows, popups and arrays used throughout. shipStatus holds the
     * ship or product status as a string such as "1" or "2".
     */
    int mode;
    String shipStatus;

    /**
     * The reason text must appear in R.array.refund, or the submit stops with a toast. The amount
     * must be non-empty. The request then goes to addRights, and on success a toast is shown and
     * the host activity is finished.
     */
    private void submitRefund() {
        refundReasonText.getText();
        reasonIndex = Arrays.asList(mContext.getResources().getStringArray(R.array.refund)).indexOf(refundReasonText.getText().toString());
        if (reasonIndex < 0) {
            ToastUtils.showShort("请选择退款原因");
            return;
        }

        if (TextUtils.isEmpty(refundPriceEdit.getText().toString())) {
            ToastUtils.showShort("请输入退款金额");
            return;
        }

        // The quantity comes from countGoodsText in mode 2, else from countText, and the amount is
        // parsed from the amount field.
        RefundRequest refundRequest = new RefundRequest(rightChoose.getOid(), rightChoose.getOrder_product_id(),
                "" + pageTag, "" + mode, "" + (reasonIndex + 1), descriptionEdit.getText().toString(), Double.valueOf(refundPriceEdit.getText().toString()), 1, Integer.valueOf((2 == mode ? countGoodsText : countText).getText().toString())
                , JSON.toJSONString(photoEntities), phoneEdit.getText().toString());
        // Errors show the observer's error string as a toast, and the form stays open for another
        // try.
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsApi.class).addRights(refundRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        onSubmitted((String) data);
                    }

                    @Override
                    public void onError(String errorId) {
                        Toast.makeText(mContext, errorId, Toast.LENGTH_LONG).show();
                    }

                    public void onSubmitted(String data) {
                        Toast.makeText(mContext, "维权提交成功", Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }
                });
    }

    /**
     * Uses the same reason and amount checks as submitRefund. The request carries the stored mode
     * string and the stored req_id, and the count comes from countGoodsText in mode 2 or countText
     * otherwise.
     */
    private void submitModifiedRefund() {
        reasonIndex = Arrays.asList(mContext.getResources().getStringArray(R.array.refund)).indexOf(refundReasonText.getText().toString());
        if (reasonIndex < 0) {
            ToastUtils.showShort("请选择退款原因");
            return;
        }
        if (TextUtils.isEmpty(refundPriceEdit.getText().toString())) {
            ToastUtils.showShort("请输入退款金额");
            return;
        }
        RefundRequest refundRequest = new RefundRequest(rightDetail.getDetail().getMode(),
                "" + (reasonIndex + 1), descriptionEdit.getText().toString(), Double.valueOf(refundPriceEdit.getText().toString()), 1,
                Integer.valueOf((2 == mode ? countGoodsText : countText).getText().toString())
                , JSON.toJSONString(photoEntities), phoneEdit.getText().toString(), rightDetail.getDetail().getReq_id());
        // The serialized request is logged at error level under the "Mall" tag before it is sent.
        Log.e("Mall", JSON.toJSONString(refundRequest));
        // Success shows a toast and finishes the host activity. Errors show the observer's error
        // string and keep the form open.
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsApi.class).editRights(refundRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(mContext) {
                    @Override
                    public void onSuccess(Object data) {
                        onSubmitted((String) data);
                    }

                    @Override
                    public void onError(String errorId) {
                        Toast.makeText(mContext, errorId, Toast.LENGTH_LONG).show();
                    }

                    public void onSubmitted(String data) {
                        Toast.makeText(mContext, "维权修改成功", Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }
                });
    }


}
