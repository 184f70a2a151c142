/*
 * Builds rows of attribute values from a list of SKUs, keeps one chosen value per attribute, and
 * greys out values that no in-stock SKU could supply together with the current choices. setSkuList
 * collects the rows and clears the choices; setSelectedSku and clicks change the choices. Each
 * change calls render, which rebuilds every view from the two maps. Once every row has a value,
 * the first matching SKU is reported instead of the single value.
 */
package com.galtetra.mall.view.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galtetra.mall.view.flowlayout.FlowLayout;
import com.galtetra.mall.view.sku.bean.Sku;
import com.galtetra.mall.view.sku.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The attribute picker of the SKU dialog. Each attribute (colour, size...) gets a title and a row
 * of its values. A value can be chosen only when some SKU in stock has it together with the values
 * already chosen for the other attributes. When every attribute has a value, the matching SKU is
 * reported to the OnSkuListener.
 */
public class SkuSelectScrollView extends ScrollView {
    private final LinearLayout container;
    /**
     * Maps each attribute key to its distinct values, both kept in first-seen order across
     * skuList; this order fixes the order of the rows and of the buttons in each row.
     */
    private final Map<String, List<String>> attributes = new LinkedHashMap<>();
    /**
     * Maps each attribute key to its chosen value, so there is at most one value per key.
     */
    private final Map<String, String> selected = new LinkedHashMap<>();
    private List<Sku> skuList = new ArrayList<>();
    private OnSkuListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<Sku> skuList) {
        // A null list becomes empty so later loops need no check. The choices are cleared together
        // with the rows, so nothing carries over to a new list.
        this.skuList = skuList == null ? new ArrayList<>() : skuList;
        attributes.clear();
        selected.clear();
        for (Sku sku : this.skuList) {
            if (sku.getAttributes() == null) {
                continue;
            }
            for (SkuAttribute attribute : sku.getAttributes()) {
                List<String> values = attributes.get(attribute.getKey());
                if (values == null) {
                    values = new ArrayList<>();
                    attributes.put(attribute.getKey(), values);
                }
                // Keeps each value once per key. For example, SKUs red/S and red/M give colour
                // [red] and size [S, M].
                if (!values.contains(attribute.getValue())) {
                    values.add(attribute.getValue());
                }
            }
        }
        render();
    }

    /**
     * Shows the SKU's attribute values as chosen, without telling the listener.
     */
    public void setSelectedSku(Sku sku) {
        // Replaces the whole selection. A null SKU, or one with no attributes, leaves nothing
        // chosen.
        selected.clear();
        if (sku != null && sku.getAttributes() != null) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                selected.put(attribute.getKey(), attribute.getValue());
            }
        }
        render();
    }

    /**
     * Names of the attributes with no chosen value, separated by spaces; empty when all are chosen.
     */
    public String getAllUnelectedAttributeName() {
        // Follows the row order. For example, rows colour, size and weight with only size chosen
        // give "colour weight".
        StringBuilder names = new StringBuilder();
        for (String key : attributes.keySet()) {
            if (!selected.containsKey(key)) {
                if (names.length() > 0) {
                    names.append(' ');
                }
                names.append(key);
            }
        }
        return names.toString();
    }

    /**
     * Tells whether choosing value for key would still leave an in-stock SKU. Across each SKU's
     * own attributes it requires the candidate value on key and the chosen value on every other
     * key; keys not yet chosen match anything. Example: SKUs red/S with stock 3, red/M with stock
     * 0 and blue/M with stock 2, with colour red chosen. Size S passes on red/S. Size M fails,
     * because red/M is skipped for its stock and blue/M has the wrong colour.
     */
    private boolean selectable(String key, String value) {
        for (Sku sku : skuList) {
            if (sku.getStockQuantity() <= 0 || sku.getAttributes() == null) {
                continue;
            }
            boolean match = true;
            for (SkuAttribute attribute : sku.getAttributes()) {
                String wanted = attribute.getKey().equals(key) ? value : selected.get(attribute.getKey());
                if (wanted != null && !wanted.equals(attribute.getValue())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    private void onValueClick(String key, String value) {
        SkuAttribute attribute = new SkuAttribute(key, value);
        // A click on the value already chosen clears it; a click on any other value replaces the
        // key's choice.
        if (value.equals(selected.get(key))) {
            selected.remove(key);
            render();
            if (listener != null) {
                listener.onAttributeUnselected(attribute);
            }
            return;
        }
        selected.put(key, value);
        // Redraws before calling back, so the listener sees the new state. The choice is kept even
        // when there is no listener.
        render();
        if (listener == null) {
            return;
        }
        // A full SKU is looked for only when every row holds a value. If none matches, the single
        // value is reported as for a partial choice.
        Sku sku = selected.size() == attributes.size() ? findSelectedSku() : null;
        if (sku != null) {
            listener.onSkuSelected(sku);
        } else {
            listener.onAttributeSelected(attribute);
        }
    }

    /**
     * Returns the first SKU, in list order, whose every attribute equals the chosen value for its
     * key. Stock is not checked here, only in selectable.
     */
    private Sku findSelectedSku() {
        for (Sku sku : skuList) {
            if (sku.getAttributes() == null) {
                continue;
            }
            boolean match = true;
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (!attribute.getValue().equals(selected.get(attribute.getKey()))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return sku;
            }
        }
        return null;
    }

    private void render() {
        // Every button is rebuilt on each call, so no view keeps state from one call to the next.
        container.removeAllViews();
        Context context = getContext();
        int pad = dp(8);
        for (Map.Entry<String, List<String>> entry : attributes.entrySet()) {
            TextView title = new TextView(context);
            title.setText(entry.getKey());
            title.setTextColor(Color.parseColor("#313233"));
            title.setPadding(0, pad, 0, pad / 2);
            container.addView(title);
            FlowLayout row = new FlowLayout(context, null);
            for (String value : entry.getValue()) {
                TextView item = new TextView(context);
                item.setText(value);
                item.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
                boolean isSelected = value.equals(selected.get(entry.getKey()));
                // A chosen value stays enabled even when nothing else would allow it, so it can
                // always be clicked to clear it. A disabled button gets no click.
                boolean enabled = isSelected || selectable(entry.getKey(), value);
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(dp(14));
                background.setColor(isSelected ? Color.parseColor("#FFECEC") : Color.parseColor("#F7F8F9"));
                background.setStroke(1, isSelected ? Color.parseColor("#FF3232") : Color.TRANSPARENT);
                item.setBackground(background);
                item.setTextColor(isSelected ? Color.parseColor("#FF3232") : enabled ? Color.parseColor("#313233") : Color.parseColor("#C7C9CA"));
                item.setEnabled(enabled);
                String key = entry.getKey();
                item.setOnClickListener(v -> onValueClick(key, value));
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = pad;
                params.bottomMargin = pad;
                row.addView(item, params);
            }
            container.addView(row);
        }
    }

    /**
     * Converts density-independent pixels to whole pixels and drops the fraction. At density 2.75,
     * dp(14) is 38.5 and becomes 38.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
