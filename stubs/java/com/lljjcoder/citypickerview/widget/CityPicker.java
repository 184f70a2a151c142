// Stand-in for CityPicker (com.lljjcoder.citypickerview; not served). The library's region list is its own data and
// is not in this build, so the picker asks for province, city and district as text (starting from the builder's
// defaults) and returns them as the library does: province, city, district, zip code ("" here).
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CityPicker {

    private final Builder builder;
    private OnCityItemClickListener listener;
    private AlertDialog dialog;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        final EditText province = field(context, builder.province);
        final EditText city = field(context, builder.city);
        final EditText district = field(context, builder.district);
        column.addView(province);
        column.addView(city);
        if (!builder.onlyShowProvinceAndCity) {
            column.addView(district);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(column)
                .setNegativeButton("取消", (d, w) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton("确定", (d, w) -> {
                    if (listener != null) {
                        // The values are whatever text was typed, which need not name a real
                        // region, unlike the library, whose wheels offer only regions from its own
                        // list.
                        listener.onSelected(province.getText().toString(), city.getText().toString(),
                                builder.onlyShowProvinceAndCity ? "" : district.getText().toString(), "");
                    }
                })
                .create();
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    private EditText field(Context context, String text) {
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setText(text);
        editText.setTextColor(builder.textColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        return editText;
    }

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "选择地区";
        /**
         * This field and the ones down to itemPadding are only stored: show() reads none of them,
         * whereas the library colors its title bar and buttons from them and sets its wheels'
         * cycling, visible rows and padding.
         */
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#000000";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItems = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = TextUtils.isEmpty(title) ? null : title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItems = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
