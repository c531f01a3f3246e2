package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that can report whether it still has pending tasks.
 */
public interface SerialExecutor extends Executor {
    /**
     * Lets callers ask whether tasks submitted to this executor have not yet all run.
     */
    boolean hasPendingTasks();
}
