package com.galtetra.daddylabbaselibrary.utils;

import java.util.regex.Pattern;

/**
 * Checks of phone numbers (PhoneValidator's rule), passwords and web addresses.
 */
public class PasswordUtils extends PhoneValidator {

    /**
     * 6 to 20 characters, letters and digits only, with at least one of each.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");
    private static final Pattern URL = Pattern.compile("^(https?)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);

    public static boolean isMobileNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isUrl(String url) {
        return url != null && URL.matcher(url).matches();
    }

    /**
     * TextFormatUtils.maskPhone: 13812345678 gives 138****5678.
     */
    public static String maskPhone(String phone) {
        return TextFormatUtils.maskPhone(phone);
    }
}
