package com.galtetra.download.callback;

/**
 * Result of one download, delivered on the main thread.
 */
public interface DownloadCallback<T> {

    void onSuccess(T result);

    void onFail(Throwable e);
}
