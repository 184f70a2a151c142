/*
 * Drives a four-level address picker (province, city, county, street) inside one inflated view,
 * with a single ListView whose adapter is swapped as the user moves between levels. A tap on a row
 * calls the select method for the current level, which records the choice, resets lower levels and
 * requests the next level's list through MallApi. Each response is mapped into
 * ProvinceCityCountryBean objects and posted to the handler, which stores the list, switches the
 * ListView to it and refreshes tabs, progress bar and indicator. All adapters read the shared list
 * and index fields directly, so every change to those fields is followed by notifyDataSetChanged
 * on the matching adapter. An optional id array restores an earlier choice one level per response.
 */
package com.galtetra.mall.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtetra.daddylabbaselibrary.utils.IntArrayUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.ProductSpecListEntity;
import com.galtetra.mall.entity.ProvinceCityCountryBean;
import com.galtetra.mall.request.MallApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 四级联动选择器, 省份, 城市, 县级, 镇级
 */
public class AddressFourSelector implements AdapterView.OnItemClickListener {

    /**
     * Lists for each level, replaced wholesale when a response is handled and set to null when a
     * higher level changes; null and empty both mean the level has no rows to show.
     */
    private List<ProvinceCityCountryBean> provinces;
    private List<ProvinceCityCountryBean.CityData> cities;

    private List<ProvinceCityCountryBean.CityData.AreaInfo> countyList;
    private List<ProvinceCityCountryBean.CountryEntity.CountryInfo> streetList;

    /**
     * Level whose list the ListView shows, 0 for province through 3 for street; it picks the
     * adapter, the tab that is disabled and coloured, and where the indicator slides.
     */
    private int currentTab = 0;
    /**
     * Position of the chosen row in its level's list, or -1 for none; each is reset to -1 whenever
     * its list is cleared, which keeps lookups in notifySelectionChanged and the adapters within
     * range.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int countyIndex = -1;
    private int streetIndex = -1;

    private LinearLayout tabLayout;
    private TextView provinceTab;
    private TextView cityTab;
    private TextView countyTab;
    private TextView streetTab;
    private ImageView closeButton;

    private View indicator;
    private ListView listView;
    private ProgressBar progressBar;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    private StreetAdapter streetAdapter;

    private Context context;
    private final LayoutInflater inflater;

    private OnAddressSelectedListener addressListener;
    private OnAddressPickedListener pickedListener;
    private OnCloseListener closeListener;
    /**
     * Ids to pre-select, in level order: index 0 is matched against province ids, 1 against city
     * codes and 2 against county area ids.
     */
    private Integer[] initialIds;
    private View rootView;

    /**
     * Colour resource ids for tab text; both stay 0 until set, and tab colours are only applied
     * once both are non-zero.
     */
    private int normalColorRes, selectedColorRes;

