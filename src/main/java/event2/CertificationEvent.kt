/*
 * Serializable event carrying a text body and a type, TYPE_DEFAULT unless given.
 */
package event2

import java.io.Serializable

data class CertificationEvent(
    val body: String,
    val type: Int = TYPE_DEFAULT
) : Serializable {
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_EXTRA = 1
    }
}
