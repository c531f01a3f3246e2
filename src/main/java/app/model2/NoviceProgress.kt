/*
 * Holds novice progress as strings plus an integer finishStatus, which is compared against the
 * companion's finished (1) and unfinished (0) codes.
 */
package app.model2

import java.io.Serializable

data class NoviceProgress(
    var progress: String,
    var credit: String,
    var link: String,
    var finishStatus: Int
) : Serializable {
    companion object {
        const val STATUS_FINISHED = 1
        const val STATUS_UNFINISHED = 0
    }
}
