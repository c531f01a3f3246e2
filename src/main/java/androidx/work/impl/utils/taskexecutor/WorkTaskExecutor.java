/*
 * Supplies a main-thread executor and a serial background executor. Main-thread tasks are posted
 * through a Handler bound to the main Looper. The serial executor wraps the Executor passed to the
 * constructor and is created once per instance. executeOnTaskThread hands itself and the task to
 * TaskExecutorDefaults.executeOnBackground.
 */
package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.Executor;

/**
 * A default {@link TaskExecutor} implementation.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WorkTaskExecutor implements TaskExecutor {

    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final SerialExecutorImpl serialExecutor;

    /**
     * Each command is posted to the main Handler's queue, so it runs later on the main thread even
     * when execute is called from that thread.
     */
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            mainHandler.post(command);
        }
    };

    public WorkTaskExecutor(@NonNull Executor backgroundExecutor) {
        this.serialExecutor = new SerialExecutorImpl(backgroundExecutor);
    }

    @NonNull
    @Override
    public Executor getMainThreadExecutor() {
        return mainExecutor;
    }

    @Override
    public void executeOnTaskThread(Runnable runnable) {
        TaskExecutorDefaults.executeOnBackground(this, runnable);
    }

    @NonNull
    @Override
    public SerialExecutorImpl getSerialTaskExecutor() {
        return serialExecutor;
    }
}
