/*
 * Serializable data holder carrying a single link string.
 */
package account

import java.io.Serializable

data class BindLoginPwdObj(
    var link: String
) : Serializable
