package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * The default behaviour of TaskExecutor methods, shared by its implementations: background work
 * runs on the executor's serial executor, one task after another.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
final class TaskExecutorDefaults {
    private TaskExecutorDefaults() {
    }

    static void executeOnBackground(@NonNull TaskExecutor executor, @NonNull Runnable runnable) {
        executor.getSerialTaskExecutor().execute(runnable);
    }
}
