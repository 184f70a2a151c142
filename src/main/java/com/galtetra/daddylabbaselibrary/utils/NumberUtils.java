package com.galtetra.daddylabbaselibrary.utils;

import java.math.BigDecimal;

/**
 * Number text for display.
 */
public class NumberUtils {

    /**
     * Drops trailing zeros of a decimal number, e.g. "8.0" gives "8" and "8.50" gives "8.5". Text
     * that is not a number comes back unchanged.
     */
    public static String formatNumber(String number) {
        try {
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return number;
        }
    }
}
