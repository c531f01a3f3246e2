/*
 * Serializable data holder with one flag, exist, for an email check.
 */
package account

import java.io.Serializable

data class CheckEmailObj(
    var exist: Boolean
) : Serializable
