/*
 * Process-wide singleton that runs a task on an executor the caller supplies, either at once or
 * after a delay in milliseconds. One scheduler thread only waits out the delay and then hands the
 * task to that executor, so the task itself never runs on the scheduler thread.
 */
package com.galtetra.daddylabbaselibrary.text.span;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 延迟任务分发器
 */
public final class DelayTaskDispatcher {

    private static DelayTaskDispatcher instance = new DelayTaskDispatcher();

    /**
     * Single max-priority thread shared by all delayed posts; at the due time it only calls
     * executor.execute.
     */
    private ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(1, new ThreadFactory() {

                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r);
                    t.setName("Yc_Delay-Task-Dispatcher");
                    t.setPriority(Thread.MAX_PRIORITY);
                    return t;
                }
            });

    private DelayTaskDispatcher() {
    }

    public static DelayTaskDispatcher getInstance() {
        return instance;
    }

    public void postDelayed(long delay, final ExecutorService executor, final Runnable task) {
        // Only a delay of exactly 0 skips the scheduler and submits from the calling thread; a
        // negative delay goes to schedule, which treats it as no delay.
        if (0 == delay) {
            executor.execute(task);
        } else {
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    executor.execute(task);
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
    }
}
