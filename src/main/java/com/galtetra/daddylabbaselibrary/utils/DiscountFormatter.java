package com.galtetra.daddylabbaselibrary.utils;

import java.math.BigDecimal;

public class DiscountFormatter {

    /**
    * 把折扣率转换为“几折”文案，如输入 0.95，则返回 9.5折
    */

    public static String formatDiscount(String discount){
        // Throws NumberFormatException on non-numeric input. 0.5 gives 5, so whole results read
        // "5折".
        double discountDouble = BigDecimal.valueOf(Double.valueOf(discount)).multiply(BigDecimal.TEN).doubleValue();
        if (Math.floor(discountDouble) < discountDouble) {
            return discountDouble + "折";
        } else {
            return (long) Math.floor(discountDouble) + "折";
        }
    }
}
