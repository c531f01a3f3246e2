/*
 * Serializable data holder wrapping a single message string, msg.
 */
package account

import java.io.Serializable

data class LinkEmailSendCodeObj(
    var msg: String
) : Serializable
