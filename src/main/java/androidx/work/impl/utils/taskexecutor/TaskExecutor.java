package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

/**
 * An interface for running tasks on the main thread and in the background.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutor {

    /**
     * @return An {@link Executor} that runs on the main thread.
     */
    @NonNull
    Executor getMainThreadExecutor();

    /**
     * @return The {@link SerialExecutor} used for background work.
     */
    @NonNull
    SerialExecutor getSerialTaskExecutor();

    /**
     * Runs the given task in the background.
     *
     * @param runnable The {@link Runnable} that needs to be posted
     */
    default void executeOnTaskThread(@NonNull Runnable runnable) {
        TaskExecutorDefaults.executeOnBackground(this, runnable);
    }
}
