package com.galtetra.daddylabbaselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.base.ResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads a picture for sharing and prepares its upload sizes.
 */
public class ImageLoadUtils {

    /**
     * Downloads the image on a worker thread and reports, on the main thread, three files: [0] the
     * download, [1] the image as JPEG within imageMaxKb kilobytes, [2] a thumbnail of at most
     * 150 px a side within thumbMaxKb kilobytes. A failed download reports false and null.
     */
    public static void downloadImages(String url, ResultCallback<File[]> callback, int imageMaxKb, int thumbMaxKb) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File[] files = null;
            try {
                File original = Glide.with(BaseApplication.getApp()).downloadOnly().load(url).submit().get();
                Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath());
                if (bitmap != null) {
                    File dir = BaseApplication.getApp().getCacheDir();
                    String name = Integer.toHexString(url.hashCode());
                    File image = write(new File(dir, name + "_image.jpg"), FileUtils.compress(bitmap, imageMaxKb));
                    float scale = Math.min(1f, 150f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                            Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                    File thumb = write(new File(dir, name + "_thumb.jpg"), FileUtils.compress(thumbBitmap, thumbMaxKb));
                    files = new File[]{original, image, thumb};
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            File[] result = files;
            main.post(() -> callback.callBack(result != null, result));
        }).start();
    }

    /**
     * The file's bytes; an empty array when it cannot be read.
     */
    public static byte[] toBytes(File file) {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    private static File write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }
}
