package com.galtetra.download;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * One file to fetch: the URL and the path it is written to.
 */
public class DownloadRequest {

    private final String url;
    private final String destPath;

    public DownloadRequest(String url, String destPath) {
        this.url = url;
        this.destPath = destPath;
    }

    public String getUrl() {
        return url;
    }

    public String getDestPath() {
        return destPath;
    }

    /**
     * Where a picture saved from the given URL goes: the camera folder under DCIM, named after the
     * URL's last path segment (or the time, when the URL has none).
     */
    public static File getTargetFile(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + ".jpg";
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        return new File(dir, name);
    }
}
