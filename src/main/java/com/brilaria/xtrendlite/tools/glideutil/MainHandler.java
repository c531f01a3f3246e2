package com.brilaria.xtrendlite.tools.glideutil;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * A handler on the main thread unless another looper is given.
 */
public class MainHandler extends Handler {

    public MainHandler() {
        super(Looper.getMainLooper());
    }

    public MainHandler(@NonNull Looper looper) {
        super(looper);
    }

    public MainHandler(@NonNull Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    /** Runs the task after the delay, replacing an earlier post of the same task. */
    public boolean postTaskDelayed(Runnable task, long delayMillis) {
        removeCallbacks(task);
        return postDelayed(task, delayMillis);
    }

    public void removeMessage(int what) {
        removeMessages(what);
    }

    /** Sends an empty message after the delay, replacing one with the same code still waiting. */
    public boolean sendDelayed(int what, long delayMillis) {
        removeMessages(what);
        return sendEmptyMessageDelayed(what, delayMillis);
    }
}
