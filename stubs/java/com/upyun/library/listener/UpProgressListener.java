// Stand-in for the Upyun upload SDK (com.upyun.library; not served).
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWrite, long contentLength);
}
