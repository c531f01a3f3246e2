/*
 * Bundles one serializable record of text fields, amounts kept as strings, a level and an invite
 * count.
 */
package app.income

import java.io.Serializable

/**
 * Only the first five fields can be reassigned after construction.
 */
data class IbInfoObj(
    var id: Int,
    var title: String,
    var content: String,
    var image: String,
    var inviteUrl: String,
    val balance: String,
    val unsettleFee: String,
    val rate: String,
    val settleFee: String,
    val level: Int,
    val totalFee: String,
    val rebate: String,
    val inviteNum: Int,
    val whatsapp: String
) : Serializable
