package com.galtetra.daddylabbaselibrary.download.callback;

/**
 * Result of a background download, delivered on the main thread.
 */
public interface TaskCallback<T> {
    void onComplete(T data);

    void onError(Throwable error);
}
