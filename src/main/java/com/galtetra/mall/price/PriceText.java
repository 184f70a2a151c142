/*
 * Writes a yuan price label into a TextView and shows or hides it, along with an optional
 * container. The shorter overload passes a null container, which is then left untouched.
 */
package com.galtetra.mall.price;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtetra.daddylabbaselibrary.base.AppContextHolder;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;

public class PriceText {
    public static void setPriceText(TextView tvPrice,String priceMin, String priceMax, String taxRate) {
        setPriceText(tvPrice,null,priceMin,priceMax,taxRate);
    }

    public static void setPriceText(TextView tvPrice, ViewGroup layoutPrice,String priceMin, String priceMax, String taxRate) {


        // The strings are compared with equals, so a null priceMin or taxRate throws
        // NullPointerException, and "10" and "10.0" count as different.
        if(priceMin.equals(priceMax)){
            if(taxRate.equals("0")){
                tvPrice.setVisibility(View.GONE);
                if(layoutPrice!=null) {
                    layoutPrice.setVisibility(View.GONE);
                }
            }else{
                tvPrice.setVisibility(View.VISIBLE);
                if(layoutPrice!=null) {
                    layoutPrice.setVisibility(View.VISIBLE);
                }
                tvPrice.setText(TextFormatUtils.highlightChar(String.format("¥%s", taxRate), DensityUtils.dp2px(18.0F, AppContextHolder.getContext()), '¥'));
            }
        }else{
            tvPrice.setVisibility(View.VISIBLE);
            if(layoutPrice!=null) {
                layoutPrice.setVisibility(View.VISIBLE);
            }
            // The range prints priceMax first: min "5" and max "9" give "¥9 - ¥5". Each ¥ sign is
            // sized to 18 dp.
            tvPrice.setText(TextFormatUtils.highlightChar(String.format("¥%s - ¥%s",priceMax, priceMin), DensityUtils.dp2px(18.0F, AppContextHolder.getContext()), '¥'));
        }

    }
}
