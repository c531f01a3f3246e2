package com.landaria.echatsdk.sdk.pro;

import android.util.Log;

import com.landaria.echatsdk.core.utils.ThreadUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the repositories' database work off the caller's thread, one job at a time in submission
 * order, and hands each result to its callback on the main thread.
 */
public final class AsyncDbExecutor {

    /**
     * One piece of database work.
     */
    public interface DbCallable<T> {
        T run();
    }

    /**
     * Hears the result of a DbCallable, on the main thread.
     */
    public interface DbResultCallback<T> {
        void onResult(T result);
    }

    private static final ExecutorService DISK_IO = Executors.newSingleThreadExecutor();

    private AsyncDbExecutor() {
    }

    public static <T> void execute(final DbCallable<T> callable, final DbResultCallback<T> callback) {
        DISK_IO.execute(new Runnable() {
            @Override
            public void run() {
                final T result;
                try {
                    result = callable.run();
                } catch (RuntimeException e) {
                    Log.e("EChat_Db", "database work failed", e);
                    return;
                }
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            }
        });
    }
}
