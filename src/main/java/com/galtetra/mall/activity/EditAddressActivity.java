/*
 * Creates or edits one delivery address. When an address is passed in, initData fills the form
 * from it, takes its area code and loads its area chain to show the district names; with no
 * address the form starts empty. The district is changed through AddressPickerDialog, whose
 * selection sets both the district text and areaCode. Saving validates the form, then closes for
 * an unchanged address, updates a changed one or adds a new one. A successful add can go on to
 * confirm an order carried in addressJson.
 */
package com.galtetra.mall.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.entity.AddressEntity;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmDetailEntity;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.PasswordUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AddressEditBinding;
import com.galtetra.mall.entity.ProductSpecListEntity;
import com.galtetra.mall.entity.ProductSubmitEntity;
import com.galtetra.mall.entity.ProvinceCityCountryBean;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.AddressPickerDialog;
import com.galtetra.mall.view.OnAddressSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends BaseActivity<AddressEditBinding> implements ViewClickListener, OnAddressSelectedListener {

    boolean canDelete;//是否可删除
    AddressEntity address;//需要编辑的地址项数据,新建时为null
    /**
     * Read only in onAddResult, where a nonzero value lets a successful add open order
     * confirmation.
     */
    int type;
    String addressJson;

    AddressPickerDialog areaDialog;
    /**
     * Holds the loaded area chain of the edited address; its nonzero ids are passed to the picker
     * when the picker is first created.
     */
    private List<ProductSpecListEntity.ProductSpecItem> areas;
    /**
     * The code sent with the address; 0 means no area has been chosen, and saving is blocked.
     */
    private int areaCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_edit_address;
    }

    @Override
    public void onAddressSelected(ProvinceCityCountryBean province, ProvinceCityCountryBean.CityData city, ProvinceCityCountryBean.CityData.AreaInfo area, ProvinceCityCountryBean.CountryEntity.CountryInfo country) {
        // Missing levels become empty strings. Example: province "P", city "C" and no area or
        // country give "P C"; with an area "A" the text is "P C A".
        String provinceName = province == null ? "" : province.getName();
        String cityName = city == null ? "" : city.getCity();
        String areaName = area == null ? "" : area.getAreaName();
        String countryName = country == null ? "" : country.getName();
        StringBuilder builder = new StringBuilder();
        builder.append(provinceName).append(" ").append(cityName)
                .append(area == null ? "" : " ").append(areaName).append(countryName);
        DB.tvDistrict.setText(builder.toString());
        // The most specific level chosen sets areaCode, checked in the order country, area, city;
        // when all three are null the previous code stays.
        if (country != null) {
            areaCode = country.getId();
        } else if (area != null){
            areaCode = area.getAreaId();
        } else if (city != null){
            areaCode = city.getCode();
        }
    }

    @Override
    protected void initData() {
        if (address != null) {
            DB.setAddress(address);
            areaCode = address.getAreacode();
            MallApi.getSubCategories(this, address.getAreacode(), this::onAreasLoaded);
            // The default switch is checked only when getIsup returns exactly 1.
            DB.switchDefault.setChecked(address.getIsup() == 1);
        }
        DB.flDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        DB.setHandler(this);
    }

    private void onAreasLoaded(boolean success, List<ProductSpecListEntity.ProductSpecItem> areas) {
        if (success) {
            this.areas = areas;
            StringBuilder builder = new StringBuilder();
            for (ProductSpecListEntity.ProductSpecItem item : areas) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    builder.append(item.getValue());
                    builder.append(" ");
                }
            }
            // Each non-empty name is followed by a space, so the last character is cut off;
            // Math.max keeps the end index at 0 when no names were added. Example: values "P", ""
            // and "C" build "P C ", which is shown as "P C".
            DB.tvDistrict.setText(builder.substring(0, Math.max(builder.length() - 1, 0)));
            DB.tvDistrict.setTextColor(Color.parseColor("#FF313233"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_del) {
            DialogHelper.showConfirmDialogWithButtons(mContext, this::deleteAddress, "", getString(R.string.whether_delete_address), "删除地址", "取消");
        } else if (v.getId() == R.id.tv_add_address) {
            EventTracker.trackKeyValues(TrackEvents.ecClickEvents, "ec_button_name","地址管理页：保存地址","ec_is_success",true,"ec_fail_reason",null);
            submitAddress();
        } else if (v.getId() == R.id.rl_district) {
            showAreaPicker();
        }
    }

    private void deleteAddress() {
        // Reads address.getId(), so this needs an address being edited.
        MallApi.removeAddress(this, String.valueOf(address.getId()), this::onDeleteResult);
    }

    private void onDeleteResult(boolean success, String message) {
        if (success) {
            setResult(RESULT_OK, null);
            ToastUtils.showResId(R.string.delete_success);
            finish();
        }
    }

    private void submitAddress() {
        // The checks run in order (name, phone, district text, areaCode, then detail length) and
        // stop at the first failure, each with its own toast.
        if (DB.etRealname.getText().length() == 0) {
            ToastUtils.showResId(R.string.please_input_name);
            return;
        }
        if (!PasswordUtils.isPhoneNumber(DB.etTel.getText().toString())) {
            ToastUtils.showResId(R.string.please_input_phone);
            return;
        }
        if (DB.tvDistrict.getText().length() == 0) {
            ToastUtils.showResId(R.string.please_choose_province);
            return;
        }
        if (areaCode == 0) {
            ToastUtils.showShort("请选择所在地区");
            return;
        }
        // The length is checked on the trimmed text, but the untrimmed text is sent. Example: "
        // 12345 " trims to 5 characters, passes, and is sent with its spaces.
        if (DB.etAddress.getText().toString().trim().length() < 5 || DB.etAddress.getText().toString().trim().length() > 120) {
            ToastUtils.showLong("详细地址长度需要在5-120个字符之间");
            return;
        }

        // The entity is built before the change check; isup is 1 or 0 depending on the switch.
        ProductSubmitEntity submitEntity = new ProductSubmitEntity(0, DB.etRealname.getText().toString(), DB.etTel.getText().toString(), areaCode, "", DB.etAddress.getText().toString(), DB.switchDefault.isChecked() ? 1 : 0);
        if (address != null && !isAddressChanged()) {
            // An unchanged address closes without a request, as its back press does.
            finish();
            return;
        }
        if (address != null && isAddressChanged()) {
            // For an update, the existing address id is set through setScore before the call.
            submitEntity.setScore(address.getId());
            MallApi.updateAddress(this, submitEntity, this::onEditResult);
            return;
        }
        MallApi.addAddress(this, submitEntity, this::onAddResult);
    }

    private void onEditResult(boolean success, String message) {
        if (success) {
            setResult(RESULT_OK, null);
            finish();
            ToastUtils.showResId(R.string.edit_success);
        }
    }

    private void onAddResult(boolean success, String message) {
        if (success) {
            setResult(RESULT_OK, null);
            ToastUtils.showResId(R.string.add_success);
            finish();

            if (type != 0) {
                // Opened with an order (dataJson) by a user with no address: that order is
                // confirmed with the address just added, whose id the reply carries.
                if (!TextUtils.isEmpty(addressJson)){
                    OrderConfirmDetailEntity order = JSON.parseObject(addressJson, OrderConfirmDetailEntity.class);
                    // The reply message is parsed as the new address id; a non-numeric message
                    // throws NumberFormatException.
                    order.setUser_addr_id(Integer.parseInt(message));
                    MallRouterProxy.goConfirmOrderPage(order, true);
                }
            }
        } else {
            // On failure the server message is shown and the screen stays open.
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onBackPressed() {
        if (address != null) {
            if (isAddressChanged()) {
                // With unsaved changes a dialog asks first, and confirming it calls finish;
                // without changes, or for a new address, the screen closes at once.
                DialogHelper.showSimpleConfirmDialog(mContext, this::finish, "", getString(R.string.changed_not_save));
            }else {
                finish();
            }
        }else {
            finish();
        }
    }

    /**
     * Needs a non-null address, which each caller checks first. Name, phone and detail are
     * compared exactly and untrimmed, along with the switch and areaCode, so any edit, even an
     * added space, counts as a change.
     */
    private boolean isAddressChanged() {
        return (DB.switchDefault.isChecked() ? 1 : 0) != address.getIsup()
                || !DB.etRealname.getText().toString().equals(address.getRealname())
                || !DB.etTel.getText().toString().equals(address.getTel())
                || !DB.etAddress.getText().toString().equals(address.getAddress())
                || address.getAreacode() != areaCode;
    }

    private void showAreaPicker() {
        // The dialog is built once with the ids known at that moment, so areas loaded later do not
        // reach it; the listener is set again on every show.
        if (areaDialog == null) {
            List<Integer> areaCodes = new ArrayList<>();
            if (areas != null) {
                for (ProductSpecListEntity.ProductSpecItem item : areas) {
                    if (item.getId() != 0) {
                        areaCodes.add(item.getId());
                    }
                }
            }
            areaDialog = new AddressPickerDialog(mContext, areaCodes.toArray(new Integer[0]));
        }
        areaDialog.setOnAddressSelectedListener(this);
        areaDialog.show();
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }
}
