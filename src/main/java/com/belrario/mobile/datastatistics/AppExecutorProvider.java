package com.belrario.mobile.datastatistics;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application context the library works with, set by ClickTracker.init, and the single
 * background thread on which it writes its store.
 */
public class AppExecutorProvider {

    public static Context context;

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
