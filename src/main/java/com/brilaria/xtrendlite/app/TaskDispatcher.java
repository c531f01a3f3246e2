/*
 * Gives out one lazily built ExecutorService: getInstance creates the dispatcher with
 * double-checked locking, getExecutor builds the pool on its first call, and execute2 sends each
 * task to that pool.
 */
package com.brilaria.xtrendlite.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 框架 内部 任务线程池调度
 */
public class TaskDispatcher {
    private static TaskDispatcher dispatcherInstance;

    public static TaskDispatcher getInstance() {
        if (dispatcherInstance == null) {
            synchronized (TaskDispatcher.class) {
                if (dispatcherInstance == null) {
                    dispatcherInstance = new TaskDispatcher();
                }
            }
        }
        return dispatcherInstance;
    }

    private ExecutorService executor;

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // With zero core threads and a SynchronousQueue, each task goes straight to an idle
            // thread or a new one, so the thread count has no practical limit. Idle threads end
            // after 60 seconds, and non-daemon threads keep the process running while they work.
            this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable runnable) {
                            Thread thread = new Thread(runnable, "Core Dispatcher");
                            thread.setDaemon(false);
                            return thread;
                        }
                    });
        }
        return executor;
    }

    private TaskDispatcher() {
    }


    public void execute2(Runnable task) {
        getExecutor().execute(task);
    }


}
