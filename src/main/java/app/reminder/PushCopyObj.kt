/*
 * Describes a serializable entry with a type, an open status, a name, a description and a nested
 * list of entries of the same class.
 */
package app.reminder

import java.io.Serializable

data class PushCopyObj(
    val type: Int,
    val openStatus: Int,
    val name: String,
    val desc: String,
    var itemList: List<PushCopyObj>
) : Serializable {
    companion object {
        const val TYPE_IMAGE: Int = 3
        const val TYPE_VIDEO: Int = 4
        const val TYPE_AUDIO: Int = 5
        const val TYPE_FILE: Int = 6

        const val STATUS_OPEN: Int = 1
        const val STATUS_CLOSED: Int = 0

        /**
         * These values overlap STATUS_OPEN, so the number 1 alone does not show which status set
         * is meant.
         */
        const val STATUS_ENABLED: Int = 1
        const val STATUS_DISABLED: Int = 2
        const val STATUS_HIDDEN: Int = 3
        const val STATUS_PENDING: Int = 4
    }
}
