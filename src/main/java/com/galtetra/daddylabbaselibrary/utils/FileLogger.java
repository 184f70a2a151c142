/*
 * info and error each log to logcat first and then call write. write is synchronized, so lines
 * from different threads do not interleave in the file.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.util.Log;

import com.galtetra.daddylabbaselibrary.base.AppContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and appends the same line to logs/app.log in the app's files folder. A failed
 * write is ignored.
 */
public class FileLogger {

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        // Before AppContextHolder has a context, only the logcat line goes out.
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "logs");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. A line
        // reads: time, level letter, slash, tag, colon, message.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        // Passing true opens the file in append mode, so earlier lines stay. Nothing here trims
        // the file.
        try (FileWriter writer = new FileWriter(new File(dir, "app.log"), true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (Exception ignored) {
        }
    }
}
