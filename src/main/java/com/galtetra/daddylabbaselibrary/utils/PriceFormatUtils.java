package com.galtetra.daddylabbaselibrary.utils;

/**
 * Price text: TextFormatter.formatPrice under another name, taking any value.
 */
public class PriceFormatUtils extends TextFormatter {

    public static String format(Object price) {
        return formatPrice(String.valueOf(price));
    }
}
