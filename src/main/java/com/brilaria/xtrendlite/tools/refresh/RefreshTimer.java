package com.brilaria.xtrendlite.tools.refresh;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Periodic polling helper. Once started, every {@link #getInterval()} ms it runs
 * {@link RefreshCallback#doWork()} on a background thread and hands the result to
 * {@link RefreshCallback#onResult(Object)} on the main thread, then schedules the next tick.
 * {@link #reset()} / {@link #stop()} cancel the polling until {@link #start()} is called again;
 * {@link #release()} also frees the worker thread and the callback.
 */
public class RefreshTimer {

    private static final String TAG = "RefreshTimer";
    private static final long DEFAULT_INTERVAL = 5000L;

    /** Work run on each tick (background thread) and its result (main thread). */
    public interface RefreshCallback {
        Object doWork();

        void onResult(Object result);
    }

    private final WeakReference<Context> contextRef;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private RefreshCallback callback;
    private long interval = DEFAULT_INTERVAL;
    private volatile boolean running;
    /** Bumped on every start/stop so that ticks of an earlier run are dropped. */
    private volatile int generation;

    public RefreshTimer(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    public RefreshCallback getCallback() {
        return callback;
    }

    /** Interval between two ticks, in milliseconds. */
    public void setInterval(long intervalMs) {
        this.interval = intervalMs > 0 ? intervalMs : DEFAULT_INTERVAL;
    }

    public void setIntervalMs(long intervalMs) {
        setInterval(intervalMs);
    }

    public long getInterval() {
        return interval;
    }

    public boolean isRunning() {
        return running;
    }

    /** Sets the callback and starts polling. */
    public void start(RefreshCallback callback) {
        setCallback(callback);
        start();
    }

    /** Starts polling; the first tick comes one interval from now. No-op while already running. */
    public synchronized void start() {
        if (running || callback == null) {
            return;
        }
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, TAG);
                t.setDaemon(true);
                return t;
            });
        }
        running = true;
        final int gen = ++generation;
        scheduleNext(gen);
    }

    /** Cancels the pending ticks; polling resumes on the next {@link #start()}. */
    public synchronized void reset() {
        running = false;
        generation++;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void stop() {
        reset();
    }

    /** Stops polling for good and frees the worker thread and the callback. */
    public synchronized void release() {
        reset();
        callback = null;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private void scheduleNext(final int gen) {
        mainHandler.postDelayed(() -> tick(gen), interval);
    }

    private boolean isContextGone() {
        Context context = contextRef.get();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    private void tick(final int gen) {
        if (!running || gen != generation) {
            return;
        }
        if (isContextGone()) {
            release();
            return;
        }
        final RefreshCallback cb = callback;
        final ExecutorService ex = executor;
        if (cb == null || ex == null || ex.isShutdown()) {
            return;
        }
        ex.execute(() -> {
            Object result = null;
            try {
                result = cb.doWork();
            } catch (Exception e) {
                Log.w(TAG, "refresh work failed", e);
            }
            final Object data = result;
            mainHandler.post(() -> {
                if (!running || gen != generation) {
                    return;
                }
                try {
                    cb.onResult(data);
                } catch (Exception e) {
                    Log.w(TAG, "refresh result failed", e);
                }
                scheduleNext(gen);
            });
        });
    }
}
