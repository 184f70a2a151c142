/*
 * Runs work on one cached thread pool that the whole process shares through getInstance. The plain
 * forms hand a task straight to the pool. The two callback forms run the Callable on a pool
 * thread, then post either its result or anything it throws to the main looper, so the callbacks
 * may touch views.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.os.Handler;
import android.os.Looper;

import com.galtetra.daddylabbaselibrary.download.callback.TaskCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs work on a shared background thread pool. Results and errors of the callback forms are
 * posted back to the main thread.
 */
public class BackgroundTaskRunner {

    private static final BackgroundTaskRunner INSTANCE = new BackgroundTaskRunner();
    /**
     * A cached pool starts new threads when none are idle and reuses idle ones, so a task never
     * waits behind a slow one.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BackgroundTaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    /**
     * This form takes the download package's TaskCallback and reports success through onComplete;
     * the form below reports through onSuccess.
     */
    public <T> void execute(Callable<T> task, TaskCallback<T> callback) {
        executor.execute(() -> {
            try {
                T result = task.call();
                mainHandler.post(() -> callback.onComplete(result));
            } catch (Throwable e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    public <T> void execute(Callable<T> task, com.galtetra.daddylabbaselibrary.task.callback.TaskCallback<T> callback) {
        executor.execute(() -> {
            try {
                T result = task.call();
                mainHandler.post(() -> callback.onSuccess(result));
            } catch (Throwable e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }
}
