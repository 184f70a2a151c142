/*
 * Converts Unix timestamps, given as strings or longs in seconds or milliseconds, into display
 * strings, and turns durations into Chinese text or clock-style strings. The string-based
 * formatters share one pattern: null, empty or the literal text null yield an empty string, an
 * empty format falls back to a default pattern, and seconds become milliseconds by appending three
 * zeros. formatDateTime and formatRelativeTime build on formatDate and formatTime, and formatClock
 * delegates to formatClockWithHours.
 */
package com.galtetra.daddylabbaselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * 格式化日期时间
     */
    public static String formatDateTime(String d, String format) {
        // Date above, time below; both halves slice the formatted text by fixed character
        // positions, so format must place the date in the first ten characters and the time in
        // positions 11 to 18.
        return formatDate(d, format) + "\n" +
                formatTime(d, format);
    }

    /**
     * 将毫秒转换为分钟
     */
    public static int toMinutes(long mss) {
        // Integer division truncates, so 119,999 ms gives 1 minute.
        return (int) (mss / 1000 / 60);
    }

    /**
     * 根据秒级时间戳，获取格式化的日期时间
     */
    public static String formatTimestamp(long s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The multiplication is done in long arithmetic, so large second values do not overflow an
        // int.
        return simpleDateFormat.format(new Date(s * 1000));
    }

    /**
     * 格式化日期
     * 输入：秒级时间戳 (String)
     * 输出：格式化结果的前10位，如 yyyy-MM-dd
     * format 输入要转换的时间格式，如果为空则默认是yyyy-MM-dd HH:mm:ss
     */
    public static String formatDate(String d, String format) {

        if (d == null || d.isEmpty() || "null".equals(d)) {
            return "";
        }

        String fomatString;
        if (format == null || format.isEmpty()) {
            fomatString = "yyyy-MM-dd HH:mm:ss";
        } else {
            fomatString = format;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fomatString);
        // Appending "000" turns "1524212262" into 1524212262000 ms; a non-numeric string throws
        // NumberFormatException.
        Date date = new Date(Long.valueOf(d + "000"));

        String dateString = simpleDateFormat.format(date);

        // Keeps the first ten characters, the yyyy-MM-dd part under the default pattern; a format
        // producing fewer characters makes substring throw.
        return dateString.substring(0, 10);
    }

    /**
     * 格式化时间
     * 输入：秒级时间戳 (String)
     * 输出：[hour:minute:second]
     * format 输入要转换的时间格式，如果为空则默认是yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(String d, String format) {

        if (d == null || d.isEmpty() || "null".equals(d)) {
            return "";
        }

        String fomatString;
        if (format == null || format.isEmpty()) {
            fomatString = "yyyy-MM-dd HH:mm:ss";
        } else {
            fomatString = format;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fomatString);
        Date date = new Date(Long.valueOf(d + "000"));

        String dateString = simpleDateFormat.format(date);

        // Characters 11 to 18 are the HH:mm:ss part of the default pattern; index 10 is the
        // separating space.
        return dateString.substring(11, 19);
    }

    /**
     * 格式化时间
     * 输入：秒级时间戳 (String)
     * 输出：yyyy-MM-dd HH：mm：ss
     */
    public static String formatFullDateTime(String d, String format) {

        if (d == null || d.isEmpty() || "null".equals(d)) {
            return "";
        }

        String fomatString;
        if (format == null || format.isEmpty()) {
            fomatString = "yyyy-MM-dd HH:mm:ss";
        } else {
            fomatString = format;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fomatString);

        Date date = new Date(Long.valueOf(d + "000"));
        String dateString = simpleDateFormat.format(date);

        return dateString;
    }

    /**
     * 获取选择时间，输出格式化字符串
     * <p>
     * d 毫秒级时间戳
     */
    public static String formatMillisTimestamp(String d, String format) {

        if (d == null || d.isEmpty() || "null".equals(d)) {
            return "";
        }

        String fomatString;
        if (format == null || format.isEmpty()) {
            fomatString = "yyyy-MM-dd HH:mm:ss";
        } else {
            fomatString = format;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fomatString);
        // Unlike the other string formatters, d is already in milliseconds, so no zeros are
        // appended.
        Date date = new Date(Long.valueOf(d));

        String dateString = simpleDateFormat.format(date);

        return dateString;
    }

    /**
     * 格式化日期
     * 输入：1524212262 (String)
     * 输出：yyyy-MM-dd
     * format 输入要转换的时间格式，如果为空则默认是yyyy-MM-dd
     */
    public static String formatDateYMD(String d, String format) {
        if (d == null || d.isEmpty() || "null".equals(d)) {
            return "";
        }

        String fomatString;
        if (format == null || format.isEmpty()) {
            fomatString = "yyyy-MM-dd";
        } else {
            fomatString = format;
        }
        // The default here is date only, unlike the yyyy-MM-dd HH:mm:ss default used by the
        // methods above.
        return new SimpleDateFormat(fomatString).format(new Date(Long.valueOf(d + "000")));
    }

    /**
     * 把一个秒级时间戳(如1524212262)格式化，format 为空时默认为 yyyy.MM.dd
     *
     * @param s the second
     * @return yyyy.MM.dd
     */
    public static String formatDotted(long s, String format) {
        // Takes seconds as a long, so there is no null or empty check, only the fallback to the
        // dotted date pattern.
        String fomatString;
        if (format == null || format.isEmpty()) {
            fomatString = "yyyy.MM.dd";
        } else {
            fomatString = format;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fomatString);
        Date date = new Date(s * 1000);
        return simpleDateFormat.format(date);
    }

    /**
     * 格式化时间
     * 输入："1524212262" (String)
     * 输出：2010-08-08 12:23
     */
    public static String formatDateTimeMinute(String d, String format) {

        if (d == null || d.isEmpty() || "null".equals(d)) {
            return "";
        }

        String fomatString;
        if (format == null || format.isEmpty()) {
            // The default stops at minutes, so seconds are dropped from the output.
            fomatString = "yyyy-MM-dd HH:mm";
        } else {
            fomatString = format;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fomatString);
        Date date = new Date(Long.valueOf(d + "000"));

        String dateString = simpleDateFormat.format(date);

        return dateString;
    }

    /**
     * 获取当前的时间戳（秒）
     */
    public static String currentTimestamp() {
        // Integer division drops the millisecond part, leaving the current whole second.
        long tempString = System.currentTimeMillis() / 1000;
        return String.valueOf(tempString);
    }

    /**
     * 获取时间间隔的方法(秒级)
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public static String describeDaysUntil(long startTime, long endTime) {

        // The gap is converted to milliseconds and compared with one day; any gap under a day,
        // including negative ones, gives the within-one-day text, otherwise whole days truncated,
        // so 190,000 s gives 2.
        long diff = (endTime - startTime) * 1000;
        String strDay;

        if (diff < 24 * 60 * 60 * 1000) {
            strDay = "1天内";
        } else {
            int day = (int) (diff / 24L / 60L / 60L / 1000L);
            strDay = day + "天后";
        }
        return strDay;
    }

    /**
     * 秒数转成时间差的方法
     *
     * @param time 时间戳的解析之后的一个差值，单位秒的格式
     */
    public static String formatDurationSeconds(long time) {
        String result;
        //当传进来的时间小于0秒时，返回0秒
        if (time < 0) {
            result = "0秒";
        } else if (time < 60) {//time小于60时显示time秒
            result = time + "秒";
        } else if (time < 24 * 60 * 60 && time >= 60) {//time不小于60且小于一天时
            // Under an hour shows whole minutes only, so 125 s gives 2 minutes.
            if (time < 3600) {//time小于3600时显示time/60+分钟
                result = time / 60 + "分钟";
            } else {//time不小于3600时显示小时+分钟
                // These are long divisions before floor and ceil see them, so results truncate:
                // 3725 s gives hour 1 and min (3725 - 3600) / 60 = 2, printed as 1 hour 2 minutes
                // with seconds dropped.
                int hour = (int) Math.floor(time / 3600);//time除以3600的商为小时数
                int min = (int) Math.ceil((time - hour * 3600) / 60);//除去小时后剩余的分钟数
                int sec = (int) time % 60;//time除以60的余数就是秒钟

                result = hour + "小时" + min + "分钟";
            }

        } else {//time不小于一天时显示天+小时+分钟
            // From one day up: 90,061 s gives day 1, hour (90,061 - 86,400) / 3600 = 1 and min
            // (90,061 - 3600 - 86,400) / 60 = 1, so 1 day 1 hour 1 minute.
            int day = (int) Math.floor(time / (24 * 3600));//time除以一天的秒数的商为天数
            int hour = (int) Math.ceil((time - day * 24 * 3600) / 3600);//除去天数后剩余的小时数
            int min = (int) Math.ceil((time - hour * 3600 - day * 24 * 3600) / 60);
            int sec = (int) time % 60;
            result = day + "天" + hour + "小时" + min + "分钟";
        }
        return result;
    }

    /**
     * 格式化相对时间
     * 输入：秒级时间戳 (String)
     * 输出：15分钟前
     */
    public static String formatRelativeTime(String s) {

        String resultTime = "";
        long currentTime = System.currentTimeMillis() / 1000;
        // Duration is seconds since the timestamp; there is no empty check here, so null or
        // non-numeric s makes parseLong throw NumberFormatException.
        long duration = currentTime - Long.parseLong(s);

        // Under five minutes, including future timestamps with negative duration, gives the
        // just-now text; 7200 s gives 2 hours ago, and five days or more falls back to formatDate
        // with the default pattern.
        if (duration < 5 * 60) {
            resultTime = "刚刚";
        } else if (duration >= 5 * 60 && duration < 60 * 60) {
            resultTime = String.valueOf(duration / 60) + "分钟前";
        } else if (duration >= 60 * 60 && duration < 60 * 60 * 24) {
            resultTime = String.valueOf(duration / (60 * 60)) + "小时前";
        } else if (duration >= 60 * 60 * 24 && duration < 60 * 60 * 24 * 5) {
            resultTime = String.valueOf(duration / (60 * 60 * 24)) + "天前";
        } else {
            resultTime = formatDate(s, "");
        }

        return resultTime;
    }

    /**
     * 格式化时长
     * 输入：time (毫秒)
     * 输出：HH:mm:ss，小时为00时省略为 mm:ss
     *
     * @param time 毫秒
     */
    public static String formatTimeOfDay(long time) {
        // 使用给定的格式创建一个SimpleDateFormat对象
        SimpleDateFormat simpledateformat = new SimpleDateFormat("HH:mm:ss");
        // Subtracting the raw zone offset makes the local-time formatter print the duration as if
        // counted from midnight, so 3,725,000 ms gives 01:02:05.
        time -= TimeZone.getDefault().getRawOffset();
        // 抵消时区偏移后按时长格式化
        String formatted = simpledateformat.format(time);
        // A zero hour is stripped, so 125,000 ms prints 02:05.
        return formatted.startsWith("00:") ? formatted.substring(3) : formatted;
    }

    /**
     * 格式化时间
     * 输入："time = 934000 (毫秒)"
     * 输出：15:34
     *
     * @param time 毫秒
     */
    public static String formatClock(int time) {
        // Passes false, so hours appear only when the time reaches at least one hour.
        return formatClockWithHours(time, false);
    }

    /**
     * 格式化时间
     *
     * @param time         毫秒
     * @param includeHours 是否包含小时
     */
    public static String formatClockWithHours(int time, boolean includeHours) {

        // Splits milliseconds into seconds, minutes within the hour and total hours; hours are not
        // wrapped at 24.
        int seconds = time / 1000 % 60;
        int minute = time / 1000 / 60 % 60;
        int hours = time / 1000 / 60 / 60;
    
        // includeHours pads hours to two digits; otherwise nonzero hours print unpadded, so
        // 3,725,000 ms gives 1:02:05 instead of 01:02:05.
        if (hours > 0 || includeHours) {
            return String.format(Locale.getDefault(), includeHours ? "%02d:%02d:%02d" : "%d:%02d:%02d", hours, minute, seconds);
        }
    
        return String.format(Locale.getDefault(), "%02d:%02d", minute, seconds);
    }


    public static String formatElapsed(long time) {

        // Truncates to whole seconds first; 90,061,000 ms is 1 day 1 hour 1 minute 1 second and
        // prints with the day prefix, an hour or more prints HH:mm:ss, and anything shorter prints
        // only mm:ss.
        int seconds = (int) (time / 1000);

        // 定义整数变量day,hour,minute,second
        int day = seconds / 60 / 60 / 24;
        int hour = (seconds - day * 3600 * 24) / 3600;
        int minute = (seconds - day * 24 * 3600 - hour * 3600) / 60;
        int second = seconds % 60;

        if (day > 0) {
            return String.format(Locale.getDefault(), "%d天 %02d:%02d:%02d", day, hour, minute, second);
        }

        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }

        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }
}
