/*
 * Bundles balance, fee, rate, level and cashout amount values with a list of cashout entries in
 * one immutable, serializable object.
 */
package app.income

import java.io.Serializable

data class IbIncomeInfoObj(
    val balance: String,
    val unsettleFee: String,
    val rate: String,
    val settleFee: String,
    val level: Int,
    val cashoutAmount: String,
    val cashouts: List<IbIncomeInfoListObj>,
) : Serializable
