/*
 * Form screen for adding or editing one delivery address, chosen by the "how" intent extra ("add"
 * or "edit"). In edit mode the "address" extra fills the form and areaCode and shows the delete
 * button unless "hideDelBtn" is set. Saving validates the fields in order, then calls
 * CartRequest.addAddress or updateAddress, and each success callback sets result code 1 and
 * finishes. The area is picked in an AddressPickerDialog that reports back through
 * onAddressSelected, which sets the district text and areaCode. Back and save in edit mode compare
 * the form with the loaded address through hasUnsavedChanges.
 */
package com.galtetra.mallcontroller.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.request.CartRequest;
import com.galtetra.dialog.CouponDialog;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.utils.PhoneUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mallentity.AddressBody;
import com.galtetra.mallentity.AddressEntity;
import com.galtetra.mallentity.CycleEntity;
import com.galtetra.mallentity.GroupEntity;
import com.galtetra.mallentity.OrderConfirmEntity;
import com.galtetra.mall.entity.ProvinceCityCountryBean;
import com.galtetra.mall.view.AddressFourSelector;
import com.galtetra.mall.view.AddressPickerDialog;
import com.galtetra.mall.view.OnAddressSelectedListener;

public class AddAddressActivity extends BaseActivity implements AddressFourSelector.OnCloseListener,OnAddressSelectedListener {

    @BindView(R2.id.edt_receiver_name)
    EditText edtReceiverName;
    @BindView(R2.id.edt_receiver_phone)
    EditText edtReceiverPhone;
    @BindView(R2.id.tv_district)
    TextView tvDistrict;

    @BindView(R2.id.edit_street_road)
    EditText editStreetRoad;
    @BindView(R2.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R2.id.switch_default)
    Switch switchDefault;
    /**
     * Set only in edit mode; hasUnsavedChanges and deleteAddress dereference it, so they are valid
     * only after an edit-mode onCreate.
     */
    private AddressEntity.DataBean.AddressListBean address;
    private boolean hideDeleteButton;
    @BindView(R2.id.tv_delete_address)
    TextView tvDeleteAddress;
    /**
     * 0 means no area chosen, and save refuses to proceed while it is 0; set from the loaded
     * address or from the deepest level picked in the dialog.
     */
    private int areaCode;
    /**
     * Created on first use in showDistrictPicker and reused afterwards.
     */
    AddressPickerDialog addressDialog;

    /**
     * Filled during save from the "order" extra, choosing the class by its "type" value of 1, 2 or
     * 3.
     */
    OrderConfirmEntity orderConfirmEntity;
    CycleEntity cycleEntity;
    GroupEntity  groupEntity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMallToolbarWithBack(2, "收货地址", R.mipmap.ic_back, this::onBackPressed);
        hideDeleteButton = getIntent().getBooleanExtra("hideDelBtn", false);

        if ("edit".equals(getIntent().getStringExtra("how"))) {
            tvDeleteAddress.setVisibility(View.VISIBLE);
            // Edit mode requires the "address" extra; the next lines dereference it directly.
            address = getIntent().getParcelableExtra("address");
            edtReceiverName.setText(address.getRealname());
            edtReceiverPhone.setText(address.getTel());
            tvDistrict.setText(address.getArea_address());
            editStreetRoad.setText(address.getAddress());
            // An isup value of 1 marks the default address and turns the switch on; any other
            // value leaves it off.
            switchDefault.setChecked(address.getIsup() == 1);
            areaCode = address.getAreacode();
        } else {
            tvDeleteAddress.setVisibility(View.GONE);
        }

