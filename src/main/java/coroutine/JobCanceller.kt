/*
 * Owns a MainScope created with the instance; cancel() cancels that scope, which the field keeps
 * afterwards.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class JobCanceller {
    private var job: CoroutineScope? = MainScope()
    fun cancel() {
        job?.cancel()
    }
}
