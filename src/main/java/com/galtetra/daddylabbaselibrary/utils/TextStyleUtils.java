/*
 * Wraps a string in a SpannableString with bold and/or color spans over the start-inclusive,
 * end-exclusive range, and masks phone numbers. The INCLUSIVE_INCLUSIVE flag makes text inserted
 * at either edge of a span take on its style.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class TextStyleUtils {

    public static CharSequence boldText(String s, int start, int end) {
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * colorId goes straight into ForegroundColorSpan as a color value; it is not resolved as a
     * resource.
     */
    public static CharSequence boldColorText(String s, int start, int end, int colorId) {
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static CharSequence colorText(String s, int start, int end, int colorId) {
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * Only input of exactly 11 characters is masked ("13812345678" becomes "138****5678"). Any
     * other length is returned unchanged, and a null phone throws on length().
     */
    public static String maskPhone(String phone){
        StringBuilder sb=new StringBuilder();
        if(phone.length()==11){
            sb.append(phone.subSequence(0,3))
                    .append("****")
                    .append(phone.subSequence(7,11));
            return sb.toString();
        }
        return phone;
    }
}
