/*
 * Serializable record of four strings, which keeps even its time as text.
 */
package app.income

import java.io.Serializable

data class IbInviteObj(
    val no: String,
    val time: String,
    val amount: String,
    val fee: String
) : Serializable
