package com.landaria.echatsdk.sdk.pro;

/**
 * Base of the repositories: database work that the caller does not wait for goes through
 * AsyncDbExecutor, and its result (if asked for) comes back on the main thread.
 */
public abstract class BaseRepository {

    public <T> void runAsync(AsyncDbExecutor.DbCallable<T> callable) {
        AsyncDbExecutor.execute(callable, null);
    }

    public <T> void runAsync(AsyncDbExecutor.DbCallable<T> callable, AsyncDbExecutor.DbResultCallback<T> callback) {
        AsyncDbExecutor.execute(callable, callback);
    }

    public <T> void runAsyncWithCallback(AsyncDbExecutor.DbCallable<T> callable, AsyncDbExecutor.DbResultCallback<T> callback) {
        AsyncDbExecutor.execute(callable, callback);
    }

    public <T> void execute(AsyncDbExecutor.DbCallable<T> callable) {
        AsyncDbExecutor.execute(callable, null);
    }

    public <T> void execute(AsyncDbExecutor.DbCallable<T> callable, AsyncDbExecutor.DbResultCallback<T> callback) {
        AsyncDbExecutor.execute(callable, callback);
    }
}