        // Checked after the mode branch, so this extra hides the delete button even in edit mode.
        if (hideDeleteButton) {
            tvDeleteAddress.setVisibility(View.GONE);
        }
        // Replaces the title text passed to initMallToolbarWithBack above, so the resource string
        // is what shows.
        toolbarTitle.setText(R.string.receiver_street);
        toolbarTitle.setTextColor(Color.BLACK);
    }

    @OnClick({R2.id.rl_district, R2.id.tv_add_address, R2.id.tv_delete_address})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_district) { // 省 市 区layout
            showDistrictPicker();
        } else if (viewId == R.id.tv_add_address) { // 添加地址
            // Sent on every save tap, before any of the checks below, with the success flag fixed
            // to true.
            EventTracker.trackKeyValues(TrackEvents.ecClickEvents, "ec_button_name", "地址管理页：保存地址", "ec_is_success", true, "ec_fail_reason", null);
            // Checks run in this order and stop at the first failure with its own toast, so only
            // one message shows per tap.
            if (edtReceiverName.getText().length() == 0) {
                ToastUtils.showResId(R.string.please_input_name);
                return;
            }
            if (!PhoneUtils.isValidPhone(edtReceiverPhone.getText().toString())) {
                ToastUtils.showResId(R.string.please_input_phone);
                return;
            }
            if (tvDistrict.getText().length() == 0) {
                ToastUtils.showResId(R.string.please_choose_province);
                return;
            }

            // Catches a district text that is set while no area code was picked, for example an
            // edited address whose stored code is 0.
            if (areaCode == 0) {
                ToastUtils.showShort("请选择所在地区");
                return;
            }

            // Trimmed length must be 5 to 120 inclusive; "  abcd " trims to 4 characters and is
            // rejected.
            if (editStreetRoad.getText().toString().trim().length() < 5 || editStreetRoad.getText().toString().trim().length() > 120) {
                ToastUtils.showShort("详细地址长度需要在5-120个字符之间");
                return;
            }


            // With a non-empty "order" extra, the add result goes to onAddAddressWithOrderResult
            // along with the order string; otherwise the plain callbacks are used.
            String order = getIntent().getStringExtra("order");

            if(!TextUtils.isEmpty(order)){

                JSONObject jsonObject = JSONObject.parseObject(order);

                // If "type" is missing, getInteger returns null and unboxing it to int throws.
                int type = jsonObject.getInteger("type");

                if(jsonObject.getInteger("type")==1){
                    orderConfirmEntity   = JSONObject.parseObject(order, OrderConfirmEntity.class);
                }

                if(jsonObject.getInteger("type")==2){
                    cycleEntity   = JSONObject.parseObject(order, CycleEntity.class);
                }

                if(jsonObject.getInteger("type")==3){
                    groupEntity   = JSONObject.parseObject(order, GroupEntity.class);
                }

                if ("add".equals(getIntent().getStringExtra("how"))) {
                    // The new address is sent with id 0; the default flag goes as 1 or 0 from the
                    // switch.
                    CartRequest.addAddress(this, new AddressBody(
                            0,
                            edtReceiverName.getText().toString(),
                            edtReceiverPhone.getText().toString(),
                            areaCode,
                            "",
                            editStreetRoad.getText().toString(),
                            switchDefault.isChecked() ? 1 : 0
                    ), (success, message) -> {
                        onAddAddressWithOrderResult(order,success, message);
                    });
                } else if ("edit".equals(getIntent().getStringExtra("how"))) { // 编辑地址
                    // When nothing changed, the screen finishes without a request and without
                    // setting a result.
                    if (hasUnsavedChanges()) {  //  有字段修改过
                        CartRequest.updateAddress(this, new AddressBody(
                                address.getId(),
                                edtReceiverName.getText().toString(),
                                edtReceiverPhone.getText().toString(),
                                areaCode,
                                "",
                                editStreetRoad.getText().toString(),
                                switchDefault.isChecked() ? 1 : 0
                        ), (success, message) -> {
                            onEditAddressResult(success, message);
                        });
                    } else {  //  没有修改直接退出编辑
                        finish();
                    }
                }
            }else {
                if ("add".equals(getIntent().getStringExtra("how"))) {
                    CartRequest.addAddress(this, new AddressBody(
                            0,
                            edtReceiverName.getText().toString(),
                            edtReceiverPhone.getText().toString(),
                            areaCode,
                            "",
                            editStreetRoad.getText().toString(),
                            switchDefault.isChecked() ? 1 : 0
                    ), (success, message) -> {
                        onAddAddressResult(success, message);
                    });
                } else if ("edit".equals(getIntent().getStringExtra("how"))) { // 编辑地址
                    if (hasUnsavedChanges()) {  //  有字段修改过
                        CartRequest.updateAddress(this, new AddressBody(
                                address.getId(),
                                edtReceiverName.getText().toString(),
                                edtReceiverPhone.getText().toString(),
                                areaCode,
                                "",
                                editStreetRoad.getText().toString(),
                                switchDefault.isChecked() ? 1 : 0
                        ), (success, message) -> {
                            onEditAddressDone(success, message);
                        });
                    } else {  //  没有修改直接退出编辑
                        finish();
                    }


                }
            }
        } else if (viewId == R.id.tv_delete_address) { // 删除地址
            // The confirm action of the dialog runs deleteAddress; the delete button is visible
            // only in edit mode, so address is set here.
            CouponDialog.showDialog(
                    mContext,
                    () -> deleteAddress(),
                    false , "",
                    getString(R.string.whether_delete_address),
                    "删除地址",
                    "取消",
                    true
            );
        }
    }

    /**
     * On success msg must be JSON whose "id" parses as an int, or parseInt throws before the toast
     * and finish. On failure msg is shown and the screen stays open.
     */
    private void onAddAddressWithOrderResult(String order,boolean success, String msg) {

       if(success){

           // Result code 1 tells the caller a change was saved; every success path here sets it
           // before finish.
           setResult(1,null);
           int id =Integer.parseInt(JSONObject.parseObject(msg).getString("id"));
           ToastUtils.showShort("添加成功");

           TextUtils.isEmpty(order);

           finish();


       }else {
           ToastUtils.showShort(msg);

       }
    }

    /**
     * On failure nothing is shown and the screen stays open.
     */
    private void onEditAddressResult(boolean success, String message) {
        if (success) {
            setResult(1,null);

            finish();
            ToastUtils.showResId(R.string.edit_success);
        }
    }

    private void onAddAddressResult(boolean success, String message) {
        if (success) {
            setResult(1,null);
            finish();
        } else {
            ToastUtils.showShort(message);
        }
    }

    private void onEditAddressDone(boolean success, String message) {
        if (success) {
            setResult(1,null);
            finish();
            ToastUtils.showResId(R.string.edit_success);
        }
    }

    /**
     * Sends the loaded address id as a string; on success onDeleteAddressResult sets result 1 and
     * closes.
     */
    private void deleteAddress() {
        CartRequest.deleteAddress(this, String.valueOf(address.getId()), (success, message) -> {
            onDeleteAddressResult(success, message);
        });
    }

    private void onDeleteAddressResult(boolean success, String message) {
        if (success) {
            setResult(1,null);

            ToastUtils.showResId(R.string.delete_success);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Only an edited form with changes asks for confirmation; confirming calls
        // leaveWithoutSaving, which finishes without setting a result.
        if ("edit".equals(getIntent().getStringExtra("how"))) {  //  编辑地址时提示
            if (hasUnsavedChanges()) {  //  有字段修改过
                CouponDialog.showDialog(mContext
                        , () -> {
                            leaveWithoutSaving();
                         }
                        , false
                        , ""
                        , getString(R.string.changed_not_save)
                        , "返回"
                        , "取消"
                        , true
                );

            } else {  //  没有修改直接退出编辑
                finish();
            }
        } else {  //  添加地址直接返回
            finish();
        }
    }

    private void leaveWithoutSaving() {
        finish();
    }

    /**
     * Compares each field with the loaded address, e.g. switch on while isup is 0 gives 1 != 0 and
     * so true. Strings use equals, so if a stored value is null, any text, even empty, counts as a
     * change.
     */
    private boolean hasUnsavedChanges() {
        return (switchDefault.isChecked() ? 1 : 0) != address.getIsup()
                || !edtReceiverName.getText().toString().equals(address.getRealname())
                || !edtReceiverPhone.getText().toString().equals(address.getTel())
                || !editStreetRoad.getText().toString().equals(address.getAddress())
                || address.getAreacode() != areaCode;
    }

    /**
     * Listeners are set again on each show, so a reused dialog always reports to this activity.
     */
    private void showDistrictPicker() {
        if(addressDialog==null){
            addressDialog=    new AddressPickerDialog(mContext);
        }

        addressDialog.setOnAddressSelectedListener(this);
        addressDialog.setDialogDismisListener(this);
        addressDialog.show();

    }

    /**
     * Called through the close listener registered in showDistrictPicker; dismisses the dialog if
     * it exists.
     */
    @Override
    public void onClose() {
        AddressPickerDialog addressDialog  =this.addressDialog;

        if(addressDialog!=null){
            addressDialog.dismiss();
        }
    }

    /**
     * Builds the text as province, space, city, a space only when an area is given, the area name,
     * then the last level appended with no space: names p, c, a, s give "p c as". areaCode comes
     * from the deepest non-null level among the last three; if all three are null it keeps its
     * earlier value.
     */
    @Override
    public void onAddressSelected(ProvinceCityCountryBean clickableBean1, ProvinceCityCountryBean.CityData clickableBean2, ProvinceCityCountryBean.CityData.AreaInfo clickableBean3, ProvinceCityCountryBean.CountryEntity.CountryInfo clickableBean4) {
        StringBuilder builder = new StringBuilder();
        builder.append(clickableBean1 == null ? "" : clickableBean1.getName()).append(" ");
        builder.append(clickableBean2 == null ? "" : clickableBean2.getCity()).append(clickableBean3 == null ? "" : " ");
        builder.append(clickableBean3 == null ? "" : clickableBean3.getAreaName()).append(clickableBean4 != null ? clickableBean4.getName() : "");
        tvDistrict.setText(builder.toString());
        if (clickableBean4 != null)
            areaCode = clickableBean4.getId();
        else if (clickableBean3 != null)
            areaCode = clickableBean3.getAreaId();
        else if (clickableBean2 != null)
            areaCode = clickableBean2.getCode();



     if(this.addressDialog!=null){
            this.addressDialog.dismiss();
        }
    }
}
