/*
 * String helpers for display: truncation, compact counts with a "w" suffix for units of ten
 * thousand, two-decimal prices, comma joining and mm:ss durations.
 */
package com.galtetra.daddylabbaselibrary.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class TextFormatter {

    /**
     * Keeps the first length characters and adds "..." when the text is longer: ("abcdef", 3)
     * gives "abc...". A null text throws.
     */
    public static String truncateText(String text, int length) {
        if (text.length() <= length) {
            return text;
        } else {
            return text.substring(0, length) + "...";
        }
    }

    /**
     * Returns the label for the label itself, for a negative value and for "0". Any other count
     * must be an integer string, since parseInt throws on "1.5".
     */
    public static String formatLikeCount(String count) {
        if ("喜欢".equals(count)) return "喜欢";
        if (Integer.parseInt(count) < 0) {
            return "喜欢";
        }
        if (count.equals("0")) {
            return "喜欢";
        }
        if (Float.valueOf(count) < 10000) {
            return count;
        }
        // Divides by 10000 and cuts the text one digit after the point without rounding: "15678"
        // gives 1.5678, which becomes "1.5w".
        float realFloat = (float) (Float.parseFloat(count) / 10000.0);
        int pos = String.valueOf(realFloat).indexOf(".");
        return String.valueOf(realFloat).substring(0, pos + 2) + "w";
    }

    /**
     * Works like formatLikeCount without the label cases and accepts decimals. "9999" comes back
     * unchanged.
     */
    public static String formatCount(String count) {
        if (count.equals("0")) {
            return "0";
        }
        if (Float.parseFloat(count) < 10000) {
            return count;
        }
        float realFloat = (float) (Float.parseFloat(count) / 10000.0);
        int pos = String.valueOf(realFloat).indexOf(".");
        return String.valueOf(realFloat).substring(0, pos + 2) + "w";

    }

    /**
     * Parsing through BigDecimal makes non-numeric text throw. The result always has two decimals:
     * "3" gives "3.00" and "3.456" gives "3.46".
     */
    public static String formatPrice(String price) {
        BigDecimal a = new BigDecimal(price);
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(a.doubleValue());
    }

    /**
     * ["a","b","c"] gives "a,b,c". An empty list gives "", and a single element is returned as is.
     */
    public static String joinWithComma(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list.size() == 1) {
            return list.get(0);
        }
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1) {
                sb.append(list.get(i) + ",");
            }
            if (i == list.size() - 1) {
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Turns seconds into zero-padded minutes and seconds: 125 gives "02:05". Minutes never roll
     * over into hours, so 6000 gives "100:00".
     */
    public static String formatDuration(int duration) {
        int min = duration / 60;
        int sec = duration % 60;
        String minUnit = "";
        String secUnit = "";
        if (min < 10) {
            minUnit = "0" + min;
        } else {
            minUnit = "" + min;
        }
        if (sec < 10) {
            secUnit = "0" + sec;
        } else {
            secUnit = "" + sec;
        }
        return minUnit + ":" + secUnit;
    }
}