    /**
     * Built during construction, so it binds to the constructing thread's Looper; responses are
     * posted here with what 0 to 3 for province, city, county and street, so list and view updates
     * run on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // The province list is always shown on arrival, even when empty, since it is the
                // top level.
                case 0:
                    //省级信息的加载
                    provinces = (List<ProvinceCityCountryBean>) msg.obj;
                    provinceAdapter.notifyDataSetChanged();
                    listView.setAdapter(provinceAdapter);
                    // Selecting the matching province starts the city request, whose response is
                    // handled in case 1 and continues the restore there.
                    if (initialIds != null && initialIds.length > 0) {
                        for (int i = 0; i < provinces.size(); i++) {
                            if (initialIds[0] == provinces.get(i).getId()) {
                                selectProvince(i);
                                break;
                            }
                        }
                    }
                    break;
                case 1:
                    //市级信息的加载
                    cities = (List<ProvinceCityCountryBean.CityData>) msg.obj;
                    cityAdapter.notifyDataSetChanged();
                    // An empty city list means the province has no lower level, so the list stays
                    // on provinces and the listener is told the selection as it stands.
                    if (cities.size() != 0) {
                        listView.setAdapter(cityAdapter);
                        currentTab = 1;
                    } else {
                        notifySelectionChanged();
                    }
                    // Uses notify false so restoring a saved city does not report to the listener;
                    // when the city has counties, this starts the county request handled in case
                    // 2.
                    if (initialIds != null && initialIds.length > 1) {
                        for (int i = 0; i < cities.size(); i++) {
                            if (initialIds[1] == cities.get(i).getCode()) {
                                selectCity(i, false);
                                break;
                            }
                        }
                    }
                    break;
                case 2:
                    //县级信息的加载
                    countyList = (List<ProvinceCityCountryBean.CityData.AreaInfo>) msg.obj;
                    countyAdapter.notifyDataSetChanged();
                    // Same rule as for cities: an empty county list leaves the city list on screen
                    // and reports the current selection.
                    if (countyList.size() != 0) {
                        listView.setAdapter(countyAdapter);
                        currentTab = 2;
                    } else {
                        notifySelectionChanged();
                    }
                    // Last restore step; no street id is matched from the array.
                    if (initialIds != null && initialIds.length > 2) {
                        for (int i = 0; i < countyList.size(); i++) {
                            if (initialIds[2] == countyList.get(i).getAreaId()) {
                                selectCounty(i, false);
                                break;
                            }
                        }
                    }
                    break;
                case 3:
                    //镇级信息的加载
                    streetList = (List<ProvinceCityCountryBean.CountryEntity.CountryInfo>) msg.obj;
                    streetAdapter.notifyDataSetChanged();
                    // A street list is shown only when it has rows; otherwise the current
                    // selection is reported.
                    if (streetList.size() != 0) {
                        listView.setAdapter(streetAdapter);
                        currentTab = 3;
                    } else {
                        notifySelectionChanged();
                    }
                    break;
            }
            // Runs for every message so tab visibility, the progress bar and the indicator follow
            // the new currentTab and lists.
            updateTabVisibility();
            updateEmptyView();
            updateIndicator();
            return true;
        }
    });

    /**
     * Views and adapters must exist before loadProvinces, because the progress bar is shown there
     * and the handler later sets an adapter on the ListView.
     */
    public AddressFourSelector(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        initViews();
        initAdapters();
        loadProvinces();
    }

    /**
     * initialIds is set after this(context) has already requested provinces; this works because
     * the response is handled as a queued handler message, which runs after the constructor
     * returns when built on the handler's thread.
     */
    public AddressFourSelector(Context context, Integer[] initialSelectedIds) {
        this(context);
        this.initialIds = initialSelectedIds;
    }

    /**
     * The objects taken from the adapters by the select methods; they are what the picked listener
     * receives.
     */
    ProvinceCityCountryBean selectedProvince;
    ProvinceCityCountryBean.CityData selectedCity;
    ProvinceCityCountryBean.CityData.AreaInfo selectedCounty;
    ProvinceCityCountryBean.CountryEntity.CountryInfo selectedStreet;

    private void initViews() {
        // Inflated without a parent, so the caller attaches the view returned by getView.
        rootView = inflater.inflate(R.layout.address_selector, null);

        progressBar = rootView.findViewById(R.id.progressBar);
        closeButton = rootView.findViewById(R.id.iv_colse);
        listView = rootView.findViewById(R.id.listView);
        indicator = rootView.findViewById(R.id.indicator);
        tabLayout = rootView.findViewById(R.id.layout_tab);
        provinceTab = rootView.findViewById(R.id.textViewProvince);
        cityTab = rootView.findViewById(R.id.textViewCity);
        countyTab = rootView.findViewById(R.id.textViewCounty);
        streetTab = rootView.findViewById(R.id.textViewStreet);

        provinceTab.setOnClickListener(new OnProvinceTabClickListener());
        cityTab.setOnClickListener(new OnCityTabClickListener());
        countyTab.setOnClickListener(new onCountyTabClickListener());
        streetTab.setOnClickListener(new OnStreetTabClickListener());
        listView.setOnItemClickListener(this);
        closeButton.setOnClickListener(new onCloseClickListener());

        // currentTab is 0 here, so the indicator slides under the province tab once layout has
        // happened.
        updateIndicator();
    }

    /**
     * Colours are applied on the next updateTabVisibility, not immediately.
     */
    public void setNormalColor(int normalColorRes) {
        this.normalColorRes = normalColorRes;
    }

