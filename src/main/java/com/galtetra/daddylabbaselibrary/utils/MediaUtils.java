/*
 * Static helpers for media files: copying a file, finding an image's pixel size, and saving a
 * base64 image to the camera folder so galleries can show it. getImageSize uses ImageRequest to
 * fetch and decode the image when the URL does not state its size. copyFile and getImageSize catch
 * and print their exceptions instead of throwing them, and saveBase64Image drops its exceptions
 * silently.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galtetra.daddylabbaselibrary.base.ResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MediaUtils {

    /**
     * Does nothing when the source file is missing. Otherwise the output is created or truncated,
     * and a running byte total is printed after each chunk. Try-with-resources closes both streams
     * even when a read or write fails.
     */
    public static void copyFile(String in, String out) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(in);
            if (oldfile.exists()) {
                try (InputStream is = new FileInputStream(in);
                     FileOutputStream fs = new FileOutputStream(out)) {
                    byte[] buffer = new byte[1444];
                    while ((byteread = is.read(buffer)) != -1) {
                        bytesum += byteread;
                        System.out.println(bytesum);
                        fs.write(buffer, 0, byteread);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void getImageSize(Context context, String url, ResultCallback<int[]> callback) {
        try {
            Uri uri = Uri.parse(url);
            int[] size = null;
            // Both w and h must be present. They are parsed as doubles and truncated, so
            // "?w=640.7&h=480" gives {640, 480}.
            if (uri.getQueryParameter("w") != null && uri.getQueryParameter("h") != null) {
                try {
                    size = new int[2];
                    size[0] = (int) Double.parseDouble(uri.getQueryParameter("w"));
                    size[1] = (int) Double.parseDouble(uri.getQueryParameter("h"));
                } catch (NumberFormatException e) {
                    // sizes that are not numbers are measured from the image, as if absent
                    size = null;
                }
            }
            if (size != null) {
                // The size from the query is passed back without loading the image.
                callback.callBack(true, size);
            } else {
                // Otherwise the image is downloaded as a bitmap and its decoded width and height
                // are reported. Only onResourceReady calls back, so a failed load never reaches
                // the callback.
                ImageRequest.builder()
                        .setUrl(url)
                        .setContext(context)
                        .build()
                        .loadInto(new SimpleTarget() {
                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                Bitmap bitmap = (Bitmap) resource;
                                int[] size = new int[2];
                                size[0] = bitmap.getWidth();
                                size[1] = bitmap.getHeight();
                                callback.callBack(true, size);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void saveBase64Image(String base64, Context context) {
        // TextUtils.isEmpty catches both null and "".
        if (TextUtils.isEmpty(base64)) return;
        FileOutputStream out = null;
        //对base64解码保存图片
        try {
            // a data URL's "data:image/...;base64," prefix is dropped; a string without one is all base64
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(",") + 1), Base64.DEFAULT);
            //处理数据
            for (int i = 0; i < bytes.length; ++i) {
                if (bytes[i] < 0) {
                    bytes[i] += 256;
                }
            }
            //把保存的文件放入到Android相机目录，从而可以在相册中展示图片
            //noinspection deprecation
            String dirName = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

            // Creates DCIM/Camera under external storage if it is missing. The file is named by
            // the current time in milliseconds with a .jpg extension, whatever format the bytes
            // actually hold.
            new File(dirName).mkdirs();
            File file = new File(dirName, System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            out.close();

            Uri uri = Uri.fromFile(file);
            // The media-scanner broadcast asks the system to index the new file so it shows up in
            // the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (Exception e) {
        } finally {
            // On success the stream is already closed, and a second close does no harm. This close
            // covers failures that happen before the first one.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
