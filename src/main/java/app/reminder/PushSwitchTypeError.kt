/*
 * Serializable pairing of a code with a status that defaults to 0 and an untyped payload.
 */
package app.reminder

import java.io.Serializable

data class PushSwitchTypeError(var code: String, var status: Int = 0) : Serializable {
    var obj: Any? = null
}