    public void setSelectedColor(int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }

    /**
     * Takes a colour resource id and resolves it through the context's resources.
     */
    public void setIndicatorColor(int indicatorColor) {
        indicator.setBackgroundColor(context.getResources().getColor(indicatorColor));
    }

    private void initAdapters() {
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new CityAdapter();
        countyAdapter = new CountyAdapter();
        streetAdapter = new StreetAdapter();
    }

    private void updateIndicator() {
        // Posted to the root view so the animation reads tab positions and widths after layout;
        // called earlier they could still be zero.
        rootView.post(() -> animateIndicatorToTab());
    }

    private void animateIndicatorToTab() {
        switch (currentTab) {
            case 0:
                createIndicatorAnimator(provinceTab).start();
                break;
            case 1:
                createIndicatorAnimator(cityTab).start();
                break;
            case 2:
                createIndicatorAnimator(countyTab).start();
                break;
            case 3:
                createIndicatorAnimator(streetTab).start();
                break;
        }
    }

    private AnimatorSet createIndicatorAnimator(final TextView tab) {
        // Animates the indicator's x from where it is now to the tab's x.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), tab.getX());

        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        // Width is animated through the layout params because there is no width property to
        // animate directly; each frame writes the value back and re-applies the same params
        // object.
        final ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = (int) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators share one interpolator and run together, so the indicator moves and
        // resizes as one motion.
        animatorSet.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animatorSet.playTogether(translationAnimator, widthAnimator);
        return animatorSet;
    }

    private void updateTabVisibility() {
        // A tab is visible only when IntArrayUtils.isNotEmpty accepts its level's list, so cleared
        // lower levels hide their tabs.
        provinceTab.setVisibility(IntArrayUtils.isNotEmpty(provinces) ? View.VISIBLE : View.GONE);
        cityTab.setVisibility(IntArrayUtils.isNotEmpty(cities) ? View.VISIBLE : View.GONE);

        countyTab.setVisibility(IntArrayUtils.isNotEmpty(countyList) ? View.VISIBLE : View.GONE);
        streetTab.setVisibility(IntArrayUtils.isNotEmpty(streetList) ? View.VISIBLE : View.GONE);

        // The tab for the level on screen is disabled, so clicking it again does nothing; the
        // others stay clickable.
        provinceTab.setEnabled(currentTab != 0);
        cityTab.setEnabled(currentTab != 1);
        countyTab.setEnabled(currentTab != 2);
        streetTab.setEnabled(currentTab != 3);
        if (this.normalColorRes != 0 && this.selectedColorRes != 0) {
            updateTabColors();
        }
    }

