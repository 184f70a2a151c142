/*
 * Callback that receives the province, city, area and country chosen in the address picker;
 * AddressPickerDialog calls it after dismissing itself.
 */
package com.galtetra.mall.view;

import com.galtetra.mall.entity.ProvinceCityCountryBean;

public interface OnAddressSelectedListener {
    void onAddressSelected(ProvinceCityCountryBean province, ProvinceCityCountryBean.CityData city, ProvinceCityCountryBean.CityData.AreaInfo area, ProvinceCityCountryBean.CountryEntity.CountryInfo country);
}
