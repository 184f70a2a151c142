/*
 * Provides string helpers for phone masking, truncation and list emptiness, plus span builders
 * that color or strike through text. The range helpers take character offsets. highlightBetween
 * and spanBetween turn start and end markers into offsets and hand them to highlightRange and
 * spanRange. Those two catch span errors such as out-of-range offsets, log them and return an
 * empty string.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.galtetra.daddylabbaselibrary.view.CenteredTextSpan;

import java.util.List;

public class TextFormatUtils {

    /**
     * Null, empty or shorter-than-11 input yields "". Anything after index 7 is kept, so
     * "13812345678" becomes "138****5678".
     */
    public static String maskPhone(String phone) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            sb.append(phone.substring(0, 3));
            sb.append("****");
            sb.append(phone.substring(7));
        }
        return sb.toString();
    }

    public static CharSequence strikeThrough(String text) {
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    public static CharSequence highlightRange(String str, int color, int start, int end) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        // end 0 covers both an empty range and an end marker not found by highlightBetween
        // (lastIndexOf -1 plus 1); either way the plain string is returned.
        if (start == end || end == 0) {
            return str;
        }

        try {
            // A negative start, as when indexOf finds no start marker, is clamped to 0 so the span
            // begins at the text start.
            if (start < 0) {
                start = 0;
            }
            Spannable span = new SpannableStringBuilder(str);
            span.setSpan(new ForegroundColorSpan(color),
                    start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return span;
        } catch (Exception e) {
            LogUtils.debug(e.toString());
            return "";
        }
    }

    public static CharSequence highlightBetween(String str, int color, String startWith, String endWith) {
        // The end offset is one past the start of the last endWith match, so only the first
        // character of endWith is covered. For example, "a[bc]d" with "[" and "]" gives offsets 1
        // to 5, coloring "[bc]".
        return highlightRange(str, color, str.indexOf(startWith), str.lastIndexOf(endWith) + 1);
    }
    public static CharSequence spanBetween(String str, int color, String startWith, String endWith) {
        return spanRange(str, color, str.indexOf(startWith), str.lastIndexOf(endWith) + 1);
    }

    /**
     * start is not clamped here. A negative start makes setSpan throw, which is caught and yields
     * "".
     */
    public static CharSequence spanRange(String str, int color, int start, int end) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        try {
            Spannable span = new SpannableStringBuilder(str);
            span.setSpan(new CenteredTextSpan(color),
                    start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return span;
        } catch (Exception e) {
            LogUtils.debug(e.toString());
            return "";
        }
    }

    public static CharSequence highlightChar(String str, int color, char c) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            Spannable span = new SpannableStringBuilder(str);
            // Each occurrence of c gets its own one-character span.
            for (int i = 0; i < span.length(); ++i) {
                if (c == span.charAt(i)) {
                    span.setSpan(new CenteredTextSpan(color),
                            i, i + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            return span;
        } catch (Exception e) {
            LogUtils.debug(e.toString());
            return "";
        }
    }

    /**
     * A string longer than maxChars keeps its first maxChars characters plus "...", so "abcdef"
     * with 4 gives "abcd...". Null or short input is returned as is.
     */
    public static String ellipsize(String str, int maxChars) {
        if (str != null && str.length() > maxChars) {
            return str.substring(0,maxChars)+"...";
        } else {
            return str;
        }
    }

    /**
     * Gives the same result as ellipsize for every input.
     */
    public static String truncate(String str, int maxChars) {
        if (str != null && str.length() > maxChars) {
            return str.substring(0,maxChars)+"...";
        } else {
            return str;
        }
    }

    public static <T> boolean isListEmpty(List<T> list){
        return list==null || list.isEmpty();
    }

}
