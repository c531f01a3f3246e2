package com.landaria.echatsdk.logs.thread;

import android.os.Handler;

import com.landaria.echatsdk.core.utils.ThreadUtils;

/**
 * Runs tasks one at a time on the thread of a Handler (the log manager's background
 * HandlerThread), so they never run alongside the handler's messages.
 */
public class HandlerThreadExecutor {

    private final Handler handler;

    public HandlerThreadExecutor(Handler handler) {
        this.handler = handler;
    }

    public <T> void execute(ThreadUtils.Task<T> task) {
        handler.post(task);
    }

    public <T> void executeWithDelay(ThreadUtils.Task<T> task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
