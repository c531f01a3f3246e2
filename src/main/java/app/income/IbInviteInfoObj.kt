/*
 * Groups string totals and an invite count with invite entries, each itself Serializable.
 */
package app.income

import java.io.Serializable

data class IbInviteInfoObj(
    val totalFee: String,
    val rebate: String,
    val inviteNum: Int,

    val invites: List<IbInviteListInfo>
) : Serializable
