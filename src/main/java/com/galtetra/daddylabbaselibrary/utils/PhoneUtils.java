package com.galtetra.daddylabbaselibrary.utils;

/**
 * Phone number checks (PhoneValidator's rule) and display.
 */
public class PhoneUtils extends PhoneValidator {

    public static boolean isMobile(String phone) {
        return isValidPhone(phone);
    }

    /**
     * The number with its middle four digits hidden (TextFormatUtils.maskPhone).
     */
    public static String formatPhone(String phone) {
        return TextFormatUtils.maskPhone(phone);
    }
}
