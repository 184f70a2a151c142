package com.galtetra.daddylabbaselibrary.utils;

/**
 * Small whole numbers written in Chinese numerals, as in "送你三张优惠券": 0 to 99.
 */
public class IntToChineseUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 10 gives 十, 12 十二, 20 二十, 21 二十一. Negative numbers and numbers from 100 up are given
     * in Arabic digits.
     */
    public static String toChinese(int number) {
        if (number < 0 || number >= 100) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10;
        int units = number % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (units == 0 ? "" : DIGITS[units]);
    }
}
