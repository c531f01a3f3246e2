/*
 * Holds one immutable entry with an amount string, an integer status and a Long cashout time, and
 * is serializable.
 */
package app.income

import java.io.Serializable

data class IbIncomeInfoListObj(
    val amount: String,
    val status: Int,
    val cashoutTime: Long,
) : Serializable {
    companion object {
        const val DEFAULT_STATUS = 1
    }
}
