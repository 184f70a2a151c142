/*
 * Records uncaught exceptions and arbitrary messages as timestamped lines in a size-capped log
 * file under the app's external Documents/log folder. The singleton from getInstance serves as an
 * uncaught-exception handler: it renders the throwable and each nested cause into text, passes it
 * to the static writeLog, then kills the process. writeLog keeps two files, a current one that
 * lines are appended to and a previous one that takes over the current content once the next line
 * would push the current file past 4 MiB.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Process;

import com.galtetra.BaseApplication;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class CrashLogger implements Thread.UncaughtExceptionHandler {

    //为日志开关
    public static Boolean enabled;
    /**
     * The chained assignment sets enabled to true as a side effect of initialising defaultEnabled.
     */
    private static Boolean defaultEnabled = enabled = true;

    //日志级别
    private static char verboseLevel = 'v';

    //日志计数
    private static int counter = 0;
    //Rom日志大小限制
    private static final int FILE_MAX_SIZE = 1024 * 1024 * 4;
    //日志文件名
    private static String currentLogName = "android_galtetra_cur.log";
    private static String previousLogName = "android_galtetra_pre.log";

    //日志档案格式化
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private Context context;
    private static String logDirectory;

    /**
     * Double-checked locking on the volatile instance; only the first caller's context is kept,
     * reduced to the application context so no Activity is held.
     */
    public static CrashLogger getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashLogger.class) {
                if (instance == null) {
                    instance = new CrashLogger(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static volatile CrashLogger instance;

    private CrashLogger(Context context) {
        this.context = context;
    }


    // 当UncaughtException发生时会转入该重写的方法来处理
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        // After the top-level trace, each cause down the chain is printed in turn until getCause
        // returns null.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        String result = sw.toString();
        // The log is written synchronously before the kill, since nothing runs in this process
        // after killProcess.
        CrashLogger.writeLog("e", "CrashHandler", result);
        // 结束应用进程
        Process.killProcess(Process.myPid());
    }


    /**
     * 写入log到日志文件(外部文件目录下Documents/log文件夹)
     */

    public static void writeLog(String lvl, String tag, String detail) {
        try {
            // The directory is resolved once and cached; if BaseApplication has no instance yet,
            // logDirectory stays null, new File below throws NullPointerException, and the catch
            // prints it instead of writing.
            if (logDirectory == null && BaseApplication.getInstance() != null) {
                logDirectory = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "log";
            }
            Date now;
            StringBuilder writeBuff;//输入内容格式档
            now = new Date();
            writeBuff = new StringBuilder();
            // Line layout is timestamp, upper-cased level, slash, tag, a full-width colon, detail
            // and newline, so level "e" and tag "CrashHandler" give "... E/CrashHandler：" followed
            // by the trace.
            writeBuff.append(dateFormat.format(now));
            writeBuff.append(" ");
            writeBuff.append(lvl.toUpperCase());
            writeBuff.append("/");
            writeBuff.append(tag);
            writeBuff.append("：");
            writeBuff.append(detail);
            writeBuff.append("\n");

            File dir = new File(logDirectory);
            if (!dir.exists()) {
                // If the folder or either file cannot be created, the line is dropped without any
                // error.
                if (!dir.mkdirs()) {
                    return;
                }
            }
            File currentLogFile = new File(dir.toString(), currentLogName);
            File previousLogFile = new File(dir.toString(), previousLogName);
            if (!currentLogFile.exists()) {
                if (!currentLogFile.createNewFile()) {
                    return;
                }
            }
            if (!previousLogFile.exists()) {
                if (!previousLogFile.createNewFile()) {
                    return;
                }
            }
            // With the cap at 4,194,304 bytes, a 4,194,000-byte current file plus a 400-byte line
            // triggers rotation before the append.
            if (currentLogFile.length() + writeBuff.toString().getBytes().length > FILE_MAX_SIZE) {
                // Okio.sink opens without append, so the previous file is replaced by the current
                // content, not grown; only one older generation survives.
                BufferedSink bs = Okio.buffer(Okio.sink(previousLogFile));
                Source src = Okio.source(currentLogFile);
                try {
                    bs.writeAll(src);
                    //刷新缓存数据
                    bs.flush();
                } finally {
                    src.close();
                    bs.close();
                }
                //保存前的清空
                BufferedSink bs2 = Okio.buffer(Okio.sink(currentLogFile));
                bs2.writeString("", Charset.forName("utf-8"));
                bs2.flush();
                bs2.close();
            }


            // appendingSink adds the line at the end of the current file, and the finally closes
            // it even when the write fails.
            BufferedSink bs2 = Okio.buffer(Okio.appendingSink(currentLogFile));
            try {
                bs2.writeString(writeBuff.toString(), Charset.forName("utf-8"));
                bs2.flush();
            } finally {
                bs2.close();
            }

        } catch (Exception ex) {
            // Any failure is swallowed after printing, so writeLog never throws to its caller,
            // including the crash handler.
            ex.printStackTrace();
        }
    }

}
