package com.galtetra.daddylabbaselibrary.utils;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits, starting with 1 and a second digit from 3 to 9.
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }
}
