package com.galtetra.daddylabbaselibrary.utils;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of a cache folder (the settings page's "clear cache").
 */
public class CacheFileUtils {

    /**
     * Deletes everything inside dir; dir itself stays.
     */
    public static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    /**
     * The total size of the files under dir, as "0B", "12.5KB", "3.2MB" or "1.1GB".
     */
    public static String getFormattedSize(File dir) {
        double size = sizeOf(dir);
        if (size < 1024) {
            return (long) size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
