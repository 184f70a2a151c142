package com.galtetra.daddylabbaselibrary.task.callback;

/**
 * Result of a background task, delivered on the main thread.
 */
public interface TaskCallback<T> {
    void onSuccess(T data);

    void onError(Throwable throwable);
}
