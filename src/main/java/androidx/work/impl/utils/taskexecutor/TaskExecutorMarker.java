package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.RestrictTo;

/**
 * Marker interface restricted to the library group.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface TaskExecutorMarker {
}