    /**
     * The current tab gets the selected colour and the other three the normal colour, resolved
     * from the resource ids at each call.
     */
    private void updateTabColors() {
        if (currentTab != 0) {
            provinceTab.setTextColor(context.getResources().getColor(normalColorRes));
        } else {
            provinceTab.setTextColor(context.getResources().getColor(selectedColorRes));
        }
        if (currentTab != 1) {
            cityTab.setTextColor(context.getResources().getColor(normalColorRes));
        } else {
            cityTab.setTextColor(context.getResources().getColor(selectedColorRes));
        }
        if (currentTab != 2) {
            countyTab.setTextColor(context.getResources().getColor(normalColorRes));
        } else {
            countyTab.setTextColor(context.getResources().getColor(selectedColorRes));
        }
        if (currentTab != 3) {
            streetTab.setTextColor(context.getResources().getColor(normalColorRes));
        } else {
            streetTab.setTextColor(context.getResources().getColor(selectedColorRes));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The clicked position is an index into the list of the level currently shown, so
        // currentTab chooses which select method receives it.
        switch (currentTab) {
            case 0:
                selectProvince(position);
                break;
            case 1:
                selectCity(position, true);
                break;
            case 2:
                selectCounty(position, true);
                break;
            case 3:
                selectStreet(position);
                break;
        }
    }

    /**
     * Street is the last level, so picking one reports to both listeners; the picked listener gets
     * the selected objects while notifySelectionChanged rebuilds them from lists and indices.
     */
    private void selectStreet(final int position) {
        selectedStreet = streetAdapter.getStreet(position);
        streetTab.setText(selectedStreet.getName());
        streetIndex = position;
        streetAdapter.notifyDataSetChanged();
        notifySelectionChanged();
        if (pickedListener != null) {
            pickedListener.onAddressPicked(selectedProvince, selectedCity, selectedCounty, selectedStreet);
        }
    }

    /**
     * Records the county without loading anything further; notify is false only during the restore
     * in the handler.
     */
    private void selectCounty(final int position, boolean notify) {
        selectedCounty = countyAdapter.getCounty(position);
        countyTab.setText(selectedCounty.getAreaName());
        countyIndex = position;
        if (notify) {
            notifySelectionChanged();
        }
        countyAdapter.notifyDataSetChanged();
    }

    private void selectCity(final int position, boolean notify) {
        selectedCity = cityAdapter.getCity(position);
        cityTab.setText(selectedCity.getCity());
        // Lower tabs go back to the placeholder text because any earlier county or street no
        // longer applies.
        countyTab.setText("请选择");
        streetTab.setText("请选择");

        cityIndex = position;
        //在市级判断有没有三级信息
        if ((selectedCity.getCode() & 130048) == 0) {
            loadCounties(selectedCity.getCode());
            // Clearing after the request is started is fine, since the response is only handled
            // later as a queued message and cannot be wiped by these lines.
            countyList = null;
            streetList = null;
            countyAdapter.notifyDataSetChanged();
            streetAdapter.notifyDataSetChanged();
            countyIndex = -1;
            streetIndex = -1;

        } else {
            // With no lower level to load, the selection is reported here instead of from the
            // handler.
            if (notify) {
                notifySelectionChanged();
            }
        }
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * Picking a province always requests its cities, clears cities, counties and streets with
     * their indices, and refreshes every adapter so stale rows disappear.
     */
    private void selectProvince(final int position) {
        selectedProvince = provinceAdapter.getProvince(position);
        provinceTab.setText(selectedProvince.getName());

        cityTab.setText("请选择");
        countyTab.setText("请选择");
        streetTab.setText("请选择");

        loadCities(selectedProvince.getId());

        cities = null;
        countyList = null;
        streetList = null;
        cityAdapter.notifyDataSetChanged();
        countyAdapter.notifyDataSetChanged();
        streetAdapter.notifyDataSetChanged();
        // Recording the index makes the province adapter render this row as the selected one.
        provinceIndex = position;
        cityIndex = -1;
        countyIndex = -1;
        streetIndex = -1;

        provinceAdapter.notifyDataSetChanged();
    }

    private void loadProvinces() {
        // The progress bar stays visible until the handler's updateEmptyView finds rows in the
        // current adapter.
        progressBar.setVisibility(View.VISIBLE);
        MallApi.getHomeCategories(context, (isSuccess, allProvinces) -> onProvincesLoaded(isSuccess, allProvinces));
    }

    /**
     * Maps each spec's id to a province id and its value to the name; on failure nothing is
     * posted, so the picker keeps its current state.
     */
    private void onProvincesLoaded(boolean isSuccess, ProductSpecListEntity data) {
        if (isSuccess) {
            List<ProductSpecListEntity.ProductSpecItem> specs = data.getSpecs();
            List<ProvinceCityCountryBean> provinceList = new ArrayList<>();
            for (ProductSpecListEntity.ProductSpecItem spec : specs) {
                ProvinceCityCountryBean province = new ProvinceCityCountryBean();
                province.setId(spec.getId());
                province.setName(spec.getValue());
                provinceList.add(province);
            }
            // Posted as what 0 rather than applied here, so the list field and views are only
            // touched on the handler's thread.
            handler.sendMessage(Message.obtain(handler, 0, provinceList));
        }
    }

    private void loadCities(int cityId) {
        progressBar.setVisibility(View.VISIBLE);
        MallApi.getCategoryInfo(context, cityId, (isSuccess, allProvinces) -> onCitiesLoaded(isSuccess, allProvinces));
    }

    /**
     * Cities come from the selected specs of the category fetched with the province id; each spec
     * id becomes the city code.
     */
    private void onCitiesLoaded(boolean isSuccess, ProductSpecListEntity data) {
        if (isSuccess) {
            List<ProductSpecListEntity.ProductSpecItem> specs = data.getSelectedSpecs();
            List<ProvinceCityCountryBean.CityData> cities = new ArrayList<>();
            for (ProductSpecListEntity.ProductSpecItem spec : specs) {
                ProvinceCityCountryBean.CityData city = new ProvinceCityCountryBean.CityData();
                city.setCode(spec.getId());
                city.setCity(spec.getValue());
                cities.add(city);
            }
            handler.sendMessage(Message.obtain(handler, 1, cities));
        }
    }

    /**
     * Uses the same request as cities, with the city code as the id, and posts the result as what
     * 2.
     */
    private void loadCounties(int cityId) {
        progressBar.setVisibility(View.VISIBLE);
        MallApi.getCategoryInfo(context, cityId, (isSuccess, allProvinces) -> onCountiesLoaded(isSuccess, allProvinces));
    }

    private void onCountiesLoaded(boolean isSuccess, ProductSpecListEntity data) {
        if (isSuccess) {
            List<ProductSpecListEntity.ProductSpecItem> specs = data.getSelectedSpecs();
            List<ProvinceCityCountryBean.CityData.AreaInfo> cities = new ArrayList<>();
            for (ProductSpecListEntity.ProductSpecItem spec : specs) {
                ProvinceCityCountryBean.CityData.AreaInfo area = new ProvinceCityCountryBean.CityData.AreaInfo();
                area.setAreaId(spec.getId());
                area.setAreaName(spec.getValue());
                cities.add(area);
            }
            handler.sendMessage(Message.obtain(handler, 2, cities));
        }
    }

    /**
     * Rebuilds the selection from lists and indices instead of the selected fields; a level whose
     * list is null or whose index is -1 is passed as null. Example: province at index 3 with an
     * empty city list gives (province, null, null, null).
     */
    private void notifySelectionChanged() {
        if (addressListener != null) {
            ProvinceCityCountryBean province = null;
            if (provinces != null && provinceIndex != -1) {
                province = provinces.get(provinceIndex);
            }

            ProvinceCityCountryBean.CityData city = null;
            if (cities != null && cityIndex != -1) {
                city = cities.get(cityIndex);
            }
            ProvinceCityCountryBean.CityData.AreaInfo county = null;
            if (countyList != null && countyIndex != -1) {
                county = countyList.get(countyIndex);
            }
            ProvinceCityCountryBean.CountryEntity.CountryInfo street = null;
            if (streetList != null && streetIndex != -1) {
                street = streetList.get(streetIndex);
            }
            addressListener.onAddressSelected(province, city, county, street);
        }
    }

    private void updateEmptyView() {
        // The progress bar shows whenever the adapter on screen has no rows; when a lower level
        // comes back empty the previous list stays on screen, so the bar is hidden.
        int count = listView.getAdapter().getCount();
        progressBar.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The root view; the caller must add it to a layout for the picker to appear.
     */
    public View getView() {
        return rootView;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener addressListener) {
        this.addressListener = addressListener;
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }


    /**
     * Called when the close button is tapped, if a listener is set.
     */
    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Receives the four selected objects when a street row is tapped.
     */
    public interface OnAddressPickedListener {
        void onAddressPicked(ProvinceCityCountryBean province,
                             ProvinceCityCountryBean.CityData city,
                             ProvinceCityCountryBean.CityData.AreaInfo county,
                             ProvinceCityCountryBean.CountryEntity.CountryInfo street);
    }

    class onCloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }

    class OnProvinceTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Tab taps only switch the adapter and scroll to the remembered row; they do not
            // reload data or change any selection.
            currentTab = 0;
            listView.setAdapter(provinceAdapter);
            if (provinceIndex != -1) {
                listView.setSelection(provinceIndex);
            }
            updateTabVisibility();
            updateIndicator();
        }
    }

