/*
 * Shows the four-level address selector as a bottom-anchored dialog that spans the screen width
 * and is 256 dp tall. initView builds the selector, sets its colours and installs its view as the
 * dialog content. The listener setters forward to that selector, so they only take effect when
 * called after construction. When an address is chosen, the dialog dismisses itself and then
 * passes the chosen province, city, area and country to the caller's listener.
 */
package com.galtetra.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.ProvinceCityCountryBean;

public class AddressPickerDialog extends Dialog {

    private AddressFourSelector pickerView;

    private Integer[] selectedIds;

    public AddressPickerDialog(Context context) {
        super(context, R.style.bottom_dialog);
        initView(context);
    }


    /**
     * The chained constructor has already built a selector with null ids, so this second initView
     * builds a new selector from selectedIds and replaces the content view with it.
     */
    public AddressPickerDialog(Context context, Integer[] selectedIds) {
        this(context);
        this.selectedIds = selectedIds;
        initView(context);
    }


    private void initView(Context context) {
        pickerView = new AddressFourSelector(context,selectedIds);
        pickerView.setNormalColor(R.color.right_protection_color);
        pickerView.setSelectedColor(R.color.color_2F2F2F);
        pickerView.setIndicatorColor(R.color.right_protection_color);
        setContentView(pickerView.getView());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The fixed 256 dp height is converted to pixels for the current screen density.
        params.height = DensityUtils.dipToPx(context, 256);
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }


    public void setDialogDismisListener(AddressFourSelector.OnCloseListener listener) {
        pickerView.setOnCloseListener(listener);
    }

    public void setOnAddressSelectedListener(final OnAddressSelectedListener listener) {
        pickerView.setOnAddressSelectedListener((province, city, area, country) -> notifyAddressSelected(listener, province, city, area, country));
    }


    private void notifyAddressSelected(OnAddressSelectedListener listener, ProvinceCityCountryBean province, ProvinceCityCountryBean.CityData city, ProvinceCityCountryBean.CityData.AreaInfo area, ProvinceCityCountryBean.CountryEntity.CountryInfo country) {
        // The dialog closes before the listener runs, so the listener sees it already dismissed.
        dismiss();
        listener.onAddressSelected(province, city, area, country);
    }

}
