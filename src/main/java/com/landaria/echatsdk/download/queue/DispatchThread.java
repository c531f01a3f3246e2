package com.landaria.echatsdk.download.queue;

import android.os.Handler;
import android.os.Looper;

/**
 * Queues work onto the thread of a Looper (for the downloader, the main thread).
 */
public class DispatchThread {

    private final Handler handler;

    public DispatchThread(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Runs at once when already on the looper's thread, else queues.
     */
    public void postRunnableScissors(Runnable runnable) {
        if (Looper.myLooper() == handler.getLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
