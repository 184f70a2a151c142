/*
 * Fetches a URL on a new thread per request, creating the destination's parent folders and
 * streaming the body to the file. The result, success or failure, is posted to the callback on the
 * main thread.
 */
package com.galtetra.download;

import android.os.Handler;
import android.os.Looper;

import com.galtetra.download.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a file over HTTP on a background thread and writes it to the request's path; the
 * callback gets that path, or the failure, on the main thread.
 */
public class DownloadClient {

    /**
     * A single instance, so every download shares the same OkHttpClient.
     */
    private static final DownloadClient INSTANCE = new DownloadClient();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadClient getInstance() {
        return INSTANCE;
    }

    public void download(DownloadRequest request, DownloadCallback<String> callback) {
        new Thread(() -> {
            try {
                File dest = new File(request.getDestPath());
                File dir = dest.getParentFile();
                // A missing parent folder is created; if that fails, the download ends through
                // onFail.
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                // try-with-resources closes the response and its body even when reading throws.
                try (Response response = client.newCall(new Request.Builder().url(request.getUrl()).build()).execute()) {
                    // Non-2xx responses fail with the HTTP code in the message, for example "HTTP
                    // 404".
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Copies in 8 KB chunks until read returns -1; any existing file at the path
                    // is overwritten.
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(dest)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                mainHandler.post(() -> callback.onSuccess(dest.getPath()));
            } catch (Throwable e) {
                // Throwable is caught, so any failure, errors included, reaches onFail.
                mainHandler.post(() -> callback.onFail(e));
            }
        }).start();
    }
}
