package com.galtetra.utils;

import android.text.TextUtils;

import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates from second timestamps, as older screens call them.
 */
public class DateUtils {

    /**
     * The current time as a second timestamp string.
     */
    public static String now() {
        return TimeUtils.currentTimestamp();
    }

    /**
     * Formats a second timestamp given as a string. With no pattern the result is the date alone
     * (yyyy-MM-dd, as TimeUtils.formatDate gives it), so a stored day compares equal to today's;
     * with a pattern the whole formatted text is returned. An empty or "null" timestamp gives "".
     */
    public static String format(String seconds, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return TimeUtils.formatDate(seconds, "");
        }
        if (TextUtils.isEmpty(seconds) || "null".equals(seconds)) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * A duration in milliseconds as mm:ss.
     */
    public static String formatDuration(int millis) {
        return TextFormatter.formatDuration(millis / 1000);
    }
}
