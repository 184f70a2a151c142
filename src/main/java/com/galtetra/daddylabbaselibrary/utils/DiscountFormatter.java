package com.galtetra.daddylabbaselibrary.utils;

public class DiscountFormatter {

    /**
    * 把折扣率转换为“几折”文案，如输入 0.95，则返回 9.5折
    */

    public static String formatDiscount(String discount){
        // Throws NumberFormatException on non-numeric input. 0.5 gives 5.0, so whole results read
        // "5.0折".
        double discountDouble = Double.valueOf(discount) * 10;
        if (Math.floor(discountDouble) < discountDouble) {
            return discountDouble + "折";
        } else {
            return Math.floor(discountDouble) + "折";
        }
    }
}
