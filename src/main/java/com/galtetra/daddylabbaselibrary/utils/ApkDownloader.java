/*
 * Downloads a file from an HTTP address to a fixed name in the external storage root, and shows
 * progress on a ProgressDialog as bytes arrive. The single static method does all the work. It
 * checks that storage is mounted, opens the connection, sizes the dialog from the response length,
 * and then streams the body in 1 KB chunks.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从指定地址获取升级文件，写入SD卡
 *
 */

public class ApkDownloader {
    public static File downloadApk(String path, ProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            //得到httpUrl的链接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The 5000 ms limit covers only establishing the connection; no read timeout is set.
            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // The file name is fixed, so each download overwrites the file left by the one before.
            File file = new File(Environment.getExternalStorageDirectory(), "galtetra.apk");
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    //获取当前下载量
                    pd.setProgress(total);
                }
            } finally {
                // Nested finally blocks let each close run even if an earlier one throws. The file
                // stream closes first, then the input streams, and the connection is disconnected
                // last.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } finally {
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                        is.close();
                    } finally {
                        conn.disconnect();
                    }
                }
            }
            return file;
        } else {
            // Null means storage was not mounted; network and file errors are thrown to the caller
            // instead.
            return null;
        }
    }
}
