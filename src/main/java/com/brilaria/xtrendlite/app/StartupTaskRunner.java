package com.brilaria.xtrendlite.app;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs the startup work of the launch screen off the main thread, one task after the other in the
 * order they were handed in. The single worker thread ends after 30 s without work.
 */
public final class StartupTaskRunner {

    private static final String TAG = "StartupTaskRunner";

    private static final class Holder {
        static final StartupTaskRunner INSTANCE = new StartupTaskRunner();
    }

    public static StartupTaskRunner getInstance() {
        return Holder.INSTANCE;
    }

    private final ExecutorService executor;

    private StartupTaskRunner() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), r -> {
                    Thread thread = new Thread(r, "startup-task");
                    thread.setDaemon(true);
                    return thread;
                });
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
    }

    /** Queues the task; an exception it throws is logged and does not stop later tasks. */
    public void execute(Runnable task) {
        if (task == null) {
            return;
        }
        executor.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.e(TAG, "startup task failed", e);
            }
        });
    }
}
