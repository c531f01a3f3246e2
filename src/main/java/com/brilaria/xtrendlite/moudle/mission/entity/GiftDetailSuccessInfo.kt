/*
 * Bundles one gift record's ids, time window, amounts and sign-now flag into a single Serializable
 * value that can be passed whole between components.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

/**
 * All properties are var and feed the generated equals and hashCode, so changing one breaks
 * lookups in hash sets.
 */
data class GiftDetailSuccessInfo(var giftRecordId: String,
                                 var giftPackageId: String,
                                 var startTime: Long,
                                 var endTime: Long,
                                 var credit: String,
                                 var voucher: String,
                                 var canSignNow: Boolean
) : Serializable {
    override fun toString(): String =
            "GiftDetailSuccessDialog(giftRecordId=$giftRecordId, giftPackageId=$giftPackageId, startTime=$startTime, endTime=$endTime, credit=$credit, voucher=$voucher, canSignNow=$canSignNow)"
}
