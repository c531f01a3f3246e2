/*
 * One invite entry: a name, a registration time as a Long, and amounts as strings.
 */
package app.income

import java.io.Serializable

data class IbInviteListInfo(
    val nickName: String,
    val registerTime: Long,
    val rechargeAmount: String,
    val fee: String
) : Serializable