    class OnCityTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Same as the province tab, for the city list and cityIndex.
            currentTab = 1;
            listView.setAdapter(cityAdapter);
            if (cityIndex != -1) {
                listView.setSelection(cityIndex);
            }
            updateTabVisibility();
            updateIndicator();
        }
    }

    class onCountyTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Same as the province tab, for the county list and countyIndex.
            currentTab = 2;
            listView.setAdapter(countyAdapter);
            if (countyIndex != -1) {
                listView.setSelection(countyIndex);
            }
            updateTabVisibility();
            updateIndicator();
        }
    }

    class OnStreetTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Same as the province tab, for the street list and streetIndex.
            currentTab = 3;
            listView.setAdapter(streetAdapter);
            if (streetIndex != -1) {
                listView.setSelection(streetIndex);
            }
            updateTabVisibility();
            updateIndicator();
        }
    }

    /**
     * Rows for the province level, read straight from the provinces field.
     */
    class ProvinceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView never asks getProvince for an index
            // in a missing list.
            return provinces == null ? 0 : provinces.size();
        }

        @Override
        public Object getItem(int i) {
            return getProvince(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are row positions, not province ids.
            return i;
        }

        public ProvinceCityCountryBean getProvince(int index) {
            return provinces.get(index);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Reuses recycled rows and keeps the looked-up TextView in the tag to avoid repeated
            // findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area,
                        viewGroup, false);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ProvinceCityCountryBean province = getProvince(i);
            holder.textView.setText(province.getName());
            boolean enabled = true;
            // The selected province is fetched again by index so that a row's state is decided by
            // id, not by the row's position.
            if (provinceIndex != -1) {
                ProvinceCityCountryBean selProvince = provinces.get(provinceIndex);
                // Only the selected province, matched by id, is shown disabled.
                if (selProvince.getId() == province.getId()) {
                    enabled = false;
                }
            }
            holder.textView.setEnabled(enabled);
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    /**
     * Rows for the city level, read straight from the cities field.
     */
    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cities == null ? 0 : cities.size();
        }

        @Override
        public Object getItem(int i) {
            return getCity(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public ProvinceCityCountryBean.CityData getCity(int index) {
            return cities.get(index);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area,
                        viewGroup, false);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ProvinceCityCountryBean.CityData city = getCity(i);
            holder.textView.setText(city.getCity());
            boolean enabled = true;
            if (cityIndex != -1) {
                ProvinceCityCountryBean.CityData selCity = cities.get(cityIndex);
                // Compared by code, so any row whose code equals the selected city's code is drawn
                // disabled.
                if (selCity.getCode() == city.getCode()) {
                    enabled = false;
                }
            }
            holder.textView.setEnabled(enabled);
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    /**
     * Rows for the county level, read straight from countyList.
     */
    class CountyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return countyList == null ? 0 : countyList.size();
        }

        @Override
        public Object getItem(int i) {
            return getCounty(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public ProvinceCityCountryBean.CityData.AreaInfo getCounty(int index) {
            return countyList.get(index);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area,
                        viewGroup, false);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ProvinceCityCountryBean.CityData.AreaInfo area = getCounty(i);
            holder.textView.setText(area.getAreaName());
            boolean enabled = true;
            if (countyIndex != -1) {
                ProvinceCityCountryBean.CityData.AreaInfo selArea = countyList.get(countyIndex);
                // Compared by area id, so any row sharing the selected county's area id is drawn
                // disabled.
                if (selArea.getAreaId() == area.getAreaId()) {
                    enabled = false;
                }
            }
            holder.textView.setEnabled(enabled);
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }


    /**
     * Rows for the street level, read straight from streetList.
     */
    class StreetAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return streetList == null ? 0 : streetList.size();
        }

        @Override
        public Object getItem(int i) {
            return getStreet(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public ProvinceCityCountryBean.CountryEntity.CountryInfo getStreet(int index) {
            return streetList.get(index);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area,
                        viewGroup, false);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ProvinceCityCountryBean.CountryEntity.CountryInfo street = getStreet(i);
            holder.textView.setText(street.getName());
            boolean enabled = true;
            if (streetIndex != -1) {
                ProvinceCityCountryBean.CountryEntity.CountryInfo selStreet = streetList.get(streetIndex);
                // Compared by id, so any row sharing the selected street's id is drawn disabled.
                if (selStreet.getId() == street.getId()) {
                    enabled = false;
                }
            }
            holder.textView.setEnabled(enabled);
            return convertView;
        }

        class ViewHolder {
            TextView textView;
        }
    }
}
