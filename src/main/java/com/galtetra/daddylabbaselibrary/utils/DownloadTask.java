/*
 * Downloads a URL to a file with resume support, and can be submitted as a Callable. fetch and
 * download choose the target file, then downloadFile makes a plain request to compare the remote
 * length with the local file and returns early when they match. Otherwise it requests the
 * remaining bytes with a Range header and writes them at the right offset. A network interceptor
 * wraps the body so progress is reported as bytes arrive. The result is the file path, or an empty
 * string in several failure and empty-body cases.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class DownloadTask implements Callable {

    private String url;
    /**
     * When non-empty, this is used as the full path of the target file, not as a directory that
     * holds it.
     */
    private String cacheDir;

    @Override
    public Object call() throws Exception {
        return fetch();
    }

    public DownloadTask(String url,String cacheDir) {
        this.url = url;
        this.cacheDir = cacheDir;
    }

    public String fetch() {
        // A null url returns "" without any request.
        if (url != null) { return download(url);};
        return "";
    }

    public static File getCacheFile(String url, String extension) {
        // The same url and extension always map to the same file name under the app's external
        // cache directory.
        return new File(BaseApplication.getInstance().getExternalCacheDir(),HashUtils.md5Short(url) + extension);
    }

    public static File getDownloadFile(String url) {
        // The name comes from md5Short of the URL, so a repeated download of the same URL lands in
        // the same file. That is what lets downloadFile skip or resume it.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/com.galtetra");
        if (!album.exists()) {
            album.mkdirs();
        }
        String extension = ".jpg";
        if (AppUtils.isGifUrl(url)) {
            extension = ".gif";
        }
        return new File(album,HashUtils.md5Short(url) + extension);
    }

    public String download(String url) {
        File targetFile;
        // A null or empty cacheDir falls back to the public downloads folder.
        if (TextUtils.isEmpty(cacheDir)) {
            targetFile = getDownloadFile(url);
        } else {
            targetFile = new File(this.cacheDir);
        }
        return downloadFile(url,targetFile,new ProgressListener(),true);
    }

    /**
     * When isContinue is false, any existing file is deleted first, so the download restarts from
     * byte 0.
     */
    public String downloadFile(String url, File targetFile, ProgressListener progressListener, boolean isContinue) {
        if (progressListener == null) {
            progressListener = new ProgressListener();
        }
        String fileName = targetFile.getName();
        //原始文件字节总长度
        long contentLength;

        // 创建请求
        Request request = new Request.Builder().url(url).build();
        // 创建OkHttpClient构建者
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //创建client对象
        OkHttpClient client = builder.build();
        //RealCall 对象
        Call call = client.newCall(request);
        try (Response mResponse = call.execute()) {
            // This first call fetches a full response only to read its length, and the body is
            // closed by try-with-resources. An unknown length is -1 and never matches. For
            // example, a local file of 5000 bytes against a remote length of 5000 completes
            // without a second request. Exceptions here are printed and the ranged request still
            // follows.
            contentLength = mResponse.body().contentLength();
            if (targetFile.length() == contentLength) {
                progressListener.onComplete(targetFile.getParent(),fileName);
                return targetFile.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isContinue) {
            targetFile.delete();
        }
        //已下载的字节长度
        long downloadLength = getDownloadedLength(targetFile);

        // 创建带断点下载的请求
        request = request.newBuilder()
                .header("RANGE", "bytes=" + downloadLength + "-")
                .build();

        ProgressListener finalProgressListener = progressListener;
        // A new client is built from the same builder so that only this second call carries the
        // progress interceptor. The interceptor's offset is downloadLength, whether or not the
        // server honors the range.
        builder.addNetworkInterceptor(chain -> proceedWithProgress(downloadLength, finalProgressListener, chain));
        client = builder.build();
        call = client.newCall(request);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                progressListener.onError("HTTP " + response.code());
                return "";
            }
            // A server that ignores the range sends the whole file, which is then written from the start.
            long offset = response.code() == 206 ? downloadLength : 0;
            // 原始文件下载总长度
            contentLength = response.body().contentLength();
            // An empty body reports completion but returns "" rather than the path.
            if (contentLength == 0) {
                // 下载完成
                progressListener.onComplete(targetFile.getParent(),fileName);
                return "";
            }

            // For example, an offset of 3000 plus a content length of 7000 gives a total of 10000.
            long totalLength = offset + contentLength;
            progressListener.onTotalLength(totalLength);

            // 用于缓冲
            byte[] buffer = new byte[2048];
            InputStream in = null;
            RandomAccessFile tmpAccessFile = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                in = response.body().byteStream();
                bufferedInputStream = new BufferedInputStream(in);
                // 使用RandomAccessFile 进行断点下载
                tmpAccessFile = new RandomAccessFile(targetFile, "rwd");
                // 定位将要下载的文件部分
                tmpAccessFile.setLength(offset);
                tmpAccessFile.seek(offset);

                int len;
                while ((len = bufferedInputStream.read(buffer)) != -1) {
                    tmpAccessFile.write(buffer, 0, len);
                }
                // 下载完成
                progressListener.onComplete(targetFile.getParent(),fileName);
            } catch (Exception e) {
                e.printStackTrace();
                progressListener.onError(e.getMessage());
            } finally {
                try {
                    //关闭各种的流
                    if (in != null) {
                        in.close();
                    }
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                    if (tmpAccessFile != null) {
                        tmpAccessFile.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // A failing request or body read reports onError and returns "".
            e.printStackTrace();
            progressListener.onError(e.getMessage());
            return "";
        }
        // 返回已下载文件
        return targetFile.getPath();
    }

    private Response proceedWithProgress(long downloadLength, ProgressListener finalProgressListener, Interceptor.Chain chain) throws IOException {
        // Registered as a network interceptor, so it wraps the response actually received from the
        // server, and reads of the returned body report progress.
        Response  response = chain.proceed(chain.request());
        ResponseBody responseBody = new ProgressResponseBody(response,downloadLength, finalProgressListener);
        return response.newBuilder().body(responseBody).build();

    }

    private long getDownloadedLength(File targetFile) {
        // A missing file counts as 0 bytes, so the range then starts at "bytes=0-".
        if (targetFile.exists()) {
            return targetFile.length();
        }
        return 0;
    }

    /**
     * Every method is a no-op, so callers override only what they need. The first three are
     * package-private, so only subclasses in this package can override them.
     */
    public static class ProgressListener{
        void onTotalLength(long totalLength) {}
        void onProgress(int currentLength) {}
        void onError(String msg) {}
        public void onComplete(String parent, String fileName) {}
    }


    /**
     * progress body
     */
    class ProgressResponseBody extends ResponseBody {
        private Response response;
        private ProgressListener listener;
        private long offset;

        public ProgressResponseBody(Response response, long offset, ProgressListener listener) {
            this.response = response;
            this.listener = listener;
            this.offset = offset;
        }

        @Override
        public MediaType contentType() {
            return response.body().contentType();
        }

        @Override
        public long contentLength() {
            return response.body().contentLength();
        }

        @Override
        public BufferedSource source() {
            // The count is cumulative across reads, and the end-of-stream -1 adds nothing.
            // Progress is reported in KiB including the offset. For example, an offset of 3000
            // plus 7000 bytes read gives 10000 / 1024 = 9.
            return Okio.buffer(new ForwardingSource(response.body().source()) {
                private long bytesRead = 0;
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    this.bytesRead += bytesRead == -1 ? 0 : bytesRead;

                    if (DownloadTask.ProgressResponseBody.this.listener != null) {
                        DownloadTask.ProgressResponseBody.this.listener.onProgress((int) ((this.bytesRead + offset) / 1024));
                    }
                    return bytesRead;
                }
            });
        }
    }
}
